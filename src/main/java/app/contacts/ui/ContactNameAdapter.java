/*
 * Shows a list of ContactDetail entries by name, with each row's text showing the stored name
 * unchanged. onCreateViewHolder needs a divider, an image view and a text view, and throws with
 * the name of the first one missing. onBindViewHolder sets the text, attaches an
 * ItemActionClickListener made from this adapter and the item, and sets the divider according to
 * whether the row is last. The list is held by reference and its current size drives both the row
 * count and the last-row check.
 */
package app.contacts.ui;

import app.ads.ContactNameItemBinding;
import app.calls.helpers.AndroidUtilsKt;
import app.contact.model.ContactDetail;
import app.ui.callscreen.ItemActionClickListener;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public final class ContactNameAdapter extends RecyclerView.Adapter {

    public final ArrayList contacts;
    /**
     * Stored without a null check.
     */
    public final Function1 listener;

    public ContactNameAdapter(ArrayList contacts, Function1 listener) {
        // A null list fails here, and the message names the parameter "contactDetails".
        Intrinsics.checkNotNullParameter(contacts, "contactDetails");
        this.contacts = contacts;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(2131558503, parent, false);
        // iResId holds the ID under lookup so the exception can name the absent view.
        int iResId = 2131362082;
        View divider = ViewBindings.findChildViewById(viewInflate, 2131362082);
        if (divider != null) {
            iResId = 2131362224;
            // The image view only has to exist; it is not one of the values passed to the binding.
            if (((AppCompatImageView) ViewBindings.findChildViewById(viewInflate, 2131362224)) != null) {
                // The root is passed as both the binding root and the container that receives
                // clicks.
                ConstraintLayout container = (ConstraintLayout) viewInflate;
                MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, 2131362680);
                if (textView != null) {
                    ContactNameItemBinding binding = new ContactNameItemBinding(container, divider,
                            container, textView);
                    return new ContactNameViewHolder(binding);
                }
                // Set only when the image was found and the text view was not.
                iResId = 2131362680;
            }
        }
        // getResourceName gives a readable name for the missing view; no holder is built without
        // all three children.
        String str = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(iResId));
        throw new NullPointerException(str);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactNameAdapter.ContactNameViewHolder contactNameViewHolder =
                (ContactNameAdapter.ContactNameViewHolder) holder;
        ContactDetail contact = (ContactDetail) this.contacts.get(position);
        ((MaterialTextView) contactNameViewHolder.binding.nameText).setText(contact.name);
        ConstraintLayout container = (ConstraintLayout) contactNameViewHolder.binding.container;
        // A new listener per bind keeps recycled rows tied to their current contact.
        container.setOnClickListener(new ItemActionClickListener(this, contact, 1));
        View divider = contactNameViewHolder.binding.divider;
        // setViewGone gets the comparison of position with size() - 1; with two contacts, position
        // 1 matches.
        AndroidUtilsKt.setViewGone(divider, AndroidUtilsKt.intsEqual(position, this.contacts.size() - 1));
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    public static final class ContactNameViewHolder extends RecyclerView.ViewHolder {

        public final ContactNameItemBinding binding;

        public ContactNameViewHolder(ContactNameItemBinding binding) {
            // The root becomes itemView.
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }
}
