/*
 * Shows a list of ContactDetail entries as rows whose text is the entry's name with every
 * character other than an ASCII letter or whitespace removed. onCreateViewHolder inflates a row
 * layout and builds a binding only after it confirms that each required child view exists.
 * onBindViewHolder fills that binding for one position and attaches a ContactClickListener built
 * from this adapter and the item. The list is held by reference and read on every bind and count,
 * so the row count and the last-row check follow its current size.
 */
package app.contacts.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ContactDetailItemBinding;
import app.calls.helpers.AndroidUtilsKt;
import app.contact.model.ContactDetail;
import app.ui.callscreen.ContactClickListener;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class ContactDetailsAdapter extends RecyclerView.Adapter {

    public final ArrayList contactDetails;
    /**
     * Unlike the list, this is not null-checked, so it may be null.
     */
    public final Function1 listener;

    public ContactDetailsAdapter(ArrayList contactDetails, Function1 listener) {
        Intrinsics.checkNotNullParameter(contactDetails, "contactDetails");
        this.contactDetails = contactDetails;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(2131558504, parent, false);
        // iResId always holds the ID being looked up at that moment, so when a lookup fails the
        // exception below names exactly that view.
        int iResId = 2131362082;
        View divider = ViewBindings.findChildViewById(viewInflate, 2131362082);
        if (divider != null) {
            iResId = 2131362224;
            // This child only has to exist; the binding is built from the divider, the root and
            // the text view.
            if (((AppCompatImageView) ViewBindings.findChildViewById(viewInflate, 2131362224)) != null) {
                // The inflated root is cast to ConstraintLayout and passed twice, once as the
                // binding root and once as the clickable container.
                ConstraintLayout container = (ConstraintLayout) viewInflate;
                MaterialTextView detailText = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, 2131362680);
                if (detailText != null) {
                    ContactDetailItemBinding binding = new ContactDetailItemBinding(container, divider, container, detailText);
                    return new ContactDetailsViewHolder(binding);
                }
                // Reached only when the image view was found but the text view was not, so the
                // message names the text view.
                iResId = 2131362680;
            }
        }
        // getResourceName turns the numeric ID into a readable resource name for the message; this
        // path ends in an exception rather than returning a half-built holder.
        String str = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(iResId));
        throw new NullPointerException(str);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactDetailsAdapter.ContactDetailsViewHolder viewHolder =
                (ContactDetailsAdapter.ContactDetailsViewHolder) holder;
        ContactDetail contactDetail = (ContactDetail) this.contactDetails.get(position);

        TextView textView = (MaterialTextView) viewHolder.binding.detailText;
        String name = contactDetail.name;
        Intrinsics.checkNotNullParameter(name, "<this>");
        // The pattern is compiled again on every bind. Example: "O'Brien-Smith 2" becomes
        // "OBrienSmith " because the apostrophe, hyphen and digit are dropped and the space is
        // kept. Accented letters fall outside A-Z and are dropped as well.
        Pattern patternCompile = Pattern.compile("[^A-Za-z\\s]");
        Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
        String str = patternCompile.matcher(name).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(str, "replaceAll(...)");
        textView.setText(str);
        ConstraintLayout container = (ConstraintLayout) viewHolder.binding.container;
        // A new listener is made on each bind, so a recycled row always carries the item it
        // currently shows.
        container.setOnClickListener(new ContactClickListener(this, contactDetail, 1));
        View divider = viewHolder.binding.divider;
        // setViewGone gets the result of comparing position with the last index, size() - 1; with
        // three items only position 2 matches.
        AndroidUtilsKt.setViewGone(divider, AndroidUtilsKt.intsEqual(position, this.contactDetails.size() - 1));
    }

    @Override
    public int getItemCount() {
        return this.contactDetails.size();
    }

    public static final class ContactDetailsViewHolder extends RecyclerView.ViewHolder {

        public final ContactDetailItemBinding binding;

        public ContactDetailsViewHolder(ContactDetailItemBinding binding) {
            // Passing the root to super makes it the holder's itemView, which RecyclerView
            // attaches and recycles.
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }
}
