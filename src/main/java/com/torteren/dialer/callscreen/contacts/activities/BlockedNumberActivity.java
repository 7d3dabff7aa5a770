/*
 * Shows the device's blocked numbers in a paged list when the app holds the default dialer role,
 * and otherwise shows a prompt group for taking that role. The layout is inflated lazily on the
 * first getBinding call, which onCreate makes before anything else touches the views. onCreate
 * calls refreshContent, which picks the branch. In the dialer branch it registers a content
 * observer on the blocked numbers URI, builds the paging adapter and starts a background
 * coroutine, and the observer refreshes that adapter on each change. Back presses unregister the
 * observer and hand finishing to the interstitial helper, and onDestroy unregisters it again.
 */
package com.torteren.dialer.callscreen.contacts.activities;

import app.contacts.tasks.BlockedNumberCursorHandler;
import app.contacts.tasks.BlockedNumberStateHandler;
import app.contacts.tasks.BlockedNumberUiCoroutineKt;
import app.contacts.tasks.ContactActionCallbacks;
import app.contacts.tasks.BlockNumberClickListener;
import app.contacts.tasks.ImmersiveActivity;
import app.contacts.tasks.MiscClickListener;
import app.contacts.tasks.PagingInvalidateAction;
import app.contacts.tasks.ReviewPromptHandler;
import app.contacts.tasks.RoleRequestHelper;
import app.contacts.tasks.ShareAppClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import blocklist.BlockedNumberViewModel;
import blocklist.LoadStateFooterAdapter;
import blocklist.PagingListAdapter;

import app.ads3.InterstitialHelper;

import emptystate.EmptyStateBinding;

import databinding.BlockedNumberBinding;

import ads.consent.BannerAdManager;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView;

import java.util.Arrays;

public final class BlockedNumberActivity extends ImmersiveActivity {
    public static final int defaultPosition = 0;
    /**
     * If requestDefaultDialer runs while this is still null, the uninitialized-property exception
     * is thrown inside that method's try block, so the user sees the could-not-open-settings toast
     * instead of a crash.
     */
    public ActivityResultLauncher dialerResultLauncher;
    /**
     * Null until refreshContent reaches its default-dialer branch; the observer checks it before
     * refreshing, and each such refreshContent call replaces it with a new adapter.
     */
    public PagingListAdapter pagingAdapter;
    public ActivityResultLauncher resultLauncher;
    /**
     * Holds a kotlin Lazy of BlockedNumberBinding; getBinding casts and reads it, so the layout is
     * inflated on the first call only and the same binding is returned afterwards.
     */
    public final Object binding;
    public final BlockedNumberObserver contentObserver;
    public final Handler mainHandler;
    /**
     * Resolved against this activity's ViewModelStore, so the view model outlives configuration
     * changes of the activity.
     */
    public final ViewModelLazy<BlockedNumberViewModel> viewModel;

