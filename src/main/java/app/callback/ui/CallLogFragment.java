package app.callback.ui;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;

import app.contact.model.RecentCall2;

import app.databinding.CallLogBinding;

import app.ui.callscreen.ContactsAdapter;

import W6.E_2;
import W6.S_2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Shows the recent calls list when the app is the default dialer; otherwise it shows cards that
 * offer a dial action and an option to open SplashActivity.
 */
public final class CallLogFragment extends m0.i {
    /**
     * Minimum gap in milliseconds between reloads caused by call log changes.
     */
    public final long debounceMillis;
    public boolean destroyed;
    public CallLogBinding binding;
    public m0.q_2 context;
    public long lastChangeTime;
    public ContactsAdapter database;
    /**
     * Observer callbacks run on the main looper through this handler, so lastChangeTime is read
     * and written on one thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RecentCall2 pendingCall;

    public Object state = z6.r_2.w;
    public final CallObserver callObserver = new CallObserver();
    public final ContactsObserver contactsObserver = new ContactsObserver();

    // Reloads the list on call log changes, at most once per debounce interval
    public final class CallObserver extends ContentObserver {
        public CallObserver() {
            super(CallLogFragment.this.handler);
        }

        public final void onChange(boolean z) {
            super.onChange(z);
            long currentTimeMillis = System.currentTimeMillis();
            CallLogFragment callLogFragment = CallLogFragment.this;
            // Changes that arrive within debounceMillis of the last accepted one are dropped, not
            // postponed; with 500 ms, changes at 0, 300 and 600 ms trigger reloads at 0 and 600
            // only. The first change always passes because lastChangeTime starts at 0.
            if (currentTimeMillis - callLogFragment.lastChangeTime > callLogFragment.debounceMillis) {
                callLogFragment.lastChangeTime = System.currentTimeMillis();
                W6.e_2.e(E_2.a(S_2.b), null, null, new CallLogLoadCoroutine(null, callLogFragment, true), 3);
            }
        }
    }

    public final class ContactsObserver extends ContentObserver {
        public ContactsObserver() {
            super(CallLogFragment.this.handler);
        }

        /**
         * Contact changes reload the list every time, with no debounce, and pass false where call
         * log changes pass true.
         */
        public final void onChange(boolean z) {
            super.onChange(z);
            CallLogFragment callLogFragment = CallLogFragment.this;
            W6.e_2.e(E_2.a(S_2.b), null, null, new CallLogLoadCoroutine(null, callLogFragment, false), 3);
        }
    }

    public CallLogFragment() {
        this.debounceMillis = 500L;
    }

    @Override
    public final void w(Context context2) {
        N6.k_2.e(context2, "context");
        super.w(context2);
        // The attached context is cast to m0.q_2, so the fragment must be hosted by that type.
        this.context = (m0.q_2) context2;
    }

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        N6.k_2.e(layoutInflater, "inflater");
        // Each required child view is looked up in turn; i holds the id of the last one tried, so
        // the exception below names the first view that is missing.
        View inflate = layoutInflater.inflate(R.layout.calllog, viewGroup, false);
        int i = R.id.callCard;
        MaterialCardView materialCardView = (MaterialCardView) B6.a_2.e(inflate, R.id.callCard);
        if (materialCardView != null) {
            i = R.id.optionsCard;
            MaterialCardView materialCardView2 = (MaterialCardView) B6.a_2.e(inflate, R.id.optionsCard);
            if (materialCardView2 != null) {
                i = R.id.call_list;
                RecyclerView recyclerView = (RecyclerView) B6.a_2.e(inflate, R.id.call_list);
                if (recyclerView != null) {
                    i = R.id.textView_in;
                    if (((MaterialTextView) B6.a_2.e(inflate, R.id.textView_in)) != null) {
                        i = R.id.textView_make;
                        if (((MaterialTextView) B6.a_2.e(inflate, R.id.textView_make)) != null) {
                            i = R.id.textView_miss;
                            if (((MaterialTextView) B6.a_2.e(inflate, R.id.textView_miss)) != null) {
                                i = R.id.textView_out;
                                if (((MaterialTextView) B6.a_2.e(inflate, R.id.textView_out)) != null) {
                                    FrameLayout root = (FrameLayout) inflate;
                                    CallLogBinding binding2 = new CallLogBinding(root, materialCardView, materialCardView2, recyclerView);
                                    this.binding = binding2;
                                    N6.k_2.d(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        // Throws when the layout lacks any required view, instead of returning a partly bound
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void G(View view) {
        N6.k_2.e(view, "view");
        m0.q_2 activityContext = this.context;
        if (activityContext != null) {
            // Observers are registered only when the app is the default dialer and the matching
            // permission is held, so onChange never fires without access to the data.
            if (CallHelpersKt.isDefaultDialer(activityContext)) {
                Context appContext = this.context;
                if (appContext != null) {
                    ContentResolver contentResolver = appContext.getContentResolver();
                    m0.q_2 mContext = this.context;
                    if (mContext == null) {
                        N6.k_2.g("mContext");
                        throw null;
                    }
                    if (CallHelpersKt.hasCallLogPermissions(mContext)) {
                        contentResolver.registerContentObserver(CallLog.CONTENT_URI, true, this.callObserver);
                    }
                    m0.q_2 activityContext2 = this.context;
                    if (activityContext2 == null) {
                        N6.k_2.g("mContext");
                        throw null;
                    } else if (AndroidUtilsKt.hasPermission(activityContext2, "android.permission.READ_CONTACTS") && AndroidUtilsKt.hasPermission(activityContext2, "android.permission.WRITE_CONTACTS")) {
                        contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, this.contactsObserver);
                    }
                } else {
                    N6.k_2.g("mContext");
                    throw null;
                }
            }
            CallLogBinding binding2 = this.binding;
            if (binding2 != null) {
                // Click listeners are set in both modes, even though the cards are hidden in
                // default dialer mode.
                ActionClickListener actionClickListener = new ActionClickListener(0, this);
                ((MaterialCardView) binding2.callCard).setOnClickListener(actionClickListener);
                CallLogBinding binding3 = this.binding;
                if (binding3 != null) {
                    OptionClickListener optionClickListener = new OptionClickListener(0, this);
                    ((MaterialCardView) binding3.optionsCard).setOnClickListener(optionClickListener);
                    m0.q_2 activityContext3 = this.context;
                    if (activityContext3 == null) {
                        N6.k_2.g("mContext");
                        throw null;
                    } else if (CallHelpersKt.isDefaultDialer(activityContext3)) {
                        // Loads the list once on view creation; later reloads come only from the
                        // observers.
                        W6.e_2.e(E_2.a(S_2.b), null, null, new CallLogLoadCoroutine(null, this, false), 3);
                        CallLogBinding binding4 = this.binding;
                        if (binding4 != null) {
                            MaterialCardView materialCardView3 = (MaterialCardView) binding4.optionsCard;
                            AndroidUtilsKt.hideViews((MaterialCardView) binding4.callCard, materialCardView3);
                            CallLogBinding binding5 = this.binding;
                            if (binding5 != null) {
                                AndroidUtilsKt.setViewVisible((RecyclerView) binding5.callList, true);
                                return;
                            }
                            N6.k_2.g("binding");
                            throw null;
                        }
                        N6.k_2.g("binding");
                        throw null;
                    } else {
                        CallLogBinding binding6 = this.binding;
                        if (binding6 != null) {
                            MaterialCardView materialCardView4 = (MaterialCardView) binding6.optionsCard;
                            AndroidUtilsKt.showViews((MaterialCardView) binding6.callCard, materialCardView4);
                            CallLogBinding binding7 = this.binding;
                            if (binding7 != null) {
                                AndroidUtilsKt.setViewGone((RecyclerView) binding7.callList, true);
                                return;
                            }
                            N6.k_2.g("binding");
                            throw null;
                        }
                        N6.k_2.g("binding");
                        throw null;
                    }
                } else {
                    N6.k_2.g("binding");
                    throw null;
                }
            } else {
                N6.k_2.g("binding");
                throw null;
            }
        } else {
            N6.k_2.g("mContext");
            throw null;
        }
    }

    @Override
    public final void z() {
        // Both observers are unregistered unconditionally; unregistering one that was never
        // registered is allowed by ContentResolver.
        Context appContext = this.context;
        if (appContext != null) {
            ContentResolver contentResolver = appContext.getContentResolver();
            contentResolver.unregisterContentObserver(this.callObserver);
            contentResolver.unregisterContentObserver(this.contactsObserver);
            // flag inherited from the base fragment class
            this.a0 = true;
            return;
        }
        N6.k_2.g("mContext");
        throw null;
    }
}
