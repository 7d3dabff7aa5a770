/*
 * Handles a dial request. The number comes from the intent data, and when the app is the default
 * dialer the call is placed once both phone permissions are held, after which the activity
 * finishes. When the app is not the default dialer, a prompt group is shown instead, and
 * requestDefaultDialer asks the system for the role through dialerResultLauncher. Permission
 * requests use EasyPermissions with request code 123: a grant reaches callNow through its
 * annotation, and a permanent denial opens the app settings dialog with code 16061, whose return
 * runs checkAndCall again. Back presses are swallowed.
 */
package com.torteren.dialer.callscreen.contacts.activities;

import app.contacts.tasks.ActionClickListener3;
import app.contacts.tasks.ImmersiveActivity;
import app.contacts.tasks.MultiCallbackAdapter;
import app.contacts.tasks.RoleRequestHelper;
import app.contacts.tasks.VoicemailClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import emptystate.EmptyStateBinding;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;

import databinding.DialerBinding;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class DialerActivity extends ImmersiveActivity implements EasyPermissions.PermissionCallbacks {
    public static final int INIT_MARKER = 0;
    /**
     * Scheme-specific part of the intent data, for example 5551234 from tel:5551234; null when the
     * intent has no data, in which case callNow places no call but still finishes.
     */
    public String phoneNumber;
    /**
     * Registered in onCreate with MultiCallbackAdapter as its result callback; if it is still
     * null, requestDefaultDialer turns that into a toast through its catch block.
     */
    public ActivityResultLauncher dialerResultLauncher;
    public final Object binding;
    /**
     * Both permissions must be held; the same array is used for checking and for requesting, and
     * it is copied each time before being passed on.
     */
    public final String[] permissions;

    public DialerActivity() {
        binding = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                LayoutInflater layoutInflater = DialerActivity.this.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
                // Required views are checked the same way as on the block-list screen, with
                // missingId naming the first absent one in the exception.
                View view = layoutInflater.inflate(2131558435, null, false);
                int missingId = 2131361924;
                MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131361924);
                if (button != null) {
                    missingId = 2131362136;
                    FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, 2131362136);
                    if (container != null) {
                        missingId = 2131362278;
                        View emptyStateView = ViewBindings.findChildViewById(view, 2131362278);
                        if (emptyStateView != null) {
                            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);
                            missingId = 2131362295;
                            Group group = (Group) ViewBindings.findChildViewById(view, 2131362295);
                            if (group != null) {
                                missingId = 2131362507;
                                // The shimmer and the text view are only checked for existence;
                                // the binding keeps the button, the container, the empty state and
                                // the group.
                                if ((ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131362507) != null) {
                                    missingId = 2131362610;
                                    if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131362610) != null) {
                                        return new DialerBinding((ConstraintLayout) view, button, container, emptyState, group);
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
        permissions = new String[]{"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE"};
    }

    /**
     * EasyPermissions calls this method when request 123 ends with every permission granted. It
     * checks again itself, so a call without both permissions does nothing, and finish runs only
     * after that check passes.
     */
    @AfterPermissionGranted(123)
    private final void callNow() {
        String[] strArr = this.permissions;
        if (EasyPermissions.hasPermissions(this, (String[]) Arrays.copyOf(strArr, strArr.length))) {
            String str = this.phoneNumber;
            if (str != null) {
                CallHelpersKt.callNumber(this, str, false);
            }
            finish();
        }
    }

    /**
     * Same role request as on the block-list screen: the RoleManager intent on API 29 and above,
     * and the telecom change-default-dialer action with this app's package name below that.
     * Results go to MultiCallbackAdapter, and any exception, including an unregistered launcher,
     * shows a toast.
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
            AndroidUtilsKt.showToastResource(this, R.string.could_not_open_settings_please);
        }
    }

    /**
     * Calls immediately when both permissions are held. Otherwise it asks with the rationale
     * string and code 123, and the answer comes back through onRequestPermissionsResult to either
     * callNow or onPermissionsDenied.
     */
    public final void checkAndCall() {
        String[] strArr = this.permissions;
        if (EasyPermissions.hasPermissions(this, (String[]) Arrays.copyOf(strArr, strArr.length))) {
            callNow();
            return;
        }
        EasyPermissions.requestPermissions(this, AndroidUtilsKt.getStringRes(this, R.string.string_phone_and_you_can_call_emergency_numbers), 123, (String[]) Arrays.copyOf(strArr, strArr.length));
    }

    public final DialerBinding getBinding() {
        return (DialerBinding) ((Lazy) binding).getValue();
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        // Only the call-permission request is handled; other codes are ignored.
        if (requestCode != 123) {
            return;
        }
        PermissionHelper<? extends Activity> permissionHelper = PermissionHelper.newInstance(this);
        Iterator<String> it = perms.iterator();
        String str = null;
        // Stops at the first denied permission that no longer shows a rationale; if every denied
        // permission still shows one, no dialog appears.
        while (it.hasNext()) {
            // A permission that no longer asks for a rationale was denied for good.
            if (!permissionHelper.shouldShowRequestPermissionRationale(it.next())) {
                String str2 = "";
                // str is null here, so the rationale falls back to the permissions-denied string;
                // the title likewise falls back to its string resource, and the buttons to the
                // platform OK and Cancel labels.
                String string = true ^ TextUtils.isEmpty(str) ? str : getString(R.string.permissions_denied);
                if (!TextUtils.isEmpty(null)) {
                    str2 = null;
                }
                // Code 16061 is the one onActivityResult waits for when the user comes back from
                // the settings screen.
                new AppSettingsDialog.Builder(this).setThemeResId(-1).setRationale(string).setTitle(!TextUtils.isEmpty(str2) ? str2 : getString(R.string.you_have_denied_one_or_more_permission)).setPositiveButton(!TextUtils.isEmpty(null) ? null : getString(android.R.string.ok)).setNegativeButton(!TextUtils.isEmpty(null) ? null : getString(android.R.string.cancel)).setRequestCode(16061).build().show();
                return;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app settings dialog: permissions may have been granted there, so the check
        // and the call run again, and a permission that is still missing triggers a new request.
        if (requestCode == 16061) {
            checkAndCall();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
        ((MaterialTextView) getBinding().emptyState.messageView).setText(String.format(AndroidUtilsKt.getStringRes(this, R.string.all_set_to_hide_numbers_tag_x_s_as), Arrays.copyOf(new Object[]{AndroidUtilsKt.getStringRes(this, R.string.add_number)}, 1)));
        Uri data = getIntent().getData();
        this.phoneNumber = data != null ? data.getSchemeSpecificPart() : null;
        // When the app is not the default dialer, no call is attempted and only the prompt group
        // is shown.
        if (CallHelpersKt.isDefaultDialer(this)) {
            checkAndCall();
        } else {
            AndroidUtilsKt.setViewVisible(getBinding().group, true);
        }
        getBinding().button.setOnClickListener(new ActionClickListener3(1, this));
        getBinding().container.setOnClickListener(new VoicemailClickListener(0, this));
        // Registered after checkAndCall, but still within onCreate, as the activity result API
        // requires.
        this.dialerResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallbackAdapter(0, this));
        // Back never closes this screen; in this class, the finish in callNow is the exit.
        getOnBackPressedDispatcher().addCallback(new BackPressCallback(true));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what dispatches the result to onPermissionsDenied and
        // to the annotated callNow; without it neither would run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
    }
}
