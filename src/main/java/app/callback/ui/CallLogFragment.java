/*
 * Shows the device call log in a list when the app is the default dialer, and otherwise shows two
 * cards: one opens the dialer, the other opens SplashActivity in a fresh task. onAttach stores the
 * host activity, onCreateView builds the view binding, and onViewCreated registers the content
 * observers, wires the card clicks and starts the first load; onDestroy unregisters the observers.
 * Each load runs as a CallLogLoadCoroutine on the IO dispatcher. A load is triggered at start, by
 * call-log changes (debounced) and by contact changes (not debounced). Observer callbacks arrive
 * on the main thread through a Handler on the main looper.
 */
package app.callback.ui;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;

import app.contact.model.RecentCall2;

import app.databinding.CallLogBinding;

import app.ui.callscreen.ContactsAdapter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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

import java.util.Collections;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

public final class CallLogFragment extends Fragment {
    /**
     * Minimum gap in milliseconds between reloads triggered by call-log changes; it is set to 500
     * in the constructor, and contact changes ignore it.
     */
    public final long debounceMillis;
    public boolean destroyed;
    /**
     * Set in onCreateView. Every read checks it for null and throws
     * UninitializedPropertyAccessException if the view has not been built.
     */
    public CallLogBinding binding;
    /**
     * Host activity, set in onAttach. The click listeners and callbacks in this package also read
     * it and throw if it is still null.
     */
    public FragmentActivity context;
    /**
     * Wall-clock time of the last accepted call-log change. It starts at 0, so the first change
     * always passes the debounce check.
     */
    public long lastChangeTime;
    public ContactsAdapter database;
    /**
     * Handed to both observers, so their onChange runs on the main thread and the debounce fields
     * are only touched there.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RecentCall2 pendingCall;

    public Object state = Collections.emptyList();
    /**
     * The same observer instances are registered in onViewCreated and unregistered in onDestroy,
     * which is why they are created once as fields.
     */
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
            // Example: with lastChangeTime at 10000 and a change at 10300, the gap of 300 is not
            // above 500, so the change is dropped. A change at 10600 passes and resets the stamp.
            // A dropped change does not schedule a later reload.
            if (currentTimeMillis - callLogFragment.lastChangeTime > callLogFragment.debounceMillis) {
                callLogFragment.lastChangeTime = System.currentTimeMillis();
                // Each load gets a new scope that is not tied to the fragment's lifecycle, and it
                // is passed true where the initial load and the contacts observer pass false.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallLogLoadCoroutine(callLogFragment, true));
            }
        }
    }

    /**
     * Reloads the list on every contact change, with no debounce, so a burst of contact edits
     * starts one load per notification.
     */
    public final class ContactsObserver extends ContentObserver {
        public ContactsObserver() {
            super(CallLogFragment.this.handler);
        }

        public final void onChange(boolean z) {
            super.onChange(z);
            CallLogFragment callLogFragment = CallLogFragment.this;
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallLogLoadCoroutine(callLogFragment, false));
        }
    }

    public CallLogFragment() {
        this.debounceMillis = 500L;
    }

    @Override
    public final void onAttach(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        super.onAttach(context2);
        // The cast requires the host to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        this.context = (FragmentActivity) context2;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.calllog, viewGroup, false);
        // i always holds the id currently being looked up, so when a lookup fails, the exception
        // below names that view. Each assignment must stay just before its lookup.
        int i = R.id.callCard;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.callCard);
        if (materialCardView != null) {
            i = R.id.optionsCard;
            MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.optionsCard);
            if (materialCardView2 != null) {
                i = R.id.call_list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.call_list);
                if (recyclerView != null) {
                    i = R.id.textView_in;
                    // The four text views are only checked for presence; they are not stored in
                    // the binding.
                    if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.textView_in)) != null) {
                        i = R.id.textView_make;
                        if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.textView_make)) != null) {
                            i = R.id.textView_miss;
                            if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.textView_miss)) != null) {
                                i = R.id.textView_out;
                                if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.textView_out)) != null) {
                                    // The layout root must be a FrameLayout, or this cast throws.
                                    FrameLayout root = (FrameLayout) inflate;
                                    CallLogBinding binding2 = new CallLogBinding(root, materialCardView, materialCardView2, recyclerView);
                                    this.binding = binding2;
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if callCard is found but optionsCard is missing, i still equals
        // R.id.optionsCard, so the message names optionsCard.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activityContext = this.context;
        if (activityContext != null) {
            // Observers are registered only when the app is the default dialer, so otherwise no
            // change notifications reach this fragment.
            if (CallHelpersKt.isDefaultDialer(activityContext)) {
                Context appContext = this.context;
                if (appContext != null) {
                    ContentResolver contentResolver = appContext.getContentResolver();
                    FragmentActivity mContext = this.context;
                    if (mContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    if (CallHelpersKt.hasCallLogPermissions(mContext)) {
                        // The true argument makes the observer also fire for URIs under the call
                        // log URI, not only for the URI itself.
                        contentResolver.registerContentObserver(CallLog.CONTENT_URI, true, this.callObserver);
                    }
                    FragmentActivity activityContext2 = this.context;
                    if (activityContext2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    } else if (AndroidUtilsKt.hasPermission(activityContext2, "android.permission.READ_CONTACTS") && AndroidUtilsKt.hasPermission(activityContext2, "android.permission.WRITE_CONTACTS")) {
                        contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, this.contactsObserver);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            }
            CallLogBinding binding2 = this.binding;
            if (binding2 != null) {
                // Kind 0 on both listeners selects the call-log actions: the call card opens the
                // dialer, and the options card opens SplashActivity.
                ActionClickListener actionClickListener = new ActionClickListener(0, this);
                ((MaterialCardView) binding2.callCard).setOnClickListener(actionClickListener);
                CallLogBinding binding3 = this.binding;
                if (binding3 != null) {
                    OptionClickListener optionClickListener = new OptionClickListener(0, this);
                    ((MaterialCardView) binding3.optionsCard).setOnClickListener(optionClickListener);
                    FragmentActivity activityContext3 = this.context;
                    if (activityContext3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    } else if (CallHelpersKt.isDefaultDialer(activityContext3)) {
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallLogLoadCoroutine(this, false));
                        CallLogBinding binding4 = this.binding;
                        if (binding4 != null) {
                            MaterialCardView materialCardView3 = (MaterialCardView) binding4.optionsCard;
                            AndroidUtilsKt.hideViews((MaterialCardView) binding4.callCard, materialCardView3);
                            CallLogBinding binding5 = this.binding;
                            if (binding5 != null) {
                                AndroidUtilsKt.setViewVisible((RecyclerView) binding5.callList, true);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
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
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        // Observers are removed in onDestroy, not when the view is destroyed, so they stay
        // registered for the fragment's whole life. Loads already launched run in their own scopes
        // and are not cancelled here.
        Context appContext = this.context;
        if (appContext != null) {
            ContentResolver contentResolver = appContext.getContentResolver();
            contentResolver.unregisterContentObserver(this.callObserver);
            contentResolver.unregisterContentObserver(this.contactsObserver);
            // flag inherited from the base fragment class
            super.onDestroy();
            return;
        }
        // Reached only if the fragment was never attached.
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }
}
