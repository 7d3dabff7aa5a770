/*
 * Shows a plain list of strings, one text row each, with no divider. On every bind, each row gets
 * a TextClickListener that carries this adapter, the string and the tag 1. The row layout needs
 * only one text view, and the adapter throws if that view is missing.
 */
package app.contacts.ui;

import app.ads.ContactStringItemBinding;
import app.contacts.tasks.ContactActionDispatcher;
import app.ui.callscreen.TextClickListener;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public final class ContactStringsAdapter extends RecyclerView.Adapter {

    public final ArrayList strings;
    public final ContactActionDispatcher listener;

    /**
     * Neither argument is null-checked, so a null list fails later, at the first count or bind.
     */
    public ContactStringsAdapter(ArrayList strings, ContactActionDispatcher listener) {
        this.strings = strings;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(2131558511, parent, false);
        // The root is cast and passed twice, once as the binding root and once as the click
        // container.
        ConstraintLayout container = (ConstraintLayout) viewInflate;
        MaterialTextView stringText = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, 2131362680);
        if (stringText != null) {
            ContactStringItemBinding binding = new ContactStringItemBinding(container, container, stringText);
            return new ContactStringsViewHolder(binding);
        }
        // With only one required child, the missing ID is fixed and no tracking variable is
        // needed.
        String str = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131362680));
        throw new NullPointerException(str);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactStringsAdapter.ContactStringsViewHolder contactStringsViewHolder =
                (ContactStringsAdapter.ContactStringsViewHolder) holder;
        // Each element must be a String; any other element type fails this cast at bind time.
        String string = (String) this.strings.get(position);
        ((MaterialTextView) contactStringsViewHolder.binding.stringText).setText(string);
        ConstraintLayout container = (ConstraintLayout) contactStringsViewHolder.binding.container;
        // A new listener on each bind keeps recycled rows tied to their current text.
        container.setOnClickListener(new TextClickListener(this, string, 1));
    }

    @Override
    public int getItemCount() {
        return this.strings.size();
    }

    public static final class ContactStringsViewHolder extends RecyclerView.ViewHolder {

        public final ContactStringItemBinding binding;

        public ContactStringsViewHolder(ContactStringItemBinding binding) {
            // The root becomes itemView.
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }
}
