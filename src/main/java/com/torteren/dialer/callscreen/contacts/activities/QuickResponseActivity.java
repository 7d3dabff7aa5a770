/*
 * Sets up a list screen backed by QuickResponseAdapter, with a floating action button, a banner ad
 * and an interstitial on back. onCreate inflates the lazy binding, sets it as content, starts the
 * ads and attaches the adapter. It then launches QuickResponseInitTask with this activity on the
 * IO dispatcher in the lifecycle scope. A scroll listener hides or shows the button by scroll
 * distance. Back presses go through InterstitialHelper with a QuickResponseFinishAction, so the
 * activity closes only when that action is invoked.
 */
package com.torteren.dialer.callscreen.contacts.activities;

import app.contacts.tasks.ActivityResultHandler;
import app.contacts.tasks.ImmersiveActivity;
import app.contacts.tasks.MultiPurposeClickListener;
import app.contacts.tasks.QuickResponseInitTask;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import adapters.QuickResponseAdapter;

import app.ads3.InterstitialHelper;

import ads.consent.BannerAdManager;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView;

import databinding.ActivityQuickResponseBinding;

public final class QuickResponseActivity extends ImmersiveActivity {

    /**
     * Public and assigned in onCreate before the init task is launched with this activity; it
     * stays null until then.
     */
    public QuickResponseAdapter adapter;

    public static final int initialIndex = 0;
    /**
     * Inflation waits for the first getBinding call, which onCreate makes for setContentView. The
     * Kotlin Lazy is stored as Object and cast back in getBinding. The nested checks stop at the
     * first child view that is absent.
     */
    public final Object binding = kotlin.LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            LayoutInflater layoutInflater = QuickResponseActivity.this.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            View view = layoutInflater.inflate(2131558441, null, false);
            // missingId is updated before each lookup, so it holds the id that failed; if the card
            // is found but the frame layout is not, it holds 2131361892 at the throw.
            int missingId = 2131361872;
            MaterialCardView adView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131361872);
            if (adView != null) {
                missingId = 2131361892;
                FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131361892);
                if (adContainer != null) {
                    missingId = 2131362117;
                    FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131362117);
                    if (fab != null) {
                        // The inflated view itself becomes the root, so a layout whose root is not
                        // a ConstraintLayout fails here with ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        missingId = 2131362452;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362452);
                        if (recyclerView != null) {
                            missingId = 2131362734;
                            // This text view must exist, but it is not passed into the binding.
                            if ((AutofitTextView) ViewBindings.findChildViewById(view, 2131362734) != null) {
                                return new ActivityQuickResponseBinding(root, adView, adContainer, fab, recyclerView);
                            }
                        }
                    }
                }
            }
            // getResourceName turns the failing id into its resource name for the exception
            // message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });

    public final ActivityQuickResponseBinding getBinding() {
        return (ActivityQuickResponseBinding) ((Lazy) binding).getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().root);

        InterstitialHelper.showIfEligible(this);

        new BannerAdManager(
                this,
                "QuickResponseActivity",
                getBinding().adContainer,
                getBinding().adView,
                getLifecycle()
        ).loadAds();

        QuickResponseAdapter quickResponseAdapter = new QuickResponseAdapter(this, new ActivityResultHandler(this, 1));
        this.adapter = quickResponseAdapter;

        RecyclerView recyclerView = getBinding().recyclerView;
        // LinearLayoutManager is vertical by default, which the listener's dy and
        // canScrollVertically checks depend on.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);

        getBinding().fab.setOnClickListener(new MultiPurposeClickListener(1, this));

        // Starts QuickResponseInitTask on the IO dispatcher; it collects the list until the activity is destroyed.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new QuickResponseInitTask(this).run(continuation)
        );

        // Hide the button while scrolling down, show it while scrolling up or at the top
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                QuickResponseActivity activity = QuickResponseActivity.this;
                // Moves of 2 pixels or less leave the button alone: dy = 3 while it is shown hides
                // it, dy = -3 while it is hidden shows it, and dy = 2 does nothing.
                if (dy > 2 && activity.getBinding().fab.isShown()) {
                    activity.getBinding().fab.hide(null);
                }
                if (dy < -2 && !activity.getBinding().fab.isShown()) {
                    activity.getBinding().fab.show();
                }
                // Checked last, so at the top of the list the button is shown even if the first
                // check just hid it in this same call.
                if (!recyclerView.canScrollVertically(-1)) {
                    activity.getBinding().fab.show();
                }
            }
        });

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                QuickResponseActivity activity = QuickResponseActivity.this;
                // finish is not called here; it is wrapped in QuickResponseFinishAction and handed
                // to showInterstitial, so the moment of closing depends on when that helper
                // invokes it.
                InterstitialHelper.showInterstitial(activity, activity, "QuickResponseActivity", null, new QuickResponseFinishAction(activity), 24);
            }
        });
    }
}
