/*
 * Shows the device contacts as a sectioned, searchable list with a letter sidebar and an add
 * button, once read-contacts, write-contacts and call-phone permissions are all held.
 * checkContactPermission either starts a load and registers a contacts observer, or shows the
 * permission group; a permanent denial opens the system settings dialog, whose result reruns that
 * check. Loads go through loadContacts, which is started by the permission check, the observer,
 * the back handler and SearchQueryListener, and hands the work to ContactsInitJobKt.initContacts
 * on the IO dispatcher. mContext is set in onAttach and binding in onCreateView; most methods
 * throw UninitializedPropertyAccessException while either is null.
 */
package app.contacts.ui2;

import app.ui.callscreen.SectionedContactAdapter;
import app.push.TokenResponseParser;
import databinding.ContactFragmentBinding;
import ui.sectionheader.SectionItemDecoration;
import app.calls.helpers.AndroidUtilsKt;
import app.contact.model.AppContact;
import app.contacts.tasks.ContactEditClickListener;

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

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView;
import com.torteren.dialer.callscreen.contacts.views.search.ContactSearchView;
import com.torteren.dialer.callscreen.contacts.views.sidebar.SideBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public final class ContactListFragment extends Fragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Assigned in onCreateView only after every required child view is found, and it is null
     * before that.
     */
    public ContactFragmentBinding binding;
    /**
     * Main-looper handler given to the observer, so its onChange callbacks arrive on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance is kept so that onDestroyView unregisters the same object that
     * checkContactPermission registered.
     */
    public final ContactsObserver contactsObserver = new ContactsObserver();
    public boolean hasRegistered;
    public SectionItemDecoration adapter;
    public SectionedContactAdapter presenter;
    /**
     * Assigned in onAttach; the activity used for resources, the content resolver, analytics and
     * intents.
     */
    public FragmentActivity mContext;

    /**
     * This class never writes it after creation; SectionProvider reads it by position to place and
     * title the section headers.
     */
    public ArrayList<AppContact> contacts = new ArrayList<>();

    /**
     * Empty means no search is active. SearchQueryListener writes it, and the back handler tests
     * its length.
     */
    public String searchQuery = "";

    /**
     * All three must be held for hasPermissions to pass; with any one missing, the screen goes to
     * the permission-group state.
     */
    public final String[] requiredPermissions = new String[] {
            "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS",
            "android.permission.CALL_PHONE",
    };

    /**
     * Bound to this fragment so that its header answers follow whatever the contacts list holds at
     * call time.
     */
    public final SectionProvider sectionProvider = new SectionProvider(this);

    public ContactListFragment() {}

    /**
     * Request code 123 ties this method to EasyPermissions. When a request made with code 123 is
     * fully granted, the library calls this method again.
     */
    @AfterPermissionGranted(123)
    private void checkContactPermission() {
        ContactFragmentBinding binding;
        binding = this.binding;
        if (binding != null) {
            // The search view, list and sidebar are hidden in both outcomes below; this method
            // never shows them again.
            AndroidUtilsKt.setViewGone(binding.searchView, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding = this.binding;
        if (binding != null) {
            AndroidUtilsKt.setViewGone(binding.recyclerView, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding = this.binding;
        if (binding != null) {
            AndroidUtilsKt.setViewGone(binding.sideBar, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        FragmentActivity context = this.mContext;
        if (context != null) {
            String[] PERMISSIONS = this.requiredPermissions;
            // Arrays.copyOf hands the library a copy, so the field's array itself is not passed
            // out.
            if (EasyPermissions.hasPermissions(context, Arrays.copyOf(PERMISSIONS, PERMISSIONS.length))) {
                ContactFragmentBinding binding4 = this.binding;
                if (binding4 != null) {
                    binding4.progressIndicator.show();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ContactFragmentBinding binding5 = this.binding;
                if (binding5 != null) {
                    AndroidUtilsKt.setViewGone(binding5.group, true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The load starts before the observer is registered, so the first list does not
                // wait for a change in the provider.
                this.loadContacts();
                FragmentActivity context6 = this.mContext;
                if (context6 != null) {
                    ContentResolver contentResolver = context6.getContentResolver();
                    // Registered with descendants true, so a change to any contact row triggers a
                    // reload; onDestroyView() removes it.
                    contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, this.contactsObserver);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            } else {
                // Without every permission, the progress indicator is stopped and the group is
                // made visible in place of the list.
                ContactFragmentBinding binding6 = this.binding;
                if (binding6 != null) {
                    binding6.progressIndicator.hide();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ContactFragmentBinding binding7 = this.binding;
                if (binding7 != null) {
                    AndroidUtilsKt.setViewVisible(binding7.group, true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // View setup: logs a screen view, checks permissions and wires the add, permission and sidebar
        // handlers.
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "ContactFragment");
        bundle.putString("screen_class", "ContactFragment");
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
        // Runs after onCreateView, so binding and mContext are both set by this point.
        this.checkContactPermission();
        ContactFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ContactEditClickListener addClickListener = new ContactEditClickListener(4, this);
        binding.imageButton.setOnClickListener(addClickListener);
        ContactFragmentBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The permission button asks for the three permissions; a grant reruns
        // checkContactPermission through request code 123.
        View.OnClickListener permissionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyPermissions.requestPermissions(ContactListFragment.this,
                        getString(R.string.grand_permission_contact), 123,
                        Arrays.copyOf(requiredPermissions, requiredPermissions.length));
            }
        };
        binding1.button.setOnClickListener(permissionClickListener);
        ContactFragmentBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TokenResponseParser letterChangeListener = new TokenResponseParser(this);
        binding2.sideBar.setOnTouchLetterChangeListener(letterChangeListener);
    }

    /**
     * A tapped contact opens its details screen with the contact in the "app_contact" extra.
     */
    public final void onCardItemClick(AppContact contact) {
        Intent intent = new Intent(mContext, ContactInfoActivity.class);
        intent.putExtra("app_contact", contact);
        startActivity(intent);
    }

    /**
     * Left empty because a full grant of code 123 already reruns checkContactPermission through
     * its annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * The rationale callbacks take no action.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> permissions) {
        // Only request 123 is acted on. If the user has blocked any listed permission from being
        // asked again, a dialog leading to the app's system settings is shown; otherwise nothing
        // happens and the permission group stays visible.
        Intrinsics.checkNotNullParameter(permissions, "perms");
        if (requestCode == 123) {
            List<String> permissions1 = permissions;
            if (EasyPermissions.somePermissionPermanentlyDenied(this, permissions1)) {
                Context context = this.getContext();
                // Each text starts as null, so every isEmpty test passes and each value comes from
                // a resource: two app strings for the rationale and title, and the platform's OK
                // and Cancel labels for the buttons.
                String rationale = null;
                if (TextUtils.isEmpty(rationale))
                    rationale = context.getString(2131952027);

                String title = null;
                if (TextUtils.isEmpty(title))
                    title = context.getString(2131952097);

                String positiveButton = null;
                if (TextUtils.isEmpty(positiveButton))
                    positiveButton = context.getString(android.R.string.ok);

                String negativeButton = null;
                if (TextUtils.isEmpty(negativeButton))
                    negativeButton = context.getString(android.R.string.cancel);

                // 16061 is the request code that onActivityResult watches for to know the user
                // came back from this dialog.
                new AppSettingsDialog.Builder(this).setThemeResId(-1).setTitle(title).setRationale(rationale)
                        .setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(16061)
                        .build().show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings dialog, the permission state is read again, so a grant made
        // in settings takes effect without reopening the screen.
        if (requestCode == 16061) {
            this.checkContactPermission();
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Host must be FragmentActivity; any other context fails this cast at attach time.
        this.mContext = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity host = getActivity();
        if (host != null) {
            OnBackPressedDispatcher backDispatcher = host.getOnBackPressedDispatcher();
            OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    // Back first clears an active search, otherwise closes the screen
                    if (ContactListFragment.this.searchQuery.length() > 0) {
                        ContactFragmentBinding binding = ContactListFragment.this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The input view can be null, and it is cleared only when it is present.
                        TextView searchText = binding.searchView.searchInput;
                        if (searchText != null) {
                            searchText.setText("");
                        }
                        ContactListFragment.this.loadContacts();
                    } else {
                        // With no search active, the back press finishes the host activity instead
                        // of popping the fragment.
                        Activity activity = ContactListFragment.this.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            };
            backDispatcher.getClass();
            // With this fragment as lifecycle owner, the callback intercepts back presses only
            // while the fragment is started, and it is removed when the fragment is destroyed.
            backDispatcher.addCallback(this, backPressCallback);
        }
    }

    public final void loadContacts() {
        // Each call starts a separate coroutine in a new scope on the IO dispatcher, not tied to
        // the fragment's lifecycle, so rapid calls can run side by side and none is cancelled when
        // the view goes away.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> ContactsInitJobKt.initContacts(this, continuation));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied,
        // and on a full grant of code 123 it calls checkContactPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The status bar is recolored from a color resource before the layout is inflated; with no
        // activity or window this step is skipped.
        Activity activity = ContactListFragment.this.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                FragmentActivity context = this.mContext;
                if (context != null) {
                    window.setStatusBarColor(ContextCompat.getColor(context, 2131100469));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            }
        }

        // Inflated with attachToRoot false; the returned root is attached by the fragment manager.
        View inflate = inflater.inflate(2131558488, container, false);
        // Holds the id of the view being looked up, for the error below
        int i = 2131361921;
        // The lookups form one nested chain, and the first missing view ends it with i still set
        // to that view's id.
        AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, 2131361921);
        if (imageButton != null) {
            i = 2131361924;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131361924);
            if (button != null) {
                // The layout root must be a ConstraintLayout, and it becomes the binding's root.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i = 2131362295;
                Group group = (Group) ViewBindings.findChildViewById(inflate, 2131362295);
                if (group != null) {
                    i = 2131362297;
                    ContactSearchView searchView = (ContactSearchView) ViewBindings.findChildViewById(inflate, 2131362297);
                    if (searchView != null) {
                        i = 2131362429;
                        CircularProgressIndicator circularProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate, 2131362429);
                        if (circularProgress != null) {
                            i = 2131362454;
                            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131362454);
                            if (rvList != null) {
                                i = 2131362512;
                                SideBarView sideBarView = (SideBarView) ViewBindings.findChildViewById(inflate, 2131362512);
                                if (sideBarView != null) {
                                    i = 2131362610;
                                    // This view and the last text view looked up must exist, but
                                    // neither is passed into the binding.
                                    if (((AutofitTextView) ViewBindings.findChildViewById(inflate, 2131362610)) != null) {
                                        i = 2131362682;
                                        MaterialTextView emptyView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131362682);
                                        if (emptyView != null) {
                                            i = 2131362734;
                                            if (((MaterialTextView) ViewBindings.findChildViewById(inflate, 2131362734)) != null) {

                                                // Reached only when every lookup succeeded, so a
                                                // failed layout leaves binding null.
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
            }
        }

        // Example: if the search view is absent, i holds the search view's id and the exception
        // message ends with that view's resource name.
        String name = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onDestroyView() {
        // Teardown needs mContext for the content resolver; a null context throws before the base
        // class runs.
        FragmentActivity ctxt = this.mContext;
        if (ctxt != null) {
            ctxt.getContentResolver().unregisterContentObserver(contactsObserver);
            // The base-class call comes after the observer is removed.
            super.onDestroyView();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }

    /**
     * Reloads the list on any change reported for the contacts URI or any URI beneath it, with
     * callbacks delivered through the fragment's main-thread handler.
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
