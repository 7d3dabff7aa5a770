package app.contacts.ui2;

import app.ui.callscreen.SectionedContactAdapter;
import callbacks.LetterChangeListener;
import databinding.ContactFragmentBinding;
import decoration.SectionItemDecoration;
import app.calls.helpers.AndroidUtilsKt;
import tasks.ContactAddClickListener;
import app.contacts.tasks.ContactEditClickListener;

import W6.S_2;

import android.app.Activity;
import android.content.ContentResolver;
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView;
import com.torteren.dialer.callscreen.contacts.views.search.ContactSearchView;
import com.torteren.dialer.callscreen.contacts.views.sidebar.SideBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Contact list screen: checks permissions, loads contacts off a job, groups them by first
 * character and reloads when the contacts provider changes.
 */
public final class ContactListFragment extends m0.i implements p7.c_2.a_2, p7.c_2.b_2 {
    public ContactFragmentBinding binding;
    /**
     * Main-looper handler, so observer callbacks and the reloads they trigger start on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ContactsObserver contactsObserver = new ContactsObserver();
    public boolean needsRefresh;
    public SectionItemDecoration adapter;
    public SectionedContactAdapter presenter;
    public m0.q_2 mContext;

    /**
     * Read by SectionProvider by position; it must stay in the same order as the adapter's items.
     */
    public ArrayList contacts = new ArrayList();

    /**
     * An empty query means no search is active; the back handler relies on this.
     */
    public String searchQuery = "";

    public final String[] requiredPermissions = new String[] {
            "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS",
            "android.permission.CALL_PHONE",
    };

    /**
     * Created with the field initialisers, so it already exists before onCreateView builds the
     * list.
     */
    public final SectionProvider sectionProvider = new SectionProvider(this);

    public ContactListFragment() {}