    public BlockedNumberActivity() {
        binding = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                LayoutInflater layoutInflater = BlockedNumberActivity.this.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
                // Inflated without a parent; the root is attached later by setContentView in
                // onCreate.
                View view = layoutInflater.inflate(2131558428, null, false);
                // missingId is set to each id just before its lookup, so when a lookup returns
                // null the chain falls through holding the id of the first absent view, which the
                // exception below names.
                int missingId = 2131361872;
                MaterialCardView adView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131361872);
                if (adView != null) {
                    missingId = 2131361892;
                    FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131361892);
                    if (adContainer != null) {
                        missingId = 2131361924;
                        MaterialButton addButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131361924);
                        if (addButton != null) {
                            missingId = 2131362117;
                            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131362117);
                            if (fab != null) {
                                missingId = 2131362136;
                                FrameLayout shareLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362136);
                                if (shareLayout != null) {
                                    missingId = 2131362278;
                                    View emptyStateView = ViewBindings.findChildViewById(view, 2131362278);
                                    if (emptyStateView != null) {
                                        // The empty-state view is an included layout and gets its
                                        // own nested binding.
                                        EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);
                                        missingId = 2131362295;
                                        Group group = (Group) ViewBindings.findChildViewById(view, 2131362295);
                                        if (group != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            missingId = 2131362429;
                                            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view,
                                                    2131362429);
                                            if (progressIndicator != null) {
                                                missingId = 2131362452;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362452);
                                                if (recyclerView != null) {
                                                    missingId = 2131362507;
                                                    // The shimmer and the two text views checked here
                                                    // are only required to exist; the binding does not
                                                    // keep them, but removing them from the layout still
                                                    // fails inflation.
                                                    if ((ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131362507) != null) {
                                                        missingId = 2131362610;
                                                        if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131362610) != null) {
                                                            missingId = 2131362681;
                                                            MaterialTextView emptyText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                    2131362681);
                                                            if (emptyText != null) {
                                                                missingId = 2131362734;
                                                                if ((AutofitTextView) ViewBindings.findChildViewById(view, 2131362734) != null) {
                                                                    // Only reached when every lookup succeeded; these
                                                                    // eleven references are the fields the other methods
                                                                    // use through getBinding.
                                                                    return new BlockedNumberBinding(root, adView, adContainer, addButton,
                                                                            fab, shareLayout, emptyState, group, progressIndicator,
                                                                            recyclerView, emptyText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Thrown on the first getBinding call, which happens in onCreate, so a layout
                // missing any required view fails as soon as the screen starts.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        });
        contentObserver = new BlockedNumberObserver();
        mainHandler = new Handler(Looper.getMainLooper());
        // Supplies the view model factory held by the base activity.
        final class ViewModelFactoryProducer extends Lambda implements Function0 {
            public ViewModelFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (ViewModelProvider.Factory) BlockedNumberActivity.this.getDefaultViewModelProviderFactory();
            }
        }
        // Returns the activity's default factory, which ViewModelLazy uses to construct
        // BlockedNumberViewModel.
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        final class ViewModelStoreProducer extends Lambda implements Function0 {
            public ViewModelStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return BlockedNumberActivity.this.getViewModelStore();
            }
        }
        final class CreationExtrasProducer extends Lambda implements Function0 {
            public CreationExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return BlockedNumberActivity.this.getDefaultViewModelCreationExtras();
            }
        }
        // ViewModelLazy asks these producers for the store, the factory and the creation extras
        // only when its value is first read, and then keeps the instance it got.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(BlockedNumberViewModel.class), new ViewModelStoreProducer(), factoryProducer, new CreationExtrasProducer());
    }

    // Reloads the list whenever the system block list changes.
    public final class BlockedNumberObserver extends ContentObserver {
        public BlockedNumberObserver() {
            super(BlockedNumberActivity.this.mainHandler);
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Copied to a local so the null check and the refresh use the same adapter; changes
            // that arrive before refreshContent has built an adapter are ignored.
            PagingListAdapter adapter = pagingAdapter;
            if (adapter != null) {
                adapter.refresh();
            }
        }
    }

