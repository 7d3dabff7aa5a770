/*
 * Shows contacts as swipe-to-reveal rows in a RecyclerView, with one SwipeStateManager shared by
 * all rows that keys each row's reveal state by contactId. Each bind fills the name and photo and
 * attaches three listeners. The call button goes through ContactMenuClickListener to onCallClick,
 * the row content through ContactRowClickListener to onContactClick, and the delete button through
 * RowActionClickListener to onDeleteClick. SwipeContactDiffCallback matches old and new contacts
 * by contactId and compares their contents with equals for DiffUtil updates.
 */
package app.ui.callscreen;

import databinding.SwipeContactRowBinding;
import app.contacts.ui2.ContactCallLambda;
import app.contacts.ui2.OpenContactLambda;
import app.contact.model.AppContact;
import app.contacts.tasks.ActionDispatcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.views.swipe.SwipeRevealLayout;
import com.torteren.dialer.callscreen.contacts.views.swipe.SwipeStateManager;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Contact rows that can be swiped open; the shared SwipeStateManager tracks which layout is revealed.
 */
public final class SwipeContactAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by getItemCount and onBindViewHolder; nothing in this class notifies the
     * RecyclerView when the list is replaced.
     */
    public ArrayList<AppContact> contacts;
    public final ActionDispatcher onContactClick;
    public final OpenContactLambda onCallClick;
    public final ContactCallLambda onDeleteClick;
    /**
     * One manager per adapter, created with it, so the swipe state of every row in this list lives
     * in one place across rebinds.
     */
    public final SwipeStateManager swipeHelper = new SwipeStateManager();

    public static final class SwipeContactDiffCallback extends DiffUtil.Callback {
        public final ArrayList<AppContact> oldList;
        public final ArrayList<AppContact> newList;

        public SwipeContactDiffCallback(ArrayList<AppContact> oldContacts, ArrayList<AppContact> newContacts) {
            this.oldList = oldContacts;
            this.newList = newContacts;
        }

        @Override
        public final boolean areItemsTheSame(int i, int i2) {
            // Identity is contactId, the same value onBindViewHolder turns into the swipe
            // manager's key, so a contact keeps its key across list updates.
            return this.oldList.get(i).contactId == this.newList.get(i2).contactId;
        }

        @Override
        public final boolean areContentsTheSame(int i, int i2) {
            return Objects.equals(this.oldList.get(i), this.newList.get(i2));
        }

        @Override
        public final int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldList.size();
        }
    }

    public static final class SwipeContactViewHolder extends RecyclerView.ViewHolder {
        public final SwipeContactRowBinding binding;

        public SwipeContactViewHolder(SwipeContactRowBinding swipeContactRowBinding) {
            super(swipeContactRowBinding.root);
            this.binding = swipeContactRowBinding;
        }
    }

    /**
     * The three callbacks are fixed at construction; the row listeners read them from these fields
     * at click time.
     */
    public SwipeContactAdapter(ArrayList<AppContact> arrayList, ActionDispatcher onContactClick, OpenContactLambda openContactLambda, ContactCallLambda contactCallLambda) {
        this.contacts = arrayList;
        this.onContactClick = onContactClick;
        this.onCallClick = openContactLambda;
        this.onDeleteClick = contactCallLambda;
    }

    @Override
    public final int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SwipeContactViewHolder swipeContactViewHolder2 = (SwipeContactViewHolder) viewHolder;
        // The contact is captured per bind so the three listeners act on the contact now shown,
        // not the one the recycled holder showed before.
        AppContact appContact = this.contacts.get(i);
        AppContact appContact2 = appContact;
        // Only one row may stay open; set again at every bind.
        this.swipeHelper.exclusiveMode = true;
        SwipeContactRowBinding swipeContactRowBinding = swipeContactViewHolder2.binding;
        // Keys the swipe state by contactId, so a recycled layout takes the open or closed state
        // of its new contact; the row is then closed.
        this.swipeHelper.bindItem(swipeContactRowBinding.swipeLayout, String.valueOf(appContact2.contactId));
        this.swipeHelper.closeItem(String.valueOf(appContact2.contactId));
        swipeContactRowBinding.nameText.setText(appContact2.name);
        // An empty photoUri clears the recycled row's previous image.
        if (appContact2.photoUri.length() > 0) {
            swipeContactRowBinding.photo.setImageRequest(ImageRequest.fromUri(appContact2.photoUri));
        } else {
            swipeContactRowBinding.photo.setImageURI((String) null);
        }
        // Call button tap: mode 0 of ContactMenuClickListener passes the contact to onCallClick.
        swipeContactRowBinding.callButton.setOnClickListener(new ContactMenuClickListener(this, 0, appContact2));
        swipeContactRowBinding.contentLayout.setOnClickListener(new ContactRowClickListener(this, appContact2));
        // Delete tap: mode 0 of RowActionClickListener passes the contact to onDeleteClick.
        swipeContactRowBinding.deleteButton.setOnClickListener(new RowActionClickListener(this, appContact2, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558507, viewGroup, false);
        // missingId follows the six lookups so the exception names the first missing child; a
        // layout without the photo view fails with the photo's resource name.
        int missingId = 2131361952;
        AppCompatImageButton callButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361952);
        if (callButton != null) {
            missingId = 2131361974;
            FrameLayout deleteButton = (FrameLayout) ViewBindings.findChildViewById(view, 2131361974);
            if (deleteButton != null) {
                missingId = 2131362202;
                SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(view, 2131362202);
                if (photo != null) {
                    missingId = 2131362302;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362302);
                    if (contentLayout != null) {
                        // The inflated root itself is the SwipeRevealLayout, so it fills both the
                        // root and the swipeLayout slots of the binding.
                        SwipeRevealLayout swipeLayout = (SwipeRevealLayout) view;
                        missingId = 2131362680;
                        MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362680);
                        if (nameText != null) {
                            missingId = 2131362746;
                            // This child is only checked for presence; the binding does not keep
                            // it.
                            if ((View) ViewBindings.findChildViewById(view, 2131362746) != null) {
                                SwipeContactRowBinding swipeContactRowBinding = new SwipeContactRowBinding(swipeLayout, callButton, deleteButton, photo, contentLayout, swipeLayout, nameText);
                                return new SwipeContactViewHolder(swipeContactRowBinding);
                            }
                        }
                    }
                }
            }
        }
        // Thrown when a row is created, so a layout missing a child fails as soon as the first row
        // is inflated rather than at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
