/*
 * Shows a list of ContactWebsite entries in a RecyclerView, with one inflated item_contact_website
 * row per entry. The adapter reads the list it was given on every call, so the row count and bound
 * data follow that list as it stands. Each bind writes the URL, gives the row container a
 * ContactRelationClickListener built from this adapter and that website, and sets the divider
 * state from the row's position.
 */
package app.contacts.ui;

import app.calls.helpers.AndroidUtilsKt;
import app.contact.model.ContactWebsite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for contact websites, showing each link; a row tap hands its ContactWebsite to listener.
 */
public final class ContactLinkAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list itself, not a copy, so the caller must follow any later change to
     * it with a notify call for the rows to match.
     */
    public final ArrayList contactWebsites;
    public final Function1 listener;

    public ContactLinkAdapter(ArrayList contactWebsites, Function1 listener) {
        // A null list fails here at construction, while the listener is stored without a check.
        Intrinsics.checkNotNullParameter(contactWebsites, "contactWebsites");
        this.contactWebsites = contactWebsites;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself; the parent is passed
        // only so the row gets its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_website, parent, false);
        return new ContactLinkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactLinkViewHolder viewHolder = (ContactLinkViewHolder) holder;
        ContactWebsite contactWebsite = (ContactWebsite) this.contactWebsites.get(position);
        viewHolder.urlText.setText(contactWebsite.url);
        // A new listener is made on every bind, so a recycled row always refers to the website it
        // currently shows.
        viewHolder.container.setOnClickListener(new ContactRelationClickListener(this, contactWebsite));
        // The value given to setViewGone is true only for the last position, size - 1. With 3
        // websites, only position 2 gets true.
        AndroidUtilsKt.setViewGone(viewHolder.divider, AndroidUtilsKt.intsEqual(position, this.contactWebsites.size() - 1));
    }

    @Override
    public int getItemCount() {
        return this.contactWebsites.size();
    }

    public static final class ContactLinkViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;
        public final View divider;
        public final MaterialTextView urlText;

        public ContactLinkViewHolder(View view) {
            super(view);
            // The inflated root is itself the tappable container, so item_contact_website must
            // have a ConstraintLayout at its root, or this cast throws.
            this.container = (ConstraintLayout) view;
            this.divider = view.findViewById(R.id.row_divider);
            this.urlText = view.findViewById(R.id.website_text);
        }
    }
}
