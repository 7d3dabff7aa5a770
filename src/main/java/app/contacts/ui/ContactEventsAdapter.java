/*
 * Shows a list of ContactEvent entries, with each row showing a type label and the event text.
 * Rows are display-only: no click handler is attached and the adapter holds no callback.
 * onCreateViewHolder requires a divider and two text views and throws with the name of the first
 * one that is missing. onBindViewHolder fills both texts and sets the divider according to whether
 * the row is the last in the list.
 */
package app.contacts.ui;

import app.contact.model.ContactEvent;
import app.calls.helpers.AndroidUtilsKt;
import app.contacts.binding.ContactEventItemBinding;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public final class ContactEventsAdapter extends RecyclerView.Adapter {

    public final ArrayList contactEvents;

    public ContactEventsAdapter(ArrayList contactEvents) {
        Intrinsics.checkNotNullParameter(contactEvents, "contactEvents");
        this.contactEvents = contactEvents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(2131558506, parent, false);
        // iResId follows each lookup so that a failure reports the right view name.
        int iResId = 2131362082;
        View divider = ViewBindings.findChildViewById(viewInflate, 2131362082);
        if (divider != null) {
            // This binding takes only the root, with no separate container, because the row is
            // never made clickable.
            ConstraintLayout root = (ConstraintLayout) viewInflate;
            iResId = 2131362656;
            MaterialTextView eventText = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, 2131362656);
            if (eventText != null) {
                iResId = 2131362735;
                MaterialTextView typeText = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, 2131362735);
                if (typeText != null) {
                    ContactEventItemBinding binding = new ContactEventItemBinding(root, divider,
                            eventText, typeText);
                    return new ContactEventsViewHolder(binding);
                }
            }
        }
        // getResourceName turns the numeric ID into a readable name; this is the only way out when
        // a required view is absent.
        String str = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(iResId));
        throw new NullPointerException(str);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactEventsAdapter.ContactEventsViewHolder contactEventsViewHolder =
                (ContactEventsAdapter.ContactEventsViewHolder) holder;
        ContactEvent contactEvent = (ContactEvent) this.contactEvents.get(position);
        // Both fields are shown unchanged from the model.
        contactEventsViewHolder.binding.typeText.setText(contactEvent.type);
        contactEventsViewHolder.binding.eventText.setText(contactEvent.event);
        View divider = contactEventsViewHolder.binding.divider;
        // setViewGone gets the result of comparing position with size() - 1, so only the final
        // row's flag differs; for five events that is position 4.
        AndroidUtilsKt.setViewGone(divider, AndroidUtilsKt.intsEqual(position, this.contactEvents.size() - 1));
    }

    @Override
    public int getItemCount() {
        return this.contactEvents.size();
    }

    public static final class ContactEventsViewHolder extends RecyclerView.ViewHolder {

        public final ContactEventItemBinding binding;

        public ContactEventsViewHolder(ContactEventItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
