/*
 * Shows a list of ContactRelation entries, with each row showing a type label and the relation
 * text. The rows are display-only: no listener is attached and the adapter holds no callback.
 * onCreateViewHolder requires a divider and two text views and throws with the name of the first
 * one missing. onBindViewHolder copies both strings unchanged and sets the divider according to
 * whether the row is last. getItemCount and the last-row check both use the list's current size.
 */
package app.contacts.ui;

import app.ads.ContactRelationItemBinding;
import app.calls.helpers.AndroidUtilsKt;
import app.contact.model.ContactRelation;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public final class ContactRelationsAdapter extends RecyclerView.Adapter {

    public final ArrayList contactRelations;

    public ContactRelationsAdapter(ArrayList contactRelations) {
        Intrinsics.checkNotNullParameter(contactRelations, "contactRelations");
        this.contactRelations = contactRelations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(2131558516, parent, false);
        // iResId follows each lookup so the exception names the missing view.
        int iResId = 2131362082;
        View divider = ViewBindings.findChildViewById(viewInflate, 2131362082);
        if (divider != null) {
            // This binding gets the root only once because no separate clickable container is
            // kept.
            ConstraintLayout root = (ConstraintLayout) viewInflate;
            iResId = 2131362716;
            MaterialTextView relationText = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, 2131362716);
            if (relationText != null) {
                iResId = 2131362735;
                MaterialTextView typeText = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, 2131362735);
                if (typeText != null) {
                    ContactRelationItemBinding binding = new ContactRelationItemBinding(root, divider,
                            relationText, typeText);
                    return new ContactRelationsViewHolder(binding);
                }
            }
        }
        // getResourceName gives a readable name; there is no fallback row when a child is absent.
        String str = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(iResId));
        throw new NullPointerException(str);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactRelationsAdapter.ContactRelationsViewHolder contactRelationsViewHolder =
                (ContactRelationsAdapter.ContactRelationsViewHolder) holder;
        ContactRelation contactRelation = (ContactRelation) this.contactRelations.get(position);
        ((MaterialTextView) contactRelationsViewHolder.binding.typeText).setText(contactRelation.type);
        ((MaterialTextView) contactRelationsViewHolder.binding.relationText).setText(contactRelation.relation);
        View divider = contactRelationsViewHolder.binding.divider;
        // setViewGone gets the comparison of position with size() - 1; for four relations,
        // position 3 matches.
        AndroidUtilsKt.setViewGone(divider, AndroidUtilsKt.intsEqual(position, this.contactRelations.size() - 1));
    }

    @Override
    public int getItemCount() {
        return this.contactRelations.size();
    }

    public static final class ContactRelationsViewHolder extends RecyclerView.ViewHolder {

        public final ContactRelationItemBinding binding;

        public ContactRelationsViewHolder(ContactRelationItemBinding binding) {
            // The root becomes itemView.
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }
}