    /**
     * Rerun under request code 123 when permissions are granted; the dialog path below reruns it
     * with 16061.
     */
    @p7.a_2(123)
    private void checkContactPermission() {
        ContactFragmentBinding binding;
        binding = this.binding;
        if (binding != null) {
            // List, search and sidebar start hidden and are revealed only once contacts have
            // loaded.
            AndroidUtilsKt.setViewGone(binding.searchView, true);
        } else {
            N6.k_2.g("binding");
            throw null;
        }
        binding = this.binding;
        if (binding != null) {
            AndroidUtilsKt.setViewGone(binding.recyclerView, true);
        } else {
            N6.k_2.g("binding");
            throw null;
        }
        binding = this.binding;
        if (binding != null) {
            AndroidUtilsKt.setViewGone(binding.sideBar, true);
        } else {
            N6.k_2.g("binding");
            throw null;
        }

        m0.q_2 context = this.mContext;
        if (context != null) {
            String[] PERMISSIONS = this.requiredPermissions;
            // All three permissions must be granted; if any one is missing the permission prompt
            // group is shown.
            if (p7.c_2.a(context, Arrays.copyOf(PERMISSIONS, PERMISSIONS.length))) {
                ContactFragmentBinding binding4 = this.binding;
                if (binding4 != null) {
                    binding4.progressIndicator.d();
                } else {
                    N6.k_2.g("binding");
                    throw null;
                }

                ContactFragmentBinding binding5 = this.binding;
                if (binding5 != null) {
                    AndroidUtilsKt.setViewGone(binding5.group, true);
                } else {
                    N6.k_2.g("binding");
                    throw null;
                }

                this.loadContacts();
                m0.q_2 context6 = this.mContext;
                if (context6 != null) {
                    ContentResolver contentResolver = context6.getContentResolver();
                    // Registered with descendants true, so a change to any contact row triggers a
                    // reload; z() removes it.
                    contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, this.contactsObserver);
                } else {
                    N6.k_2.g("mContext");
                    throw null;
                }
            } else {
                ContactFragmentBinding binding6 = this.binding;
                if (binding6 != null) {
                    binding6.progressIndicator.b();
                } else {
                    N6.k_2.g("binding");
                    throw null;
                }

                ContactFragmentBinding binding7 = this.binding;
                if (binding7 != null) {
                    AndroidUtilsKt.setViewVisible(binding7.group, true);
                } else {
                    N6.k_2.g("binding");
                    throw null;
                }
            }
        } else {
            N6.k_2.g("mContext");
            throw null;
        }
    }

    @Override
    public void G(View view) {
        // View setup: logs a screen view, checks permissions and wires the add, edit and sidebar
        // handlers.
        N6.k_2.e(view, "view");
        m0.q_2 context = this.mContext;
        if (context == null) {
            N6.k_2.g("mContext");
            throw null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "ContactFragment");
        bundle.putString("screen_class", "ContactFragment");
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
        // Runs before the handlers are set, so a first load can begin while the buttons are still
        // being wired.
        this.checkContactPermission();
        ContactFragmentBinding binding = this.binding;
        if (binding == null) {
            N6.k_2.g("binding");
            throw null;
        }
        ContactAddClickListener addClickListener = new ContactAddClickListener(4, this);
        binding.imageButton.setOnClickListener(addClickListener);
        ContactFragmentBinding binding1 = this.binding;
        if (binding1 == null) {
            N6.k_2.g("binding");
            throw null;
        }
        ContactEditClickListener editClickListener = new ContactEditClickListener(2, this);
        binding1.button.setOnClickListener(editClickListener);
        ContactFragmentBinding binding2 = this.binding;
        if (binding2 == null) {
            N6.k_2.g("binding");
            throw null;
        }
        LetterChangeListener letterChangeListener = new LetterChangeListener(this);
        binding2.sideBar.setOnTouchLetterChangeListener(letterChangeListener);
    }

    @Override
    public void s(ArrayList arrayList) {
    }

    @Override
    public void i(int requestCode, List<String> permissions) {
        N6.k_2.e(permissions, "perms");
        if (requestCode == 123) {
            List<String> permissions1 = permissions;
            // Only when a permission is permanently denied does the app-settings dialog appear; a
            // normal denial shows nothing.
            if (p7.c_2.f(this, permissions1)) {
                Context context = this.h();
                String title = null;
                // Each text starts as null, so the default string is always chosen.
                if (TextUtils.isEmpty(title))
                    title = context.getString(2131952027);

                String rationale = null;
                if (TextUtils.isEmpty(rationale))
                    rationale = context.getString(2131952097);

                String positiveButton = null;
                if (TextUtils.isEmpty(positiveButton))
                    positiveButton = context.getString(android.R.string.ok);

                String negativeButton = null;
                if (TextUtils.isEmpty(negativeButton))
                    negativeButton = context.getString(android.R.string.cancel);

                (new p7.b_2(this, -1, title, rationale, positiveButton, negativeButton, 16061)).b();
            }
        }
    }

    @Override
    public void v(int requestCode, int resultCode, Intent data) {
        super.v(requestCode, resultCode, data);
        // Coming back from the settings screen rechecks permissions and loads contacts if they are
        // now granted.
        if (requestCode == 16061) {
            this.checkContactPermission();
        }
    }

    @Override
    public void w(Context context) {
        N6.k_2.e(context, "context");
        super.w(context);
        // Host must be m0.q_2; any other context fails this cast at attach time.
        this.mContext = (m0.q_2) context;
    }

    @Override
    public void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);
        c.i host = f();
        if (host != null) {
            c.E_2 backDispatcher = host.a();
            // Enabled from creation, so this callback always handles back while the fragment is
            // attached.
            c.y_2 backPressCallback = new c.y_2(true) {
                @Override
                public final void b() {
                    // Back first clears an active search, otherwise closes the screen
                    if (ContactListFragment.this.searchQuery.length() > 0) {
                        ContactFragmentBinding binding = ContactListFragment.this.binding;
                        if (binding == null) {
                            N6.k_2.g("binding");
                            throw null;
                        }
                        TextView searchText = binding.searchView.searchText;
                        if (searchText != null) {
                            // Clearing the text may also fire the search listener, which sets the
                            // query to empty and reloads again.
                            searchText.setText("");
                        }
                        ContactListFragment.this.loadContacts();
                    } else {
                        Activity activity = ContactListFragment.this.f();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            };
            backDispatcher.getClass();
            backDispatcher.a(backPressCallback);
        }
    }

    public final void loadContacts() {
        // Each call launches a new job; rapid typing or provider changes can start several
        // overlapping loads.
        W6.e_2.e(W6.E_2.a(S_2.b), null, null, new ContactsInitJob(this, null), 3);
    }

    @Override
    public void C(int requestCode, String[] permissions, int[] grantResults) {
        N6.k_2.e(permissions, "permissions");
        N6.k_2.e(grantResults, "grantResults");
        p7.c_2.b(requestCode, permissions, grantResults, this);
    }

    @Override
    public View y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        N6.k_2.e(inflater, "inflater");
        Activity activity = ContactListFragment.this.f();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                m0.q_2 context = this.mContext;
                if (context != null) {
                    // Status bar colour is set before the layout inflates, using mContext, so
                    // attach must come first.
                    window.setStatusBarColor(G.a_2.b_2.a(context, 2131100469));
                } else {
                    N6.k_2.g("mContext");
                    throw null;
                }
            }
        }

        View inflate = inflater.inflate(2131558488, container, false);
        // Holds the id of the view being looked up, for the error below
        int i = 2131361921;
        // Each required view is looked up in turn; the first one missing leaves its id in i for
        // the exception.
        AppCompatImageButton imageButton = (AppCompatImageButton) B6.a_2.e(inflate, 2131361921);
        if (imageButton != null) {
            i = 2131361924;
            MaterialButton button = (MaterialButton) B6.a_2.e(inflate, 2131361924);
            if (button != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i = 2131362295;
                Group group = (Group) B6.a_2.e(inflate, 2131362295);
                if (group != null) {
                    i = 2131362297;
                    ContactSearchView searchView = (ContactSearchView) B6.a_2.e(inflate, 2131362297);
                    if (searchView != null) {
                        i = 2131362429;
                        CircularProgressIndicator circularProgress = (CircularProgressIndicator) B6.a_2.e(inflate, 2131362429);
                        if (circularProgress != null) {
                            i = 2131362454;
                            RecyclerView rvList = (RecyclerView) B6.a_2.e(inflate, 2131362454);
                            if (rvList != null) {
                                i = 2131362512;
                                SideBarView sideBarView = (SideBarView) B6.a_2.e(inflate, 2131362512);
                                if (sideBarView != null) {
                                    i = 2131362610;
                                    // Present only to check it exists; it is not kept in the
                                    // binding.
                                    if (((AutofitTextView) B6.a_2.e(inflate, 2131362610)) != null) {
                                        i = 2131362682;
                                        MaterialTextView emptyView = (MaterialTextView) B6.a_2.e(inflate, 2131362682);
                                        if (emptyView != null) {
                                            i = 2131362734;
                                            if (((MaterialTextView) B6.a_2.e(inflate, 2131362734)) != null) {

                                                binding = new ContactFragmentBinding(
                                                    constraintLayout,
                                                    imageButton,
                                                    button,
                                                    group,
                                                    searchView,
                                                    circularProgress,
                                                    rvList,
                                                    sideBarView,
                                                    emptyView
                                                );

                                                N6.k_2.d(constraintLayout, "getRoot(...)");
                                                return constraintLayout;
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

        String name = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void z() {
        m0.q_2 ctxt = this.mContext;
        if (ctxt != null) {
            ctxt.getContentResolver().unregisterContentObserver(contactsObserver);
            // Sets the base-class flag that a destroy override must set, after the observer is
            // removed.
            this.a0 = true;
        } else {
            N6.k_2.g("mContext");
            throw null;
        }
    }

    /**
     * Reloads the list on any provider change, including ones made by this app.
     */
    public final class ContactsObserver extends ContentObserver {
        public ContactsObserver() {
            super(ContactListFragment.this.handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ContactListFragment.this.loadContacts();
        }
    }
}