    /**
     * Asks the system to make this app the default dialer. On API 29 and above it uses the
     * RoleManager dialer-role intent; below that it uses the telecom change-default-dialer action
     * carrying this app's package name. Both go through dialerResultLauncher, so the outcome comes
     * back to ReviewPromptHandler.
     */
    public final void requestDefaultDialer() {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ActivityResultLauncher activityResultLauncher = this.dialerResultLauncher;
                if (activityResultLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialerResultLauncher");
                    throw null;
                }
                Intent createRequestRoleIntent = RoleRequestHelper.createDialerRoleIntent(CallHelpersKt.getRoleManager(this));
                Intrinsics.checkNotNullExpressionValue(createRequestRoleIntent, "createRequestRoleIntent(...)");
                activityResultLauncher.launch(createRequestRoleIntent);
            } else {
                Intent intent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
                intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", "com.torteren.dialer.callscreen.contacts");
                ActivityResultLauncher activityResultLauncher = this.dialerResultLauncher;
                if (activityResultLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialerResultLauncher");
                    throw null;
                }
                activityResultLauncher.launch(intent);
            }
        } catch (Exception e) {
            // Any exception, such as no activity able to handle the intent or the launcher not yet
            // registered, ends here with a toast instead of propagating.
            AndroidUtilsKt.showToastResource(this, R.string.could_not_open_settings_please);
        }
    }

    /**
     * Chooses between the two screens by the current dialer role, and can be called again after
     * the role changes. Example: when the app is not the default dialer, the ad card and the
     * message text are hidden and only the prompt group is shown; when it is, the group is hidden
     * and the list is set up.
     */
    public final void refreshContent() {
        if (CallHelpersKt.isDefaultDialer(this)) {
            AndroidUtilsKt.setViewGone(getBinding().group, true);
            // Secondary users cannot use the block list, so the method shows the explanation text
            // and returns before ads, the observer and the adapter are set up; pagingAdapter then
            // stays null.
            if (!BlockedNumberContract.canCurrentUserBlockNumbers(this)) {
                AndroidUtilsKt.setViewVisible(getBinding().emptyText, true);
                getBinding().emptyText.setText(AndroidUtilsKt.getStringRes(this, R.string.operation_not_allowed_only_the_primary_user_can_block_numbers));
                return;
            }
            AndroidUtilsKt.setViewVisible(getBinding().adView, true);
            // The banner manager is given this activity's lifecycle along with the ad container
            // and card.
            new BannerAdManager(this, "BlockedNumberActivity", getBinding().adContainer, getBinding().adView, getLifecycle()).loadAds();
            // Registered with descendants so any change under the blocked numbers URI refreshes
            // the list; it is removed in the back handler and on destroy.
            getContentResolver().registerContentObserver(BlockedNumberContract.BlockedNumbers.CONTENT_URI, true, contentObserver);
            // Shown before any page is requested; the load-state listener added below receives the
            // adapter's load updates.
            getBinding().progressIndicator.show();
            PagingListAdapter pagingListAdapter = new PagingListAdapter(new BlockedNumberCursorHandler(0, this));
            pagingListAdapter.addLoadStateListener(new BlockedNumberStateHandler(this));
            this.pagingAdapter = pagingListAdapter;
            RecyclerView recyclerView = getBinding().recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            PagingListAdapter pagingDataAdapter = this.pagingAdapter;
            // The adapter is wrapped with a footer adapter whose action is PagingInvalidateAction.
            // The null check cannot fail here, because pagingAdapter was assigned just above.
            recyclerView.setAdapter(pagingDataAdapter != null ? pagingDataAdapter.withLoadStateFooter(new LoadStateFooterAdapter(new PagingInvalidateAction(this))) : null);
            // Runs updateUiCoroutine on the IO dispatcher within the lifecycle scope, so the work
            // is cancelled when the activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(),
                    CoroutineStart.DEFAULT, (scope, continuation) -> BlockedNumberUiCoroutineKt.updateUiCoroutine(this, continuation));
            return;
        }
        // Non-dialer branch: no ad and no message, only the prompt group.
        AndroidUtilsKt.setViewGone(getBinding().adView, true);
        AndroidUtilsKt.setViewGone(getBinding().emptyText, true);
        AndroidUtilsKt.setViewVisible(getBinding().group, true);
    }

    public final BlockedNumberBinding getBinding() {
        return (BlockedNumberBinding) ((Lazy) binding).getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first getBinding call is where inflation and the view checks happen, and every
        // later view access depends on it succeeding.
        setContentView(getBinding().root);
        InterstitialHelper.showIfEligible(this);
        ((MaterialTextView) getBinding().emptyState.messageView).setText(String.format(AndroidUtilsKt.getStringRes(this, R.string.all_set_to_hide_numbers_tag_x_s_as), Arrays.copyOf(new Object[]{AndroidUtilsKt.getStringRes(this, R.string.add_number)}, 1)));
        // Hidden when the app is not the default dialer, since that branch never loads the list;
        // in the dialer branch refreshContent calls show on it right after.
        AndroidUtilsKt.setViewGone(getBinding().progressIndicator, !CallHelpersKt.isDefaultDialer(this));
        refreshContent();
        getBinding().addButton.setOnClickListener(new MiscClickListener(0, this));
        getBinding().shareLayout.setOnClickListener(new ShareAppClickListener(0, this));
        getBinding().fab.setOnClickListener(new BlockNumberClickListener(0, this));
        // Both launchers are registered in onCreate, before the activity starts, as the activity
        // result API requires.
        this.dialerResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ReviewPromptHandler(0, this));
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ContactActionCallbacks(this));
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Scroll deltas within 10 pixels either way change nothing. Example: dy 25 while
                // the button is shown hides it, dy -15 while it is hidden shows it, and dy 5
                // leaves it as it is.
                if (dy > 10 && getBinding().fab.isShown()) {
                    getBinding().fab.hide();
                }
                if (dy < -10 && !getBinding().fab.isShown()) {
                    getBinding().fab.show();
                }
                // At the top of the list the button is always shown, whatever the last delta was.
                if (!recyclerView.canScrollVertically(-1)) {
                    getBinding().fab.show();
                }
            }
        });
        // Enabled from the start, so back never finishes this activity by itself; finishing is
        // passed to the interstitial helper as FinishActivityCallback.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                BlockedNumberActivity blockedNumberActivity = BlockedNumberActivity.this;
                // Stops list refreshes before leaving, so changes no longer reach the adapter
                // while the interstitial is shown.
                blockedNumberActivity.getContentResolver().unregisterContentObserver(blockedNumberActivity.contentObserver);
                InterstitialHelper.showInterstitial(blockedNumberActivity, blockedNumberActivity, "BlockedNumberActivity", null, new FinishActivityCallback(blockedNumberActivity), 24);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Covers exits that skip the back handler, such as the system destroying the activity.
        getContentResolver().unregisterContentObserver(contentObserver);
        super.onDestroy();
    }
}
