/*
 * Shows a contact's phone numbers, with each row showing a type label, the number and an action
 * button whose label depends on whether the number is blocked. The three public Function1 fields
 * are the callbacks: a row tap goes to onMessageClick through ContactItemClickListener, and a long
 * press goes to onItemLongClick through ContactItemLongClickListener. The button gets a
 * MultiActionClickListener that holds this adapter, the tag 2 and the phone. Each default
 * callback, kind-0 FlashContactQuery, kind-0 QuickResponseQuery and NoOpAction, only null-checks
 * its argument and returns Unit, so nothing happens on tap until the fields are replaced.
 */
package app.contacts.ui;

import app.ads.ContactPhoneItemBinding;
import app.calls.helpers.AndroidUtilsKt;
import app.contact.model.ContactPhone;
import app.contacts.tasks.MultiActionClickListener;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public final class ContactPhonesAdapter extends RecyclerView.Adapter {

    /**
     * Used to look up the button's string resource on each bind.
     */
    public final ContactInfoActivity activity;
    public final ArrayList contactPhones;
    /**
     * Despite its name, this flag only controls the action button; the divider follows row
     * position.
     */
    public final boolean showDivider;
    /**
     * These are public and non-final, so callers replace them after construction; the listeners
     * read them at event time.
     */
    public Function1 onCallClick;
    public Function1 onMessageClick;
    public Function1 onItemLongClick;

    public ContactPhonesAdapter(ContactInfoActivity activity, ArrayList contactPhones,
                                 boolean showDivider) {
        Intrinsics.checkNotNullParameter(contactPhones, "contactPhones");
        this.activity = activity;
        this.contactPhones = contactPhones;
        this.showDivider = showDivider;
        // Kind 0 of these Function1 classes takes a ContactPhone and returns Unit, so each default
        // does nothing.
        this.onCallClick = new FlashContactQuery(0);
        this.onMessageClick = new QuickResponseQuery(0);
        this.onItemLongClick = new NoOpAction();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(2131558512, parent, false);
        // iResId moves through divider, button, number and type, so the exception names the first
        // of these that is missing.
        int iResId = 2131362082;
        View divider = ViewBindings.findChildViewById(viewInflate, 2131362082);
        if (divider != null) {
            // The root is both the binding root and the row container that receives clicks.
            ConstraintLayout root = (ConstraintLayout) viewInflate;
            iResId = 2131362631;
            AutofitTextView actionButton = (AutofitTextView) ViewBindings.findChildViewById(viewInflate, 2131362631);
            if (actionButton != null) {
                iResId = 2131362705;
                AutofitTextView numberText = (AutofitTextView) ViewBindings.findChildViewById(viewInflate, 2131362705);
                if (numberText != null) {
                    iResId = 2131362735;
                    MaterialTextView typeText = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, 2131362735);
                    if (typeText != null) {
                        ContactPhoneItemBinding binding = new ContactPhoneItemBinding(root, divider,
                                root, actionButton, numberText, typeText);
                        return new ContactPhonesViewHolder(binding);
                    }
                }
            }
        }
        // getResourceName gives the readable name; all four children must exist before a holder is
        // returned.
        String str = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(iResId));
        throw new NullPointerException(str);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactPhonesAdapter.ContactPhonesViewHolder contactPhonesViewHolder =
                (ContactPhonesAdapter.ContactPhonesViewHolder) holder;
        ContactPhone contactPhone = (ContactPhone) this.contactPhones.get(position);

        AutofitTextView actionButton = (AutofitTextView) contactPhonesViewHolder.binding.actionButton;
        // The action button's visibility is set from the negation of showDivider and is the same
        // on every row.
        AndroidUtilsKt.setViewGone(actionButton, !this.showDivider);
        ((MaterialTextView) contactPhonesViewHolder.binding.typeText).setText(contactPhone.type);
        ((AutofitTextView) contactPhonesViewHolder.binding.numberText).setText(contactPhone.number);
        // The label resource is chosen per phone from isBlocked, so it changes when the model's
        // flag changes and the row is rebound.
        int stringId = contactPhone.isBlocked ? 2131952102 : 2131951676;
        String stringRes = AndroidUtilsKt.getStringRes(this.activity, stringId);
        AutofitTextView actionButton2 = (AutofitTextView) contactPhonesViewHolder.binding.actionButton;
        actionButton2.setText(stringRes);
        ConstraintLayout container = (ConstraintLayout) contactPhonesViewHolder.binding.container;
        // Tap and long press are set on the container, while the button further down gets its own
        // click handler, so the button's taps do not reach these two.
        container.setOnClickListener(new ContactItemClickListener(this, contactPhone));
        container.setOnLongClickListener(new ContactItemLongClickListener(this, contactPhone));
        actionButton2.setOnClickListener(new MultiActionClickListener(this, 2, contactPhone));
        View divider = contactPhonesViewHolder.binding.divider;
        // setViewGone gets the comparison of position with size() - 1; for three numbers only
        // position 2 matches.
        AndroidUtilsKt.setViewGone(divider, AndroidUtilsKt.intsEqual(position, this.contactPhones.size() - 1));
    }

    @Override
    public int getItemCount() {
        return this.contactPhones.size();
    }

    public static final class ContactPhonesViewHolder extends RecyclerView.ViewHolder {

        public final ContactPhoneItemBinding binding;

        public ContactPhonesViewHolder(ContactPhoneItemBinding binding) {
            // The root becomes itemView.
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }
}
