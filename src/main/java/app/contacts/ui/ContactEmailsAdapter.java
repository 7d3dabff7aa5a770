/*
 * Shows a list of ContactEmail entries, with each row showing the entry's type label and its
 * address. onCreateViewHolder inflates the row, checks the divider and both text views in order,
 * and throws with the name of the first one it cannot find. onBindViewHolder copies both strings
 * into the row, attaches an ItemMenuClickListener that carries this adapter and the item, and sets
 * the divider according to whether the row is last. The list is used by reference, so getItemCount
 * always reports its current size.
 */
package app.contacts.ui;

import app.contact.model.ContactEmail;
import app.contacts.binding.ContactEmailItemBinding;
import app.ui.callscreen.ItemMenuClickListener;
import app.calls.helpers.AndroidUtilsKt;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public final class ContactEmailsAdapter extends RecyclerView.Adapter {

    public final ArrayList contactEmails;
    /**
     * Stored without a null check, so it may be null.
     */
    public final Function1 listener;

    public ContactEmailsAdapter(ArrayList contactEmails, Function1 listener) {
        Intrinsics.checkNotNullParameter(contactEmails, "contactEmails");
        this.contactEmails = contactEmails;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(2131558505, parent, false);
        // iResId moves forward with each lookup, so the exception below names the view that was
        // actually missing.
        int iResId = 2131362082;
        View divider = ViewBindings.findChildViewById(viewInflate, 2131362082);
        if (divider != null) {
            // The root serves as both the binding root and the clickable container, which is why
            // it appears twice in the constructor call.
            ConstraintLayout container = (ConstraintLayout) viewInflate;
            iResId = 2131362654;
            MaterialTextView tvEmail = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, 2131362654);
            if (tvEmail != null) {
                iResId = 2131362735;
                MaterialTextView tvType = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, 2131362735);
                if (tvType != null) {
                    ContactEmailItemBinding binding = new ContactEmailItemBinding(container, divider,
                            container, tvEmail, tvType);
                    return new ContactEmailsViewHolder(binding);
                }
            }
        }
        // getResourceName turns the numeric ID into a readable resource name; no holder is
        // returned when a required view is absent.
        String str = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(iResId));
        throw new NullPointerException(str);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactEmailsAdapter.ContactEmailsViewHolder contactEmailsViewHolder =
                (ContactEmailsAdapter.ContactEmailsViewHolder) holder;
        ContactEmail contactEmail = (ContactEmail) this.contactEmails.get(position);
        // Both values are set exactly as stored in the model, with no filtering.
        contactEmailsViewHolder.binding.typeText.setText(contactEmail.type);
        contactEmailsViewHolder.binding.emailText.setText(contactEmail.email);
        ConstraintLayout root = contactEmailsViewHolder.binding.container;
        // The listener is rebuilt on each bind so a recycled row reacts with the email it now
        // shows.
        root.setOnClickListener(new ItemMenuClickListener(this, contactEmail, 1));
        View divider = contactEmailsViewHolder.binding.divider;
        // setViewGone gets the result of comparing position with the last index, size() - 1; for a
        // single email, position 0 matches.
        AndroidUtilsKt.setViewGone(divider, AndroidUtilsKt.intsEqual(position, this.contactEmails.size() - 1));
    }

    @Override
    public int getItemCount() {
        return this.contactEmails.size();
    }

    public static final class ContactEmailsViewHolder extends RecyclerView.ViewHolder {

        public final ContactEmailItemBinding binding;

        public ContactEmailsViewHolder(ContactEmailItemBinding binding) {
            // The root becomes itemView for RecyclerView.
            super(binding.root);
            this.binding = binding;
        }
    }
}
