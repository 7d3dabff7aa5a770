/*
 * Lists flash contacts in a RecyclerView. Each row shows a name or number, a photo and a button
 * whose tap hands the row's FlashContact to onFlashClick through FlashContactClickListener. The
 * list starts empty and lives in the public flashContacts field. FlashContactDiffCallback compares
 * an old and a new list so DiffUtil can work out moves and changes when the list is replaced.
 * onCreateViewHolder checks the row's three child views and onBindViewHolder fills them for each
 * position.
 */
package app.ui.callscreen;

import binding.FlashContactRowBinding;
import entities.FlashContact;
import app.contacts.tasks.ContactLoadHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FlashContactAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives.
     */
    public List<FlashContact> flashContacts = new ArrayList<>();
    public final ContactLoadHandler onFlashClick;

    public static final class FlashContactDiffCallback extends DiffUtil.Callback {
        public final List<FlashContact> newFlashContacts;
        public final List<FlashContact> oldFlashContacts;

        public FlashContactDiffCallback(List<FlashContact> list, List<FlashContact> list2) {
            this.oldFlashContacts = list;
            this.newFlashContacts = list2;
        }

        @Override
        public final boolean areContentsTheSame(int i2, int i3) {
            return Objects.equals(this.oldFlashContacts.get(i2), this.newFlashContacts.get(i3));
        }

        /**
         * Identity is the id field, compared with Objects.equals so two null ids count as the same
         * item; areContentsTheSame then decides whether a matched row changed, using
         * FlashContact's own equals.
         */
        @Override
        public final boolean areItemsTheSame(int i2, int i3) {
            FlashContact flashContact = this.oldFlashContacts.get(i2);
            FlashContact flashContact2 = this.newFlashContacts.get(i3);
            return Objects.equals(flashContact.id, flashContact2.id);
        }

        @Override
        public final int getNewListSize() {
            return this.newFlashContacts.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldFlashContacts.size();
        }
    }

    public static final class FlashContactViewHolder extends RecyclerView.ViewHolder {
        public final FlashContactRowBinding binding;

        public FlashContactViewHolder(FlashContactRowBinding flashContactRowBinding) {
            // The binding's root is cast back to ConstraintLayout, the type onCreateViewHolder
            // built it with.
            super((ConstraintLayout) flashContactRowBinding.root);
            this.binding = flashContactRowBinding;
        }
    }

    /**
     * onFlashClick is fixed at construction, and every button tap in every row goes to it.
     */
    public FlashContactAdapter(ContactLoadHandler contactLoadHandler) {
        this.onFlashClick = contactLoadHandler;
    }

    @Override
    public final int getItemCount() {
        return this.flashContacts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        // Each bind sets the name, the photo and a fresh click listener, since a recycled holder
        // still carries the previous contact's values.
        FlashContactViewHolder flashContactViewHolder2 = (FlashContactViewHolder) viewHolder;
        FlashContact flashContact = this.flashContacts.get(i2);
        FlashContactRowBinding flashContactRowBinding = flashContactViewHolder2.binding;
        ((MaterialTextView) flashContactRowBinding.name).setText(flashContact.nameOrNumber);
        // The photo is set when photoUri is non-empty; otherwise the placeholder replaces a recycled image.
        if (flashContact.photoUri.length() > 0) {
            ((SimpleDraweeView) flashContactRowBinding.photo).setImageRequest(ImageRequest.fromUri(flashContact.photoUri));
        } else {
            ((SimpleDraweeView) flashContactRowBinding.photo).setImageURI((String) null);
        }
        ((AppCompatImageButton) flashContactRowBinding.button).setOnClickListener(new FlashContactClickListener(this, flashContact));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558508, viewGroup, false);
        // missingId follows the lookups so the thrown exception names the first child view not
        // found; when the button exists but the photo is absent, the message names the photo's
        // resource.
        int missingId = 2131361974;
        AppCompatImageButton button = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361974);
        if (button != null) {
            missingId = 2131362202;
            SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(view, 2131362202);
            if (photo != null) {
                missingId = 2131362680;
                MaterialTextView name = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362680);
                if (name != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    FlashContactRowBinding flashContactRowBinding = new FlashContactRowBinding(root, button, photo, name);
                    return new FlashContactViewHolder(flashContactRowBinding);
                }
            }
        }
        // A NullPointerException here signals a layout that lacks a required child, not a null
        // argument.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
