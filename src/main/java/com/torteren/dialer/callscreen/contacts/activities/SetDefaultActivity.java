/*
 * Hosts a screen with a set-default button, a banner ad and an optional skip button. It provides
 * requestDefaultDialerRole, which asks the system to change the default dialer. onCreate inflates
 * the lazy binding and loads the banner. It sets the skip button from the setDefaultSkipBtn
 * remote-config flag, wires click listeners and registers dialerResultLauncher with a
 * DefaultDialerCallback. requestDefaultDialerRole sends its intent through that launcher, so it
 * succeeds only after onCreate has registered it. Back presses read the flag again to choose
 * between opening MainActivity and just finishing.
 */
package com.torteren.dialer.callscreen.contacts.activities;

import app.contacts.tasks.ActionClickListener2;
import app.contacts.tasks.ContactInfoClickListener;
import app.contacts.tasks.DefaultDialerCallback;
import app.contacts.tasks.ImmersiveActivity;
import app.contacts.tasks.MainClickListener;
import app.contacts.tasks.RoleRequestHelper;
import app.contacts.tasks.SetDefaultEmailClickListener;
import app.contacts.tasks.ViewClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ads.consent.BannerAdManager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import databinding.ActivitySetDefaultBinding;

import app.calls.helpers.CallHelpersKt;
import app.calls.helpers.AndroidUtilsKt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class SetDefaultActivity extends ImmersiveActivity {

    /**
     * Stays null until onCreate registers it; requestDefaultDialerRole checks it on both branches
     * and throws if it is still unset.
     */
    public ActivityResultLauncher dialerResultLauncher;

    public static final int initialIndex = 0;
    /**
     * Inflated on the first getBinding call, which onCreate makes for setContentView; the nested
     * lookups stop at the first absent child view.
     */
    public final Object binding = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            LayoutInflater layoutInflater = SetDefaultActivity.this.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            View view = layoutInflater.inflate(2131558442, null, false);
            // missingId tracks the current lookup, so the exception names the first absent view;
            // if only the title view is missing, it holds 2131362678 at the throw.
            int missingId = 2131361866;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131361866);
            if (adContainer != null) {
                missingId = 2131361872;
                MaterialCardView adView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131361872);
                if (adView != null) {
                    missingId = 2131361924;
                    MaterialButton setDefaultButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131361924);
                    if (setDefaultButton != null) {
                        missingId = 2131361985;
                        MaterialTextView skipButton = (MaterialTextView) ViewBindings.findChildViewById(view, 2131361985);
                        if (skipButton != null) {
                            missingId = 2131362231;
                            AppCompatImageView illustration = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362231);
                            if (illustration != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                missingId = 2131362507;
                                // The shimmer layout must exist, but it is not kept in the
                                // binding.
                                if ((ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131362507) != null) {
                                    missingId = 2131362678;
                                    MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362678);
                                    if (titleView != null) {
                                        missingId = 2131362734;
                                        MaterialTextView subtitleView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362734);
                                        if (subtitleView != null) {
                                            return new ActivitySetDefaultBinding(root, adContainer, adView, setDefaultButton, skipButton, illustration, titleView, subtitleView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });

    // Android 10+ asks for the dialer role; older versions use the change-default-dialer intent
    public final void requestDefaultDialerRole() {
        // Every exception raised in this block lands in the toast instead of propagating. That
        // includes the uninitialized-launcher error and the NullPointerException from a null role
        // intent.
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ActivityResultLauncher activityResultLauncher = this.dialerResultLauncher;
                if (activityResultLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialerResultLauncher");
                    throw null;
                }
                Intent intent = RoleRequestHelper.createDialerRoleIntent(CallHelpersKt.getRoleManager(this));
                Intrinsics.checkNotNullExpressionValue(intent, "createRequestRoleIntent(...)");
                activityResultLauncher.launch(intent);
            } else {
                Intent intent2 = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
                // On this pre-29 path, the extra carries the package string given here as the
                // requested default dialer.
                intent2.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", "com.torteren.dialer.callscreen.contacts");
                ActivityResultLauncher activityResultLauncher2 = this.dialerResultLauncher;
                if (activityResultLauncher2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialerResultLauncher");
                    throw null;
                }
                activityResultLauncher2.launch(intent2);
            }
        } catch (Exception e) {
            AndroidUtilsKt.showToastResource(this, 2131951791);
        }
    }

    public final ActivitySetDefaultBinding getBinding() {
        return (ActivitySetDefaultBinding) ((Lazy) binding).getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().root);

        new BannerAdManager(
                this,
                "SetDefaultActivity",
                getBinding().adContainer,
                getBinding().adView,
                getLifecycle()
        ).loadAds();

        // Remote Config's getBoolean yields false when the key has no value. The flag is negated
        // before it is passed here, and the back handler reads it again instead of reusing this
        // value.
        AndroidUtilsKt.setViewGone(getBinding().skipButton, !FirebaseRemoteConfig.getInstance().getBoolean("setDefaultSkipBtn"));

        getBinding().setDefaultButton.setOnClickListener(new MainClickListener(2, this));
        getBinding().titleView.setOnClickListener(new ContactInfoClickListener(1, this));
        getBinding().subtitleView.setOnClickListener(new SetDefaultEmailClickListener(1, this));
        getBinding().illustration.setOnClickListener(new ActionClickListener2(1, this));
        getBinding().skipButton.setOnClickListener(new ViewClickListener(3, this));

        // Registered during onCreate, since AndroidX requires registration before the activity is
        // started; results from either request branch go to DefaultDialerCallback.
        this.dialerResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new DefaultDialerCallback(this)
        );

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                SetDefaultActivity activity = SetDefaultActivity.this;
                // Read fresh on each press, so a flag value fetched after onCreate applies here
                // even if the skip button's visibility came from the older value.
                boolean skipEnabled = FirebaseRemoteConfig.getInstance().getBoolean("setDefaultSkipBtn");
                // With skipping allowed, back opens MainActivity and then posts a zero-delay
                // finish on the main looper so it runs after startActivity returns.
                if (skipEnabled) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    new Handler(Looper.getMainLooper()).postDelayed(activity::finish, 0L);
                } else {
                    // With skipping off, back only closes this screen and starts no other
                    // activity.
                    activity.finish();
                }
            }
        });
    }
}
