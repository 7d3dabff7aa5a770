/*
 * Shows the favorites screen. The list loads only when read-contacts, write-contacts and
 * call-phone permissions are all granted; otherwise an empty group is shown. onAttach stores the
 * host activity in mContext and onCreateView builds binding, and every method that reads them
 * throws Kotlin's uninitialized-property exception if either is still null, so that call order
 * must hold. After onViewCreated logs a screen view and wires the two buttons,
 * checkContactPermission picks the loading or the empty state. The loading path starts
 * initFavorites on an IO coroutine and registers ContactObserver, which runs updateFavorites on
 * each contacts change until onDestroyView unregisters it.
 */
package app.contacts.ui2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.contract.ActivityResultContracts;
import bindings.FavoriteFragmentBinding;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView;

import app.calls.helpers.AndroidUtilsKt;
import app.contacts.tasks.MiscClickListener;
import app.contacts.tasks.MultiCallbackAdapter;
import app.contacts.tasks.NavigationClickListener;
import app.ui.callscreen.SwipeContactAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class FavoriteFragment extends Fragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Assigned in onCreateView. Every later read checks for null and throws Kotlin's
     * uninitialized-property exception, so nothing here may use it before the view exists.
     */
    public FavoriteFragmentBinding binding;
    /**
     * Registered in onCreate with a StartActivityForResult contract. Its results are handed to a
     * MultiCallbackAdapter built with this fragment.
     */
    public ActivityResultLauncher activityResultLauncher;
    public SwipeContactAdapter favoriteAdapter;
    /**
     * The host activity, stored by onAttach. Status bar colouring, analytics, permission checks
     * and the content resolver all go through it.
     */
    public FragmentActivity mContext;

    /**
     * All three must be granted before favorites load. hasPermissions is given a copy of this
     * array, not the array itself.
     */
    public final String[] requiredPermissions = {
            "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS",
            "android.permission.CALL_PHONE"
    };
    
    /**
     * Main-looper handler given to ContactObserver, so its onChange callbacks are delivered on the
     * main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Field initializers run in textual order, so handler is already set when this constructor
     * reads it. Moving this line above handler would pass null to ContentObserver.
     */
    public final ContactObserver observer = new ContactObserver();

    /**
     * Inflates the layout and looks up each required child in turn. Before each lookup, i is set
     * to that id, so a missing view produces an exception naming exactly that resource.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Window window;

        // The status bar is recoloured only when an activity with a window exists. The colour is
        // resolved through mContext, which onAttach must already have set.
        Activity fragmentActivity = getActivity();
        if (fragmentActivity != null && (window = fragmentActivity.getWindow()) != null) {
            Context context = mContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            window.setStatusBarColor(ContextCompat.getColor(context, 2131100469));
        }

        View view = inflater.inflate(2131558489, container, false);

        int i = 2131361923;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361923);
        if (appCompatImageButton != null) {
            i = 2131361924;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131361924);
            if (materialButton != null) {
                i = 2131362295;
                Group group = (Group) ViewBindings.findChildViewById(view, 2131362295);
                if (group != null) {
                    i = 2131362429;
                    CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, 2131362429);
                    if (circularProgressIndicator != null) {
                        i = 2131362458;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362458);
                        if (recyclerView != null) {
                            i = 2131362610;
                            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362610);
                            if (materialTextView != null) {
                                i = 2131362682;
                                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362682);
                                if (materialTextView2 != null) {
                                    i = 2131362734;
                                    AutofitTextView autofitTextView = (AutofitTextView) ViewBindings.findChildViewById(view, 2131362734);
                                    if (autofitTextView != null) {
                                        // Only after every lookup succeeds is the root cast to
                                        // ConstraintLayout and the binding built from it and six
                                        // of the found views.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        binding = new FavoriteFragmentBinding(
                                                constraintLayout, appCompatImageButton, materialButton, group,
                                                circularProgressIndicator, recyclerView, materialTextView2
                                        );
                                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                        return constraintLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the last id tried into a
        // readable name for the exception message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context;
        Intrinsics.checkNotNullParameter(view, "view");
        context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }

        // Logs a Firebase Analytics screen-view event each time the view is created, with this
        // fragment's name as both screen name and screen class.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "FavoriteFragment");
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "FavoriteFragment");
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

        // Runs before the button listeners are attached. It needs binding from onCreateView and
        // mContext from onAttach.
        checkContactPermission();

        FavoriteFragmentBinding fragmentViewBinding = binding;
        if (fragmentViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each button gets a listener object built with a numeric selector and this fragment, so
        // those classes can call back into it.
        fragmentViewBinding.addButton.setOnClickListener(new NavigationClickListener(1, this));

        FavoriteFragmentBinding fragmentViewBinding2 = binding;
        if (fragmentViewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentViewBinding2.actionButton.setOnClickListener(new MiscClickListener(3, this));
    }

    @Override
    public void onDestroyView() {
        // Stops contact-change callbacks once the view is torn down, so no further updateFavorites
        // jobs are launched for this view.
        Context context = mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        context.getContentResolver().unregisterContentObserver(observer);
        // Marks the lifecycle callback as handled
        super.onDestroyView();
    }

    /**
     * The annotation lets EasyPermissions call this method again after every permission of request
     * 123 is granted. It always hides the list and the add button first, then shows either the
     * loading state or the empty state.
     */
    @AfterPermissionGranted(123)
    private void checkContactPermission() {
        FavoriteFragmentBinding fragmentViewBinding = binding;
        if (fragmentViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AndroidUtilsKt.setViewGone(fragmentViewBinding.recyclerView, true);

        FavoriteFragmentBinding fragmentViewBinding2 = binding;
        if (fragmentViewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AndroidUtilsKt.makeInvisible(fragmentViewBinding2.addButton);

        FragmentActivity context = mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }

        // True only when each of the three permissions is granted; a single missing one takes the
        // empty-state path.
        boolean hasPermissions = EasyPermissions.hasPermissions(
                context,
                Arrays.copyOf(requiredPermissions, requiredPermissions.length)
        );

        // Granted path: show the progress indicator and the add button, hide the empty group,
        // start loading favorites, then watch contacts for changes.
        if (hasPermissions) {
            FavoriteFragmentBinding fragmentViewBinding3 = binding;
            if (fragmentViewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentViewBinding3.progressIndicator.show();

            FavoriteFragmentBinding fragmentViewBinding4 = binding;
            if (fragmentViewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AndroidUtilsKt.setViewVisible(fragmentViewBinding4.addButton, true);

            FavoriteFragmentBinding fragmentViewBinding5 = binding;
            if (fragmentViewBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AndroidUtilsKt.setViewGone(fragmentViewBinding5.emptyGroup, true);
            
            // Creates a new IO scope on every call. FavoritesInitJobKt.initFavorites receives this
            // fragment and the coroutine continuation.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> FavoritesInitJobKt.initFavorites(this, continuation));

            Context contentResolverCtx = mContext;
            if (contentResolverCtx == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            // notifyForDescendants is true, so a change to any URI under Contacts.CONTENT_URI also
            // reaches the observer.
            contentResolverCtx.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer);
            return;
        }

        // Not-granted path: the list stays hidden, the progress indicator is hidden, and the empty
        // group is shown instead.
        FavoriteFragmentBinding fragmentViewBinding6 = binding;
        if (fragmentViewBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentViewBinding6.progressIndicator.hide();

        FavoriteFragmentBinding fragmentViewBinding7 = binding;
        if (fragmentViewBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AndroidUtilsKt.setViewVisible(fragmentViewBinding7.emptyGroup, true);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 16061 is the request code given to the app settings dialog in onPermissionsDenied.
        // Coming back from system settings therefore reruns the check, and any other code is
        // ignored here.
        if (i == 16061) {
            checkContactPermission();
        }
    }

    /**
     * Runs before onCreate and onCreateView, which depend on mContext. The cast throws
     * ClassCastException if the host context is not a FragmentActivity.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.mContext = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration happens in onCreate because the Activity Result API requires launchers to
        // be registered before the fragment reaches STARTED.
        this.activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallbackAdapter(2, this));
        ComponentActivity activity = getActivity();
        // The callback is bound to this fragment's lifecycle and is active while it is at least
        // STARTED. During that time a back press finishes the whole host activity instead of going
        // back within it.
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    Activity fragmentActivity2 = FavoriteFragment.this.getActivity();
                    if (fragmentActivity2 != null) {
                        fragmentActivity2.finish();
                    }
                }
            };
            onBackPressedDispatcher.addCallback(this, callback);
        }
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        Intrinsics.checkNotNullParameter(list, "perms");
        // Acts only for request 123 when at least one permission is permanently denied, which is
        // the case where asking again cannot show the system prompt.
        if (i == 123 && EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            Context requireContext = requireContext();
            // Each text starts as null, so every isEmpty check is true. The rationale and title
            // come from string resources, and the buttons use the platform OK and Cancel labels.
            String rationale = null;
            if (TextUtils.isEmpty(rationale)) {
                rationale = requireContext.getString(2131952027);
            }
            String title = null;
            if (TextUtils.isEmpty(title)) {
                title = requireContext.getString(2131952097);
            }
            String positiveButton = null;
            if (TextUtils.isEmpty(positiveButton)) {
                positiveButton = requireContext.getString(android.R.string.ok);
            }
            String negativeButton = null;
            if (TextUtils.isEmpty(negativeButton)) {
                negativeButton = requireContext.getString(android.R.string.cancel);
            }
            // Request code 16061 makes the settings result come back through onActivityResult,
            // which reruns checkContactPermission.
            AppSettingsDialog settingsDialog = new AppSettingsDialog.Builder(this).setThemeResId(-1).setRationale(rationale)
                    .setTitle(title).setPositiveButton(positiveButton).setNegativeButton(negativeButton)
                    .setRequestCode(16061).build();
            settingsDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Intrinsics.checkNotNullParameter(strArr, "permissions");
        Intrinsics.checkNotNullParameter(iArr, "grantResults");
        // Forwards the system result to EasyPermissions. It then calls onPermissionsGranted or
        // onPermissionsDenied here, and runs the @AfterPermissionGranted method once all
        // permissions of that request are granted.
        EasyPermissions.onRequestPermissionsResult(i, strArr, iArr, this);
    }

    /**
     * Left empty because a full grant for request 123 reaches checkContactPermission through its
     * annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    // Reloads the favorites whenever the contacts change
    public final class ContactObserver extends ContentObserver {
        public ContactObserver() {
            super(FavoriteFragment.this.handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Each change notification launches its own IO coroutine, so several quick changes can
            // start several updateFavorites jobs that run at the same time.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> FavoritesUpdateJobKt.updateFavorites(FavoriteFragment.this, continuation));
        }
    }
}
