/*
 * Dispatches a click to one of five actions by actionId, casting target to the type each action
 * expects. Id 0 calls requestDefaultDialer on a BlockedNumberActivity. Id 1 either answers the
 * active call or clears call state on the call screen. Id 2 resets a callback form. Id 3 requests
 * contact permissions for the favorites list. Any higher id opens the app's store page from
 * settings. A target of the wrong type for its id fails with ClassCastException.
 */
package app.contacts.tasks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.telecom.Call;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import app.calls.helpers.AndroidUtilsKt;
import app.callback.ui.CallbackFormFragment;
import app.contacts.ui2.FavoriteFragment;
import app.contacts.ui2.SettingsFragment;
import databinding.CallbackFormBinding;
import app.flash.FlashController;
import calls.CallManager;
import androidx.fragment.app.FragmentActivity;
import pub.devrel.easypermissions.EasyPermissions;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;
import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

import java.util.Arrays;

public final class MiscClickListener implements View.OnClickListener {
    final public int actionId;
    final public Object target;

    public MiscClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                final BlockedNumberActivity t0 = (BlockedNumberActivity) target;
                int position = BlockedNumberActivity.defaultPosition;
                t0.requestDefaultDialer();
                break;
            case 1:
                final CallScreenActivity t1 = (CallScreenActivity) target;
                // When swapButtons is true this button answers the active call; when it is false
                // the same button clears the call state instead.
                if (t1.swapButtons) {
                    Call currentCall = CallManager.activeCall;
                    if (currentCall != null) {
                        // A video state of 0 answers the call as audio only; if no call is active
                        // the answer is skipped, but the flash is still stopped.
                        currentCall.answer(0);
                    }
                    FlashController.INSTANCE.stop();
                } else {
                    CallScreenActivity.clearCallState(t1);
                }
                break;
            case 2:
                final CallbackFormFragment t2 = (CallbackFormFragment) target;
                CallbackFormBinding binding = t2.binding;
                // Each read of t2.binding below is checked separately and throws
                // UninitializedPropertyAccessException when null, so the whole reset needs the
                // form's binding to be set.
                if (binding != null) {
                    AndroidUtilsKt.setViewVisible(binding.photoView, true);
                    CallbackFormBinding photoText = t2.binding;
                    if (photoText != null) {
                        // The name is read from the input at click time, so the chosen drawable
                        // reflects whatever is typed when the button is pressed.
                        Editable nameText = photoText.nameInput.getText();
                        // A blank name (empty or whitespace, as judged by isBlank) selects the
                        // misseddr drawable; any other name selects missed.
                        if (AndroidUtilsKt.isBlank(String.valueOf(nameText))) {
                            binding = t2.binding;
                            if (binding != null) {
                                FragmentActivity blankContext = t2.context;
                                if (blankContext == null) {
                                    // This error reports the context field under the name
                                    // mContext.
                                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                    throw null;
                                }
                                // AppCompatResources resolves the drawable against the fragment's
                                // context, which must be set or the click throws.
                                Drawable blankDrawable = AppCompatResources.getDrawable(blankContext, R.drawable.misseddr);
                                binding.photoView.setImageDrawable(blankDrawable);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            binding = t2.binding;
                            if (binding != null) {
                                FragmentActivity namedContext = t2.context;
                                if (namedContext == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                    throw null;
                                }

                                Drawable namedDrawable = AppCompatResources.getDrawable(namedContext, R.drawable.missed);
                                binding.photoView.setImageDrawable(namedDrawable);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        binding = t2.binding;
                        if (binding != null) {
                            // All four check boxes are cleared before the root view, buttons and
                            // footer are hidden, so the form is hidden with no option ticked.
                            binding.checkA.setChecked(false);
                            binding = t2.binding;
                            if (binding != null) {
                                binding.checkB.setChecked(false);
                                binding = t2.binding;
                                if (binding != null) {
                                    binding.checkC.setChecked(false);
                                    binding = t2.binding;
                                    if (binding != null) {
                                        binding.checkD.setChecked(false);
                                        binding = t2.binding;
                                        if (binding != null) {
                                            AppCompatImageButton cancelButton = binding.cancelButton;
                                            AppCompatImageButton saveButton = binding.saveButton;
                                            AndroidUtilsKt.hideViews(binding.rootView, cancelButton, saveButton, binding.footer);
                                        } else {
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
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            case 3:
                final FavoriteFragment t3 = (FavoriteFragment) target;
                // mContext must be assigned before the click; otherwise
                // UninitializedPropertyAccessException is thrown and no permission request is
                // made.
                Context favContext = t3.mContext;
                if (favContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // The rationale text comes from grand_permission_contact_fav, and EasyPermissions
                // shows it when an explanation is needed before asking.
                String message = AndroidUtilsKt.getStringRes(favContext, R.string.grand_permission_contact_fav);
                String[] permissions = t3.requiredPermissions;
                // Request code 123 identifies this request when EasyPermissions delivers the
                // result to the fragment; Arrays.copyOf passes a copy of requiredPermissions as
                // the varargs array.
                EasyPermissions.requestPermissions(t3, message, 123, Arrays.copyOf(permissions, permissions.length));
                break;
            default:
                final SettingsFragment t4 = (SettingsFragment) target;
                Context settingsContext = t4.mContext;
                // The store link is opened through the fragment's context, which must already be
                // set.
                if (settingsContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                Uri uri = Uri.parse("market://details?id=" + settingsContext.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // NO_HISTORY | MULTIPLE_TASK | NEW_DOCUMENT
                intent.addFlags(1208483840);
                // If no app handles market: URIs, startActivity throws ActivityNotFoundException
                // and the same page is opened as an http web link instead; the fallback intent
                // gets none of the added flags.
                try {
                    settingsContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    settingsContext.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + settingsContext.getPackageName())));
                }
        }
    }
}
