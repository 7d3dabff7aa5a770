/*
 * Shows contacts in a RecyclerView and implements SectionIndexer so a fast scroller can jump by
 * initial letter. getSections walks the contacts list, collects each distinct upper-cased
 * firstChar and records in sectionStarts where it first appears. getPositionForSection and
 * getSectionForPosition use that list to translate between section indexes and list positions.
 * Rows display the contact's name, and a tap hands the contact to onContactClick.
 */
package app.ui.callscreen;

import kotlin.collections.CollectionsKt;
import databinding.LetterRowBinding;
import kotlin.jvm.functions.Function1;
import app.contact.model.AppContact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class SectionedContactAdapter extends RecyclerView.Adapter implements SectionIndexer {
    public ArrayList<AppContact> contacts;
    public final Function1<? super AppContact, ?> onContactClick;
    /**
     * Parallel to the array getSections returns: entry k is the first list position whose initial
     * is section k; it stays null until getSections runs and is rebuilt on each call.
     */
    public ArrayList<Integer> sectionStarts;

    public static final class ContactDiffCallback extends DiffUtil.Callback {
        public final ArrayList<AppContact> newList;
        public final ArrayList<AppContact> oldList;

        public ContactDiffCallback(ArrayList<AppContact> arrayList, ArrayList<AppContact> arrayList2) {
            this.oldList = arrayList;
            this.newList = arrayList2;
        }

        @Override
        public final boolean areContentsTheSame(int i2, int i3) {
            return Objects.equals(this.oldList.get(i2), this.newList.get(i3));
        }

        /**
         * Rows are matched by contactId, while areContentsTheSame uses AppContact's equals to
         * decide whether a matched row changed.
         */
        @Override
        public final boolean areItemsTheSame(int i2, int i3) {
            return this.oldList.get(i2).contactId == this.newList.get(i3).contactId;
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

    public static final class LetterViewHolder extends RecyclerView.ViewHolder {
        public final LetterRowBinding binding;

        public LetterViewHolder(LetterRowBinding letterRowBinding) {
            super(letterRowBinding.root);
            this.binding = letterRowBinding;
        }
    }

    public SectionedContactAdapter(ArrayList<AppContact> arrayList, Function1<? super AppContact, ?> function1) {
        this.contacts = arrayList;
        this.onContactClick = function1;
    }

    @Override
    public final int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public final int getPositionForSection(int i2) {
        Integer num;
        ArrayList<Integer> arrayList = this.sectionStarts;
        if (arrayList != null) {
            num = arrayList.get(i2);
        } else {
            num = null;
        }
        return num.intValue();
    }

    @Override
    public final int getSectionForPosition(int i2) {
        int length = getSections().length;
        for (int i3 = 0; i3 < length; i3++) {
            ArrayList<Integer> arrayList = this.sectionStarts;
            if (i2 < arrayList.get(i3).intValue()) {
                return i3 - 1;
            }
        }
        return getSections().length - 1;
    }

    @Override
    public final Object[] getSections() {
        boolean z2;
        ArrayList arrayList = new ArrayList(26);
        this.sectionStarts = new ArrayList<>(26);
        // Upper-casing with Locale.ROOT merges a and A into one section whatever the device
        // language; a letter met again after another letter is not added twice, so sections follow
        // the list only if contacts arrive grouped by initial.
        int i2 = 0;
        // Records the first position of every distinct upper-cased initial
        for (Object next : this.contacts) {
            int i3 = i2 + 1;
            // The index check guards the running counter against int overflow before it is used as
            // a position.
            if (i2 >= 0) {
                String upperCase = ((AppContact) next).firstChar.toUpperCase(Locale.ROOT);
                if (arrayList.contains(upperCase)) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (!z2) {
                    arrayList.add(upperCase);
                    ArrayList<Integer> arrayList2 = this.sectionStarts;
                    arrayList2.add(Integer.valueOf(i2));
                }
                i2 = i3;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // For firstChar values b, B, c this returns sections B and C, with starts 0 and 2.
        return arrayList.toArray(new Object[0]);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        LetterViewHolder letterViewHolder2 = (LetterViewHolder) viewHolder;
        AppContact appContact = this.contacts.get(i2);
        AppContact appContact2 = appContact;
        LetterRowBinding letterRowBinding = letterViewHolder2.binding;
        letterRowBinding.letterText.setText(appContact2.name);
        // A tap hands the row's contact to onContactClick.
        letterRowBinding.letterText.setOnClickListener(view -> this.onContactClick.invoke(appContact2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558502, viewGroup, false);
        // missingId tracks the lookup in progress so the exception names the absent view; the
        // second child is only checked for presence and is not kept in the binding.
        int missingId = 2131362680;
        MaterialTextView letterText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362680);
        if (letterText != null) {
            missingId = 2131362746;
            if ((View) ViewBindings.findChildViewById(view, 2131362746) != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                LetterRowBinding letterRowBinding = new LetterRowBinding(root, letterText);
                return new LetterViewHolder(letterRowBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
