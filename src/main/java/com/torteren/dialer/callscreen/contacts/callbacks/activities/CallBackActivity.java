/*
 * Builds the screen shown after a call: a tabbed pager of four fragments, an optional ad, and
 * either call details loaded in the background or values taken from the launching intent. The
 * layout is inflated lazily and bound view by view, and onCreate forces that binding before it
 * reads any view. onCreate then picks one of three ad loaders from a stored preference, updates
 * two persistent counters and logs a Firebase event at each threshold. One counter counts every
 * creation and the other restarts each calendar day, and each threshold is logged at most once per
 * counter lifetime, or once per day for the daily one. A broadcast receiver registered in onCreate
 * is kept in a field so onDestroy can unregister it, and the back button finishes the whole task.
 */
package com.torteren.dialer.callscreen.contacts.callbacks.activities;

import app.ads4.SwitchCallback;
import base.BaseActivity;
import app.contacts.tasks.ButtonClickListener;
import app.contacts.tasks.ActivityFinisher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.random.Random;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import security.EM;

import app.ads.banner.AdMobInlineBannerAds;

import app.ads2.AdConfig;
import app.ads2.AdUnitIds;
import app.ads2.AnalyticsLogger;
import app.ads2.CtaStyles;

import app.ads4.NativeAdHolder2;
import app.ads4.AdMobSmallNativeAd;


import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.ui.CallLogFragment;
import app.callback.ui.CallbackFormFragment;
import app.callback.ui.CallbackListFragment;
import app.callback.ui.CallbackReminderFragment;

import callbacks.CallDetailsLoader;
import callbacks.PageChangeCallback;
import callbacks.TabSelectedListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView;

import databinding.CallBackBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import receivers.ReceiverWatcher;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import utils.AppUtils;
import app.calls.helpers.CallHelpersKt;



/**
 * All state lives in public fields set during construction or onCreate; the receiver watcher is
 * the only resource acquired here that needs releasing, and onDestroy does that.
 */
