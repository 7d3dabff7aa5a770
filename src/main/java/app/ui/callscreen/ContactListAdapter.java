/*
 * Shows conference call participants in a RecyclerView, one row per CallConference held in the
 * contacts list. onCreateViewHolder inflates each row and checks its four child views.
 * onBindViewHolder fills them and shows or hides the call and delete buttons from the
 * participant's canSplit and canEnd flags. Taps go through ContactCallClickListener and
 * ContactActionClickListener with selector 0, which read this adapter's onCallClick and
 * onDeleteClick callbacks and hand them the participant's call.
 */
package app.ui.callscreen;

import databinding.ContactRowBinding;
import app.calls.helpers.AndroidUtilsKt;
import app.contact.model.CallConference;
import app.contacts.tasks.CallConferenceAction;
import app.contacts.tasks.CallDisconnectAction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public final class ContactListAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by getItemCount and onBindViewHolder; it is public and may be swapped, and
     * nothing in this class notifies the RecyclerView when that happens.
     */
    public ArrayList<CallConference> contacts;
    public final CallConferenceAction onCallClick;
    public final CallDisconnectAction onDeleteClick;

    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final ContactRowBinding binding;

        public ContactViewHolder(ContactRowBinding contactRowBinding) {
            super(contactRowBinding.root);
            this.binding = contactRowBinding;
        }
    }

    public ContactListAdapter(ArrayList<CallConference> arrayList, CallConferenceAction callConferenceAction, CallDisconnectAction callDisconnectAction) {
        this.contacts = arrayList;
        this.onCallClick = callConferenceAction;
        this.onDeleteClick = callDisconnectAction;
    }

    @Override
    public final int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        CallConference callConference2 = this.contacts.get(i2);
        // photoUri must not be null; an empty string clears whatever image the recycled row last
        // showed.
        int length = callConference2.photoUri.length();
        ContactRowBinding binding = contactViewHolder.binding;
        if (length > 0) {
            binding.photo.setImageRequest(ImageRequest.fromUri(callConference2.photoUri));
        } else {
            binding.photo.setImageURI((String) null);
        }
        // Visibility is reapplied on every bind because a recycled row keeps the state its
        // previous participant left; a participant that cannot be split loses the call button.
        AndroidUtilsKt.setViewGone(binding.callButton, !callConference2.canSplit);
        View deleteButton = binding.deleteButton;
        AndroidUtilsKt.setViewGone(deleteButton, !callConference2.canEnd);
        String name = callConference2.name;
        // Falls back to the number when there is no name
        String str = name.length() == 0 ? callConference2.number : name;
        binding.nameText.setText(str);
        // Listeners are recreated per bind so each one captures the participant now shown;
        // selector 0 routes them to onCallClick and onDeleteClick.
        binding.callButton.setOnClickListener(new ContactCallClickListener(this, callConference2, 0));
        deleteButton.setOnClickListener(new ContactActionClickListener(this, callConference2, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558500, viewGroup, false);
        // missingId is updated before each lookup, so when a child view is absent the exception
        // names the resource that failed; the root itself is cast to ConstraintLayout without a
        // check.
        int missingId = 2131361934;
        AppCompatImageButton deleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361934);
        if (deleteButton != null) {
            missingId = 2131361935;
            AppCompatImageButton callButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361935);
            if (callButton != null) {
                missingId = 2131362202;
                SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(view, 2131362202);
                if (photo != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    missingId = 2131362646;
                    MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362646);
                    if (nameText != null) {
                        ContactRowBinding contactRowBinding = new ContactRowBinding(root, deleteButton, callButton, photo, nameText);
                        return new ContactViewHolder(contactRowBinding);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message comes from getResourceName of the
        // last recorded ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