public final class CallBackActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public static final int DEFAULT_ZERO = 0;
    /**
     * Assigned near the end of onCreate, so it stays null if onCreate stops earlier; onDestroy
     * checks for that before unregistering anything.
     */
    public ReceiverWatcher receiverWatcher;
    /**
     * Read from the "call_duration" extra, and 0 when the intent or that extra is missing; zero
     * hides the duration text, any other value is divided by 1000 before formatting.
     */
    public long callDuration;
    /**
     * Kotlin's default lazy is synchronized, so the layout is inflated and bound at most once, on
     * the first getBinding call, even if several threads ask for it.
     */
    public final Object bindingLazy = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            LayoutInflater layoutInflater = CallBackActivity.this.getLayoutInflater();
            // No parent is passed and attachToRoot is false, so the inflated tree stays detached
            // until onCreate hands its root to setContentView.
            View view = layoutInflater.inflate(2131558429, null, false);
            // missingId is updated before each lookup, so when any lookup returns null the message
            // built below names exactly the view that could not be found.
            int missingId = 2131361929;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361929);
            if (appCompatImageView != null) {
                missingId = 2131361931;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361931);
                if (appCompatImageView2 != null) {
                    missingId = 2131361956;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361956);
                    if (appCompatImageView3 != null) {
                        missingId = 2131361992;
                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361992);
                        if (appCompatImageView4 != null) {
                            missingId = 2131361998;
                            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131361998);
                            if (materialCardView != null) {
                                missingId = 2131362005;
                                MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362005);
                                if (materialCardView2 != null) {
                                    missingId = 2131362211;
                                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, 2131362211);
                                    if (simpleDraweeView != null) {
                                        missingId = 2131362231;
                                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362231);
                                        if (appCompatImageView5 != null) {
                                            missingId = 2131362293;
                                            // This lookup, like a few later ones, only checks that
                                            // the view exists; the view itself is not passed to
                                            // the binding.
                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362293) != null) {
                                                // The root is cast only after the earlier lookups
                                                // succeed, so a root of another type fails here with
                                                // ClassCastException rather than with the
                                                // missing-view message.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                missingId = 2131362366;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362366);
                                                if (frameLayout != null) {
                                                    missingId = 2131362559;
                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131362559);
                                                    if (tabLayout != null) {
                                                        missingId = 2131362631;
                                                        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362631);
                                                        if (materialTextView != null) {
                                                            missingId = 2131362634;
                                                            if ((AutofitTextView) ViewBindings.findChildViewById(view, 2131362634) != null) {
                                                                missingId = 2131362644;
                                                                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362644);
                                                                if (materialTextView2 != null) {
                                                                    missingId = 2131362646;
                                                                    AutofitTextView autofitTextView = (AutofitTextView) ViewBindings.findChildViewById(view, 2131362646);
                                                                    if (autofitTextView != null) {
                                                                        missingId = 2131362678;
                                                                        if ((AutofitTextView) ViewBindings.findChildViewById(view, 2131362678) != null) {
                                                                            missingId = 2131362715;
                                                                            MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362715);
                                                                            if (materialTextView3 != null) {
                                                                                missingId = 2131362738;
                                                                                if ((AutofitTextView) ViewBindings.findChildViewById(view, 2131362738) != null) {
                                                                                    missingId = 2131362747;
                                                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362747) != null) {
                                                                                        missingId = 2131362749;
                                                                                        Group group = (Group) ViewBindings.findChildViewById(view, 2131362749);
                                                                                        if (group != null) {
                                                                                            missingId = 2131362750;
                                                                                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, 2131362750);
                                                                                            if (viewPager2 != null) {
                                                                                                // Reached only when every lookup succeeded; the
                                                                                                // argument order must match CallBackBinding's
                                                                                                // constructor, which takes the root and the views
                                                                                                // kept above but not the ones that were only checked
                                                                                                // for presence.
                                                                                                return new CallBackBinding(constraintLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, materialCardView, materialCardView2, simpleDraweeView, appCompatImageView5, frameLayout, tabLayout, materialTextView, materialTextView2, autofitTextView, materialTextView3, group, viewPager2);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every failed lookup falls out of the nested ifs to here; getResourceName turns the
            // numeric id into its package:type/entry name so the message is readable.
            String resourceName = view.getResources().getResourceName(missingId);
            // Inflation therefore either returns a complete binding or throws, and the lazy then
            // rethrows on the next getBinding call because no value was stored.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });
    /**
     * Empty until onCreate reads the "call_type" extra; it is shown in the call type text only
     * when this app is not the default dialer.
     */
    public String callType = "";

    public boolean isFirstTime = true;
    /**
     * Starts empty in this class; the final field below refers to the same list object.
     */
    public ArrayList items = new ArrayList();
    // The caller's WhatsApp entries again, under the name the WhatsApp button's popup reads them by.
    public final ArrayList fragments = this.items;

    /**
     * FragmentStateAdapter asks createFragment for a page when it is first needed and may destroy
     * and recreate page fragments as the user swipes, so each call has to return a new instance.
     */
    public final class CallBackPagerAdapter extends FragmentStateAdapter {
        /**
         * Fixed at four pages; createFragment maps positions 0 to 2 explicitly and lets 3 fall to
         * its default branch.
         */
        @Override
        public final int getItemCount() {
            return 4;
        }

        // The pages in tab order: the calls of the number, the message form, the shortcuts and the
        // callback reminders.
        @Override
        public final Fragment createFragment(int position) {
            // Position 0 is the page the pager shows first as default dialer, and position 1 is
            // the page onCreate selects otherwise.
            switch (position) {
                case 0:
                    return new CallLogFragment();
                case 1:
                    return new CallbackFormFragment();
                case 2:
                    return new CallbackListFragment();
                // Position 3 lands here, and so would any position past the count, since no check
                // limits the value.
                default:
                    return new CallbackReminderFragment();
            }
        }

        /**
         * onCreate passes the activity's support fragment manager and lifecycle, so the pages are
         * created, saved and restored together with the activity.
         */
        public CallBackPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }
    }

    /**
     * The first call inflates and binds the layout; onCreate makes that call through
     * setContentView before any other code touches the views.
     */
    public final CallBackBinding getBinding() {
        return (CallBackBinding) ((Lazy) this.bindingLazy).getValue();
    }

    /**
     * Increments a stored open counter, logs one analytics event on every call, then checks the
     * thresholds 5, 10, 15, 20, 25, 50, 75, 100, 150 and 200. Each threshold has its own boolean
     * preference: the first call whose count reaches it logs through AnalyticsLogger and sets that
     * preference, so later calls skip it. Every key and event name comes from
     * AdConfig.FeatureFlags.decrypt and is checked non-null, so a null result throws
     * NullPointerException before that step writes anything.
     */
    public final void trackLaunchMilestones() {
        SharedPreferences prefs = AdConfig.prefs;
        String key = AdConfig.FeatureFlags.decrypt("SsesXZitVxNrXNEOKLAQJxCP2XxCttAWtsjLIZH6b1D8s/OFAjqgmywgIPE=:ZG9iQkRPdWxTb25lTVBhWg==");
        Intrinsics.checkNotNull(key);
        // This event has an empty bundle and is logged on every call before the counter changes,
        // so it fires even when no milestone is reached.
        FirebaseAnalytics.getInstance(this).logEvent(key, new Bundle());
        String eventName = AdConfig.FeatureFlags.decrypt("ABwPFuRRgoYJwnyTpLfNI3yJWxx6/rZe6SqS4tD4BKCI8I4yoHGNnQhW+FM=:bVh4dklhRlJlWFluckplVA==");
        Intrinsics.checkNotNull(eventName);
        // A read followed by a write, not an atomic increment: a missing value reads as 0, so the
        // first call stores 1; after 9 stored calls this one computes 10 and writes it back.
        int openCount = AppUtils.getAppPreferences(this).getInt(eventName, 0) + 1;
        AppUtils.putIntPref(AppUtils.getAppPreferences(this), eventName, openCount);
        String key2 = AdConfig.FeatureFlags.decrypt("OAnPpNxQkdeBSXhQQkH/k6SQPvIrMeIfKL/K8pLKtwVJIW7Lq3Ze3w210Ps=:ZUJCaWRMUkhtV0tNV2Jwag==");
        Intrinsics.checkNotNull(key2);
        // The >= test together with a once-only flag means a threshold whose flag is still unset,
        // for example with the count already above 5, fires on the next call; several thresholds
        // can fire in one call that way.
        if (openCount >= 5 && !AppUtils.getAppPreferences(this).getBoolean(key2, false)) {
            String key3 = AdConfig.FeatureFlags.decrypt("DpcKKeqvnuHcSPeWg7OXpH838zckPJwhM1N3Ig==:bkVZbndjbHZHanJ2bnpmcg==");
            Intrinsics.checkNotNull(key3);
            String key4 = AdConfig.FeatureFlags.decrypt("tAfzithAsVhybPzSB7p64PI8FbpwYlWF1N9WxWQjY3pnmFY3w9zzkA2pFf2cZVAHKNuG6W1dkV9NRA47:RXVQYUNLekhtSmdHV0dpaA==");
            Intrinsics.checkNotNull(key4);
            AnalyticsLogger.logItemSelected(this, key3, key4);
            // The flag is written only after the log call returns, so if logging throws the
            // milestone stays unset and fires again on the next call.
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), key2, true);
        }
        String scrollMilestoneFlags = AdConfig.FeatureFlags.decrypt("JlRoZQSKmTSSdAzXDXzpYGnWWzxJTK7dQS2YTesYBBqKc4MN1fRXuVNdthM=:RkdjUHNUb1RrQmNva0JLSg==");
        Intrinsics.checkNotNull(scrollMilestoneFlags);
        // Example: on the 10th call the 5 flag was set back on the 5th call, so only this block
        // logs; on the 11th call this flag is set too and nothing here runs.
        if (openCount >= 10 && !AppUtils.getAppPreferences(this).getBoolean(scrollMilestoneFlags, false)) {
            String key5 = AdConfig.FeatureFlags.decrypt("qsGptioYdgfaREsy3zXirytxpuCtB05yrvmY1Q==:anl6VGpJeEdZaGpVSWl6dw==");
            Intrinsics.checkNotNull(key5);
            String key6 = AdConfig.FeatureFlags.decrypt("jyLxmwuMzbmkitwh1P6YsF0W0Ynu/mFL/S8yyf8hYqzRJt8RsEEK3j5Bn9M3frsP4GFbbqm2Tt42g48P:bm1WWUNNWVVoYUhSeHlHVw==");
            Intrinsics.checkNotNull(key6);
            AnalyticsLogger.logItemSelected(this, key5, key6);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), scrollMilestoneFlags, true);
        }
        String key7 = AdConfig.FeatureFlags.decrypt("GsFaHfBppJoqYxEegfjBNuUSFMrSZl3oCUR+7GWqoS/Aqs4wAQaFCDfQAjw=:V0Z4Z0FDdGNJakJCWHdoRA==");
        Intrinsics.checkNotNull(key7);
        if (openCount >= 15 && !AppUtils.getAppPreferences(this).getBoolean(key7, false)) {
            String key8 = AdConfig.FeatureFlags.decrypt("QwEFcIzzGrpHGysO9vGbSFO5oIw14RsxNU6iPQ==:WmNGTlVGUmlQWnBzWU1WSg==");
            Intrinsics.checkNotNull(key8);
            String key9 = AdConfig.FeatureFlags.decrypt("qEVxxvawZWisvgfwOEz5+B33W2299u+ETgCuB2wm94GPeOy+Pqi0CAzglOGko65CNkQioXEsexsspVt+:aFFyYXhia1pjZndNU3dqcA==");
            Intrinsics.checkNotNull(key9);
            AnalyticsLogger.logItemSelected(this, key8, key9);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), key7, true);
        }
        String key10 = AdConfig.FeatureFlags.decrypt("pDqmYEVNuRZXVXXGGVMKtELdP6BGOoPSRCq5Qq6Eu9IDAD1CH3V9ZnACnZs=:WGpzSHNNbEtibHVzZHR2Yg==");
        Intrinsics.checkNotNull(key10);
        if (openCount >= 20 && !AppUtils.getAppPreferences(this).getBoolean(key10, false)) {
            String key11 = AdConfig.FeatureFlags.decrypt("DWzuSlhYteVRJWVekQ1A0S8/VOWGY1VWcLsS7Q==:S0JLSWxYeHJObkxUdnFpdQ==");
            Intrinsics.checkNotNull(key11);
            String key12 = AdConfig.FeatureFlags.decrypt("uqPJgygtwUpxOOpqHULtvLXT6e2G/qL4Qm8sHgqFlC0lKkmTWgZnb/oRPgmcP4pIiJNDpmrpuSQo+9Ii:SUxHYVJNZ1loU1ZEUEd1cQ==");
            Intrinsics.checkNotNull(key12);
            AnalyticsLogger.logItemSelected(this, key11, key12);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), key10, true);
        }
        String key13 = AdConfig.FeatureFlags.decrypt("eWSyyAFnmhysEbwQ741QNfhSJyCgdMSeg2u4JmfIycBq1u7XafTpJqOnBXs=:U0tDRlNmVE52YVZHSEtDZA==");
        Intrinsics.checkNotNull(key13);
        if (openCount >= 25 && !AppUtils.getAppPreferences(this).getBoolean(key13, false)) {
            String key14 = AdConfig.FeatureFlags.decrypt("pWdBLiGQFHmbzOwhFjuZ5Qs3g58I+Tf2ez5t/g==:V0FyVXZZWVhTS0F3cmROag==");
            Intrinsics.checkNotNull(key14);
            String key15 = AdConfig.FeatureFlags.decrypt("HFRokVzqpvJvmYkzxCUt1htGSetv1XlX5BXYrDj0mvOv3OK+WrUmpMDJqwYgZW8DhX3eqIwVREEvh8NP:YVJyZGZrcWxYZUx6aVNPbw==");
            Intrinsics.checkNotNull(key15);
            AnalyticsLogger.logItemSelected(this, key14, key15);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), key13, true);
        }
        String key16 = AdConfig.FeatureFlags.decrypt("CmsHdbKGYopgbczL+QQQs56p0qTj95BPAblGi33yjE/eEV62f45m+vLo3kM=:em5jREJSbHlnbEdMUGJnYw==");
        Intrinsics.checkNotNull(key16);
        // The steps widen from here to 50, 75, 100, 150 and 200; the counter has no upper bound,
        // so past 200 each call only logs the per-call event.
        if (openCount >= 50 && !AppUtils.getAppPreferences(this).getBoolean(key16, false)) {
            String key17 = AdConfig.FeatureFlags.decrypt("RrHGujuylhsGbLImcqNR/lAkr1fp9Y42Pqb9Jw==:Z2hqZFdRYUlIVWRsUkpjSQ==");
            Intrinsics.checkNotNull(key17);
            String key18 = AdConfig.FeatureFlags.decrypt("GzrIWyBypTyaaoNGOhl/dxXnay7hRi2l837dSAshxq+Rp0RGouNjJWPeveQ5JrcdrOuMnTyjMWixM5Cs:WkthZUlYY0FVa2ZrZ2lNbg==");
            Intrinsics.checkNotNull(key18);
            AnalyticsLogger.logItemSelected(this, key17, key18);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), key16, true);
        }
        String key19 = AdConfig.FeatureFlags.decrypt("ZPwTMYCzhzAtRMKASNNUw3fkziF7DwbaI5PkIaT8okbYEyQxMrKHLgBjMF0=:T3haZ1pjRlVRalJNb1l1ZA==");
        Intrinsics.checkNotNull(key19);
        if (openCount >= 75 && !AppUtils.getAppPreferences(this).getBoolean(key19, false)) {
            String key20 = AdConfig.FeatureFlags.decrypt("EgIaGFcckBbWHyRiaVWd4IjRV3n1LMr24Ycu0Q==:Skd4bEJkTEhGRFlTdXdicQ==");
            Intrinsics.checkNotNull(key20);
            String key21 = AdConfig.FeatureFlags.decrypt("KtJgwoMzARMjvVHUcfhiu7bVCcBVrS67BcXXdOLltmdqzMP46LzPFVdWfxXwAJHO62GmzDB8EP2ikZlL:YWFiRkxWV2xZQVFFWWFTZA==");
            Intrinsics.checkNotNull(key21);
            AnalyticsLogger.logItemSelected(this, key20, key21);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), key19, true);
        }
        String key22 = AdConfig.FeatureFlags.decrypt("qJKXKGRjBmfTSOsFsp16H327nvUOXzcpJdZmeQ7SJvKT81Q8CZYu1832Flc=:THZuaE1oa3NIWUpnTXhXeg==");
        Intrinsics.checkNotNull(key22);
        if (openCount >= 100 && !AppUtils.getAppPreferences(this).getBoolean(key22, false)) {
            String key23 = AdConfig.FeatureFlags.decrypt("UdNTEOfuEtMJMjQiIcyi95ps0GBvw8FaeRgU2dMKFbF0ONcaPrmqIXOzkAU=:Z1VrUVhFelFjS0JuQ2xMdg==");
            Intrinsics.checkNotNull(key23);
            String key24 = AdConfig.FeatureFlags.decrypt("VAlDFktLOWjfaQjIhAMhBvMV2vDhdP5IHcnI7+iKcWWeXNVAYk3RwDiQT4A72UeF5Aq/r2Rg/KwHFOke:SUNMRG9MUERTb21vR210UA==");
            Intrinsics.checkNotNull(key24);
            AnalyticsLogger.logItemSelected(this, key23, key24);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), key22, true);
        }
        String key25 = AdConfig.FeatureFlags.decrypt("gpuLMIKMjGwWCZEmoty2svi3dQ2ZuHibAOFVS7KXMbsyKuCgWe6xR45xH24=:aWZ1b1NMZ3ZSbnlxdUtjZA==");
        Intrinsics.checkNotNull(key25);
        if (openCount >= 150 && !AppUtils.getAppPreferences(this).getBoolean(key25, false)) {
            String key26 = AdConfig.FeatureFlags.decrypt("XPujpHPjxYVsuacSd8jAEiB+Ti49muxDLCcQuDkQYHXaUaEqfjCvn44bh60=:Yk9UVnVBZ05na3BRdEZlcg==");
            Intrinsics.checkNotNull(key26);
            String key27 = AdConfig.FeatureFlags.decrypt("CycLsMztPmOgwGTIhPwWoWUl2Pa8oxLk3/CKYcP0nRAdWJ2YMpEo2XylBUo92x6Vzk1v+7UA02ABInBO:dGZTamhEZE15ZlhUSk9TRQ==");
            Intrinsics.checkNotNull(key27);
            AnalyticsLogger.logItemSelected(this, key26, key27);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), key25, true);
        }
        String key28 = AdConfig.FeatureFlags.decrypt("TAosfHsEjzNOrIkf/8o9sNdKzDonqpDr3K9Y9OJka3haoGj8DLSNOj9iLQc=:T2V1Q1VzRERyVEFSZ1h1Ug==");
        Intrinsics.checkNotNull(key28);
        if (openCount >= 200 && !AppUtils.getAppPreferences(this).getBoolean(key28, false)) {
            String key29 = AdConfig.FeatureFlags.decrypt("WIBTtswOLAkyRnjdCIgmfpE3ib25ErUIJnsxPM51fboAeUfaVnpDW/VAxq0=:cldkalhHaFFyaG1zcVVpSg==");
            Intrinsics.checkNotNull(key29);
            String key30 = AdConfig.FeatureFlags.decrypt("vIaDsgwHwSlfgMXPFPU6sUOu+oqZhowr357QO8FyKRf8M8jIPbo+TCjh8wUa9C7dD45l5RtNUAgKSyVp:R1NaSElSalZPTFFYaExEcQ==");
            Intrinsics.checkNotNull(key30);
            AnalyticsLogger.logItemSelected(this, key29, key30);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), key28, true);
        }
    }

    /**
     * Order matters: the layout is set before any view is read, the ad and call-information views
     * are filled, the lifetime and daily counters are updated and logged, and then the pager,
     * tabs, receiver, icon click and back handling are wired up.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reading rootView forces the lazy binding, so a layout missing a required view throws
        // here, before any other setup runs.
        setContentView(getBinding().rootView);
        // The value is shown on screen only in the branch below for when the app is not the
        // default dialer.
        this.callType = AppUtils.getStringExtra(this, "call_type");
        Intent intent = getIntent();
        // Guarded so that both a missing intent and a missing extra give 0, which later hides the
        // duration text.
        this.callDuration = (intent == null || !intent.hasExtra("call_duration")) ? 0L : intent.getLongExtra("call_duration", 0L);
        // The ad kind is the stored "call_back_ad_type" value, or "call_back_no_ad" when none is
        // stored; any other string takes the default branch, which loads nothing and leaves the ad
        // card as laid out.
        switch (AppUtils.getStringPref(AppUtils.getAppPreferences(this), "call_back_ad_type", "call_back_no_ad")) {
            case "native": {
                SharedPreferences appPreferences = AppUtils.getAppPreferences(this);
                List<String> defaultIds = AdUnitIds.nativeUnitIds;
                // Java evaluates the fallback before getStringPref runs, so the remote "nativeIds"
                // string is parsed and its first entry read on every native load, even when a
                // stored id wins.
                String adId = AppUtils.getStringPref(appPreferences, "call_back_native_id",
                        (String) AdUnitIds.parseUnitIds(FirebaseRemoteConfig.getInstance().getString("nativeIds")).get(0));
                // A random entry from ctaStylesByKey picks a two-int style pair on each creation,
                // so the look of the ad can change from visit to visit.
                Pair style = (Pair) ((Map.Entry) CollectionsKt.random(CtaStyles.ctaStylesByKey.entrySet(), Random.Default)).getValue();
                int firstValue = ((Number) style.getFirst()).intValue();
                int secondValue = ((Number) style.getSecond()).intValue();
                FrameLayout frameLayout = getBinding().adFrame;
                MaterialCardView materialCardView = getBinding().adCard;
                // The same kind of callback, built with 1 and this activity, is given to all three
                // loaders.
                SwitchCallback adLoadedCallback = new SwitchCallback(1, this);
                Lifecycle lifecycle = getLifecycle();
                // The pair is passed second component first; the frame, card, lifecycle, layout
                // resource and trailing true match what the other two loaders receive.
                new NativeAdHolder2(this, frameLayout, materialCardView, lifecycle, secondValue, firstValue, 2131558448, adId, adLoadedCallback, true).loadAd(null);
                break;
            }
            case "call_back_no_ad":
                // Only this branch hides the ad card up front; the ad branches hand the card to
                // their loader along with the frame instead.
                AppUtils.setViewGone(getBinding().adCard, true);
                break;
            case "inline_banner": {
                SharedPreferences appPreferences2 = AppUtils.getAppPreferences(this);
                List<String> defaultIds = AdUnitIds.nativeUnitIds;
                // Banner ids have their own stored key and fall back to the first entry of the
                // "bannerIds" remote list, parsed eagerly as in the native branch.
                String adId = AppUtils.getStringPref(appPreferences2, "call_back_banner_id",
                        (String) AdUnitIds.parseUnitIds(FirebaseRemoteConfig.getInstance().getString("bannerIds")).get(0));
                FrameLayout frameLayout = getBinding().adFrame;
                MaterialCardView materialCardView = getBinding().adCard;
                SwitchCallback bannerAdCallback = new SwitchCallback(1, this);
                Lifecycle lifecycle = getLifecycle();
                // The banner loader takes the callback before the layout resource and has no style
                // pair, unlike the two native loaders.
                new AdMobInlineBannerAds(this, frameLayout, materialCardView, lifecycle, bannerAdCallback, 2131558448, adId, true).loadInlineBanner();
                break;
            }
            case "small_native": {
                SharedPreferences appPreferences3 = AppUtils.getAppPreferences(this);
                List<String> defaultIds = AdUnitIds.nativeUnitIds;
                // Shares the "call_back_native_id" stored key with the native branch but falls
                // back to the "smallNativeIds" remote list, so one stored id overrides both native
                // kinds.
                String adId = AppUtils.getStringPref(appPreferences3, "call_back_native_id",
                        (String) AdUnitIds.parseUnitIds(FirebaseRemoteConfig.getInstance().getString("smallNativeIds")).get(0));
                // Styles here come from ctaStyleList, read as a map, rather than from
                // ctaStylesByKey.
                Pair style = (Pair) ((Map.Entry) CollectionsKt.random(((Map) CtaStyles.ctaStyleList).entrySet(), Random.Default)).getValue();
                int firstValue = ((Number) style.getFirst()).intValue();
                int secondValue = ((Number) style.getSecond()).intValue();
                FrameLayout frameLayout2 = getBinding().adFrame;
                MaterialCardView materialCardView2 = getBinding().adCard;
                SwitchCallback adEventCallback = new SwitchCallback(1, this);
                Lifecycle lifecycle = getLifecycle();
                // Unlike the other two loaders this one is started with show(null) rather than a
                // load call.
                new AdMobSmallNativeAd(this, frameLayout2, materialCardView2, lifecycle, secondValue, firstValue, 2131558448, adId, adEventCallback, true).show(null);
                break;
            }
            default:
                break;
        }
        // As default dialer the views are left to CallDetailsLoader on the IO dispatcher;
        // otherwise they are filled right here from the string resource and the intent values.
        if (CallHelpersKt.isDefaultDialer(this)) {
            // The scope is built for this one launch and not stored, so nothing in this class
            // cancels the job it starts.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallDetailsLoader(this));
        } else {
            // The title comes from a fixed string resource in this branch rather than from any
            // call data.
            getBinding().titleText.setText(AppUtils.getStringRes(this, 2131952018));
            getBinding().callTypeText.setText(this.callType);
            // A zero duration hides both the duration text and the info group; a nonzero one shows
            // the formatted duration but still hides the group.
            if (this.callDuration == 0) {
                AppUtils.setViewGone(getBinding().durationText, true);
                AppUtils.setViewGone(getBinding().infoGroup, true);
            } else {
                // The stored value is divided by 1000 and truncated to an int before formatting;
                // for example 65400 becomes 65.
                getBinding().durationText.setText(CallHelpersKt.formatDuration(this, (int) (this.callDuration / 1000)));
                AppUtils.setViewGone(getBinding().infoGroup, true);
            }
        }
        SharedPreferences prefs = AdConfig.prefs;
        // A second lifetime counter, separate from the one trackLaunchMilestones keeps, counts
        // every creation of this activity, including each re-creation after a configuration
        // change.
        String eventName = AdConfig.FeatureFlags.decrypt("GykaWKVlFdtYxKcKe6wnxcueHvBNzPN896b3wqHezzJWvV2y+y34CjBnjjA=:UlBWRG1RcGROZnJwZmxIag==");
        Intrinsics.checkNotNull(eventName);
        // Same read-then-write as in trackLaunchMilestones: a missing value reads as 0, so the
        // first creation stores 1.
        int launchCount = AppUtils.getAppPreferences(this).getInt(eventName, 0) + 1;
        AppUtils.putIntPref(AppUtils.getAppPreferences(this), eventName, launchCount);
        String key = AdConfig.FeatureFlags.decrypt("bATsQkfreXslTSDu0R2nkXrnRJ0dbWzSXwVsq0JxLp3Yp7XfV/8/KNlpU9Y=:SUxJS3BRQlRJaEVMbVh3cw==");
        Intrinsics.checkNotNull(key);
        // Thresholds here are 10, 20, 30, 40, 50 and 100; each logs a Firebase event with a single
        // "item_name" parameter and then sets its own once-only flag.
        if (launchCount >= 10 && !AppUtils.getAppPreferences(this).getBoolean(key, false)) {
            String itemNameKey = AdConfig.FeatureFlags.decrypt("cHSzTAxEivGJaZdigmw42BYRiM+SWI6a2ed4s/wrKQVzkOFuTVkbSJ9rg2c=:U2NGYlpPa1JBTFlEUVBPcw==");
            // The decrypted event name is also passed as the first argument of EM.decrypt,
            // together with a second encrypted string, to produce the item_name value.
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(itemNameKey, "xvrjmEyylfNbaeKlNo86z60rqN+5vytJNcUHE+amz9k/f6gM7lJAgOL/+imIySxaCV3ajp5g62OWDNfc:ZXZtWlR0R0p2ZWtRWVlhbQ==")));
            // The flag is set only after logEvent, so if anything above throws, this milestone is
            // retried on the next creation.
            FirebaseAnalytics.getInstance(this).logEvent(itemNameKey, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), key, true);
        }
        String xFlagKey = AdConfig.FeatureFlags.decrypt("JQXlChsquKtXLUbL7my6Iwh9vCPCKwdMQrOrs4e+gH4OmilDfjB8IW1HHgw=:eG5HZEdkdnRuTUhORFpEdQ==");
        Intrinsics.checkNotNull(xFlagKey);
        if (launchCount >= 20 && !AppUtils.getAppPreferences(this).getBoolean(xFlagKey, false)) {
            String analyticsTag = AdConfig.FeatureFlags.decrypt("OrZqdBJDTUcHKdBQT8we/lo0wKTsGHixxizuK6gKbf4psRaKyVRFXSYuG4g=:U3FDZ0VFUm5zenNZV3Zlcw==");
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(analyticsTag, "LFEZEFcusswROzDSIGKWcinRYk9hGsHa/ucOUBZtJFRxZvQ1CITQrX/QE6UXH9rWANJ1DgjMgYE3MnXb:aG14VmlEQVBGU3NXRUVncw==")));
            FirebaseAnalytics.getInstance(this).logEvent(analyticsTag, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), xFlagKey, true);
        }
        String xFlagKey2 = AdConfig.FeatureFlags.decrypt("ioELarNFRRBpXdZXAWXDk38hVNsll4ZkQwZNCU5gcgABshLTfk5h4w5u1o8=:TlBCUkdzWlpzVUlSU2NMcg==");
        Intrinsics.checkNotNull(xFlagKey2);
        if (launchCount >= 30 && !AppUtils.getAppPreferences(this).getBoolean(xFlagKey2, false)) {
            String itemNameKey2 = AdConfig.FeatureFlags.decrypt("woRTEyVthLRnDmivAXEhgFdHu53xuL0Mk6+5qN9mg0aXSgIDTStxRJ2BuDs=:YmdpdEtyRnF3aWpjd1daRQ==");
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(itemNameKey2, "yrhTGkRLRWIUkFOSfLeQ24A6KTDmD3zUXOVZCpQTQJ2rKdzj85N4oxKa2bOHS/nqIIhD6mOJd0ikUfjS:bWNKaGlldlhWRGJUbVJLQg==")));
            FirebaseAnalytics.getInstance(this).logEvent(itemNameKey2, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), xFlagKey2, true);
        }
        String xFlagKey3 = AdConfig.FeatureFlags.decrypt("YjVoGxgrJFYjKhVhpLHB2XIq4OoFnWxe5j86pQGOUH3yeipd3zSjem6CHuU=:UEF0UldFQ2xjbEhvWkp3YQ==");
        Intrinsics.checkNotNull(xFlagKey3);
        if (launchCount >= 40 && !AppUtils.getAppPreferences(this).getBoolean(xFlagKey3, false)) {
            String analyticsTag2 = AdConfig.FeatureFlags.decrypt("iWbJekEBItxGyMqyxw42tyBjQQDVJse3DZic8SN44RNBvRhbg7UoanCK3uE=:bEVDaFRURU53b2R0VWNEUg==");
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(analyticsTag2, "KYYqYbsWFaztOMjOaIG5O6GnXxleCRWRHUuquFxUaWbrNePIAHlLZwDk+iW/nThtgRzBOwvCgvZq+4+7:bWRkV1ZadGJTRHVCVnhDVg==")));
            FirebaseAnalytics.getInstance(this).logEvent(analyticsTag2, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), xFlagKey3, true);
        }
        String xFlagKey4 = AdConfig.FeatureFlags.decrypt("kgFRWbrrWBHAZTiSOZJGnX2VQgm6AoC4DzB/zNRVVkOUStoOeUrqJVbSg90=:V2tBWEVpTldoclNEdlFkaA==");
        Intrinsics.checkNotNull(xFlagKey4);
        if (launchCount >= 50 && !AppUtils.getAppPreferences(this).getBoolean(xFlagKey4, false)) {
            String itemNameKey3 = AdConfig.FeatureFlags.decrypt("yqJpVyBmTalMlohZgt4MijTa8s6oDSfxM1yBEergiM2Ip5Rh/Na6K2XXJsE=:WFRqakRLT0pTVkxkRXZ5Sg==");
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(itemNameKey3, "NiESFfwSqMKCIBiKN2N4/V0+TA3QdFbjIz+r+rtXZ1MhWxsj694X2Oxx3PtmfQUVTVkmZK+ms4Up/r+p:Q0dZQkFwdFd2WVZZWVdtVw==")));
            FirebaseAnalytics.getInstance(this).logEvent(itemNameKey3, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), xFlagKey4, true);
        }
        String xFlagKey5 = AdConfig.FeatureFlags.decrypt("xhQKejVKZNNgbWkcWW2FX81L2G1k9oQCNZaIfmxQYgczJD0Mmfvfd2fxjAE=:blhBRk9mTGp6Z1hGa0xkdA==");
        Intrinsics.checkNotNull(xFlagKey5);
        // After 50 the next step is 100; beyond it the counter keeps growing but no further event
        // is logged for it.
        if (launchCount >= 100 && !AppUtils.getAppPreferences(this).getBoolean(xFlagKey5, false)) {
            String itemNameKey4 = AdConfig.FeatureFlags.decrypt("twhFHjVmosvZnjcOnuZYNJtJPE7VYkVtS2Y5Edt8cL9/MK46Zkev9OJ+bXk=:SEpqdWRld3lWT1JXS3ZyWA==");
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(itemNameKey4, "UOulatFfifQRdXswHZ1HzzCfrucRFltz7/O4oYAKOwgE5VDolQUmeJGMD0pHZG6I04HSZQRilpK1+Uqr:ZkFiaUxhd1haZ1JPVWtlRA==")));
            FirebaseAnalytics.getInstance(this).logEvent(itemNameKey4, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), xFlagKey5, true);
        }
        // Keys for the daily counter: the stored date, the visit count and seven flags. The count
        // key and every second flag key are produced by EM.decrypt from the key just before them,
        // so the keys go together in pairs.
        String calendarKey = AdConfig.FeatureFlags.decrypt("lWkatNYMIrmDjHqku5JhV7y8VzyDG6VFHYgaPA==:cmlkZWFyZ2tWck1ERHVOTg==");
        String visitCountKey = EM.decrypt(calendarKey, "iuvkdRiZxuONHxzsiI/dbpYAdiVbj18UwfA3mScfKD8wOQLSBH73FcynCls=:aUN5aExTWHhHbmhKcWhlVg==");
        // An empty default never matches today's string, so the first run takes the reset branch
        // and the count starts from 0.
        String lastDate = AppUtils.getStringPref(AppUtils.getAppPreferences(this), calendarKey, "");
        // The formatted string holds only day, month and year, so the comparison below changes,
        // and the reset runs, at most once per calendar day of that formatted time.
        String dateStr = AppUtils.formatDate("ddMMyyyy", System.currentTimeMillis());
        String callback2Flag = AdConfig.FeatureFlags.decrypt("sYjZhrFjmcKCKbzwrV/M0ayOsw1L31zfVXmeea+jxTcceJdnulCM3ZIOw28=:VnhuckdJc3BGaEhSV29KeQ==");
        String callback4Flag = EM.decrypt(callback2Flag, "selbbbWNCrvFMfsmIHxNBmsV5gXNengHGq7Xmvs7SgmeSRVN5bXf73VZnpo=:VUdocERVdGtWR21uZHBmbA==");
        String callback5Flag = AdConfig.FeatureFlags.decrypt("ckfYVyHUQXIZCvCRMo5FXWotnGsDdgHBWJY1W3jqam9NhtWFYq7MrdX0RZI=:WFlKQ3FBbWRBVkp2bGRqUw==");
        String callback10Flag = EM.decrypt(callback5Flag, "zKRBkzooDsuHZTsP+0h+3x+RFszc5wDkBwZUIsXNxJ3WdGrw8WP4rY+zY2c=:cHhzZmRabFZiZG9MQ0lQbg==");
        String callback15Flag = AdConfig.FeatureFlags.decrypt("KKqWBqGsJfuAwZxhXA7ixPPmbU1PBXItOlaziazms+74ctsEP6HduZX1feY=:Zml2Zk1aeU5SR3lHQ21yVw==");
        String callback20Flag = EM.decrypt(callback15Flag, "PxeTbBcRHbrzPVwNKZR1EA2o33agxpo/KJeQsLbUHBLCYXJb5MIPx61ALg8=:YXJlRVZkc0FuRW9nUkhvZw==");
        String callback25Flag = AdConfig.FeatureFlags.decrypt("sDUULNlwiuJZpSwNeDqo/FHU7kYxJt40DJiERd1mIQTo55MmmYQMH1wDrG4=:ZFFXcGdTZnJ3V3B0dGlrTA==");
        Intrinsics.checkNotNull(callback25Flag);
        // A new day resets the daily counter and its milestone flags
        if (!lastDate.equalsIgnoreCase(dateStr)) {
            // The date is stored first, then all seven flags are cleared and the count set to 0,
            // so each daily milestone can fire once more on the new day.
            AppUtils.putStringPref(AppUtils.getAppPreferences(this), calendarKey, dateStr);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback2Flag, false);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback4Flag, false);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback5Flag, false);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback10Flag, false);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback15Flag, false);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback20Flag, false);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback25Flag, false);
            AppUtils.putIntPref(AppUtils.getAppPreferences(this), visitCountKey, 0);
        }
        // Example: the first creation on a new day resets the count, computes 0 + 1 = 1 and logs
        // nothing; the second computes 2 and logs the 2 milestone.
        int dailyCount = AppUtils.getAppPreferences(this).getInt(visitCountKey, 0) + 1;
        AppUtils.putIntPref(AppUtils.getAppPreferences(this), visitCountKey, dailyCount);
        if (dailyCount >= 2 && !AppUtils.getAppPreferences(this).getBoolean(callback2Flag, false)) {
            String itemNameKey5 = AdConfig.FeatureFlags.decrypt("VuyeGgTsNhJMzHeOwoDLBvYHtnBNJNNHofpSajJsD/vsLO801+kn60Kyps8=:aWtzRXVWRldJV3N3U1Bzcw==");
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(itemNameKey5, "vEVvxUNQhiznTDXojd6+nQv3eiq9PXtwo9GWl/AH9matrHGn5lrC3+7GKG9Rqtd/ahxTBjXWYxREvUoM:UmRCWUV3RmZSZmhxQ2hHdg==")));
            FirebaseAnalytics.getInstance(this).logEvent(itemNameKey5, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback2Flag, true);
        }
        // The daily thresholds are 2, 4, 5, 10, 15, 20 and 25, each logged at most once per day
        // under its own flag; after 25 the rest of that day logs nothing.
        if (dailyCount >= 4 && !AppUtils.getAppPreferences(this).getBoolean(callback4Flag, false)) {
            String itemNameKey6 = AdConfig.FeatureFlags.decrypt("lNdllSXZdxwSePkguM8swltZD6ZV4ZAKWC/pmXFHbBnscN2apqFUkcpi7kE=:Uk1vWk53elRoSWlvcVpFTQ==");
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(itemNameKey6, "iFQtuTBXRBZbkyKMnFw0GA43A/mkwSmpKLbAE4BEdCePNXe0lOEfdlH0ZPtUU9wGGupiRWCal1X4x5qS:Y091WExOdFNmT0VrVVJpeQ==")));
            FirebaseAnalytics.getInstance(this).logEvent(itemNameKey6, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback4Flag, true);
        }
        if (dailyCount >= 5 && !AppUtils.getAppPreferences(this).getBoolean(callback5Flag, false)) {
            String itemNameKey7 = AdConfig.FeatureFlags.decrypt("VZPiESUBWkISdwndZ+2VYkul/HdMfd4sc4SyTFfhHZuuMtaLcvh+43Q1QGQ=:cGJPYUxZRnpaVlh3bndodA==");
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(itemNameKey7, "FgWCjTwqOkjPqLZUFcfsBvwpZ+d0bs8TYPlUvnlB3QTAXqixXuZa2aDwA2jJVpuUvxMQfzOCyWpwJGYz:UU93amJzd1dYY21LZElTTg==")));
            FirebaseAnalytics.getInstance(this).logEvent(itemNameKey7, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback5Flag, true);
        }
        if (dailyCount >= 10 && !AppUtils.getAppPreferences(this).getBoolean(callback10Flag, false)) {
            String itemNameKey8 = AdConfig.FeatureFlags.decrypt("OwyzIXdvSSvxgddRr/OooWATP+rWxCQa2LPpQ7DSgxGMZurQBtfeud2ZCiI=:T1ZBakhaR1RudWdTaEpLdA==");
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(itemNameKey8, "PvVumSFdVPLJwzARIoyt5q7ohoityHrZ9mSdFH4oA/NUycD6b0ctholGwgWcf5hjatRL21M+apnd+xNm:Y3N4S3VNY0pBaEpjQ013SQ==")));
            FirebaseAnalytics.getInstance(this).logEvent(itemNameKey8, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback10Flag, true);
        }
        if (dailyCount >= 15 && !AppUtils.getAppPreferences(this).getBoolean(callback15Flag, false)) {
            String itemNameKey9 = AdConfig.FeatureFlags.decrypt("jJesvIpYSlbHvAEubaIvPSUG5dtXZ37xKLn4ybtkhRfyOMod4snx5GQW+ks=:ekNJbXROeVZwbXJ5VE11Uw==");
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(itemNameKey9, "pnTUjSiwozbIivhmkfXBJQrWQRDK1L+ANdfAaYTUCXYUsINiFjZNEITXZs/Br+zM2a34DoO1L3cooYzX:bVlQcEJtYklpZ0lsR0JuVg==")));
            FirebaseAnalytics.getInstance(this).logEvent(itemNameKey9, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback15Flag, true);
        }
        if (dailyCount >= 20 && !AppUtils.getAppPreferences(this).getBoolean(callback20Flag, false)) {
            String itemNameKey10 = AdConfig.FeatureFlags.decrypt("zVZtfeERlPCVBdIwPbvjjBkH6ehi1aAgnQSwW5hbOyWsTgnX4gyRyxq3GLE=:Q3ZJVGtOV3J3YWNNdHJFVg==");
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(itemNameKey10, "PfwwckCsCstXWCgwa75s5YVoi8sYR3RJhDzvPxZV9TcRzCfJFonzM/TXF6fbsF10Oi0REixwg6ECYgoZ:c2JzaGp3aXlubGtvRmdSaA==")));
            FirebaseAnalytics.getInstance(this).logEvent(itemNameKey10, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback20Flag, true);
        }
        if (dailyCount >= 25 && !AppUtils.getAppPreferences(this).getBoolean(callback25Flag, false)) {
            String itemNameKey11 = AdConfig.FeatureFlags.decrypt("TXjQWthiVdnKjrHilhXAQc5FHM3MBDmD9CsQP3PxFFVza+IrevoPW608+u8=:TlJudHJZU3Z5b1VQVVROcw==");
            Bundle params = BundleKt.bundleOf(new Pair("item_name", EM.decrypt(itemNameKey11, "CwHVdvuaIDULkmRhV4pV/NhivOu2DjPQgVH4aQ/85zinDhTms13YyOjwnet9DEyUkVDgcRnsgKBOI8/u:SXFCdE1YelVUaEVEc3Z2Vw==")));
            FirebaseAnalytics.getInstance(this).logEvent(itemNameKey11, params);
            AppUtils.putBooleanPref(AppUtils.getAppPreferences(this), callback25Flag, true);
        }
        // The pager gets the four-page adapter, and the page-change and tab-selected listeners,
        // both built with this activity, join it to the tab layout.
        ViewPager2 viewPager2 = getBinding().viewPager;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        // The adapter uses the activity's own fragment manager and lifecycle, so the pages belong
        // to this activity rather than to any fragment.
        viewPager2.setAdapter(new CallBackPagerAdapter(supportFragmentManager, lifecycle));
        PageChangeCallback tabLayoutPageChangeListener = new PageChangeCallback(this);
        viewPager2.registerOnPageChangeCallback(tabLayoutPageChangeListener);
        TabLayout tabLayout = getBinding().tabLayout;
        TabSelectedListener tabSelectedListener = new TabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Outside the default-dialer role the pager opens on page 1, the CallbackFormFragment
        // page; as default dialer it stays on page 0, the CallLogFragment page.
        if (!CallHelpersKt.isDefaultDialer(this)) {
            getBinding().viewPager.setCurrentItem(1);
        }
        // The watcher is given an ActivityFinisher built with this activity and 1; its receiver is
        // registered only when the watcher created one.
        ActivityFinisher watcherCallback = new ActivityFinisher(this, 1);
        ReceiverWatcher watcher = new ReceiverWatcher(this, watcherCallback);
        ReceiverWatcher.Receiver receiver = watcher.receiver;
        if (receiver != null) {
            // The flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so broadcasts sent by other apps
            // are not delivered to this receiver.
            ContextCompat.registerReceiver(this, receiver, watcher.filter, 4);
        }
        // Stored even when no receiver was registered; onDestroy checks the receiver again before
        // unregistering.
        this.receiverWatcher = watcher;
        getBinding().clickableIcon.setOnClickListener(new ButtonClickListener(3, this));
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // Created enabled, so it takes every back press away from the default handling for as long
        // as the activity is alive.
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // finishAndRemoveTask ends the whole task this activity runs in and removes it
                // from the recent apps list, so back does not return to an earlier screen of that
                // task.
                CallBackActivity.this.finishAndRemoveTask();
            }
        };
        // Registered without a lifecycle owner, so the callback stays active until the dispatcher
        // itself goes away with the activity.
        dispatcher.addCallback(backCallback);
    }

    /**
     * Calls super first, then releases the receiver registered in onCreate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not get far enough to create the watcher, in which case nothing
        // was registered.
        ReceiverWatcher watcher = this.receiverWatcher;
        if (watcher != null) {
            ReceiverWatcher.Receiver receiver = watcher.receiver;
            if (receiver != null) {
                // Unregisters through the context the watcher holds, and only when a receiver
                // exists, which is the same condition under which onCreate registered it.
                watcher.context.unregisterReceiver(receiver);
            }
        }
    }
}
