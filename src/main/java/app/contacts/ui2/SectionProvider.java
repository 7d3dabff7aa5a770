/*
 * Tells the section-header decoration where headers go and what they say, reading
 * ContactListFragment's contacts list fresh on every call. Positions outside the list get no
 * header and an empty title.
 */
package app.contacts.ui2;

import ui.sectionheader.SectionItemDecoration;
import app.contact.model.AppContact;
import kotlin.jvm.internal.Intrinsics;

public final class SectionProvider implements SectionItemDecoration.SectionCallback {
    public final ContactListFragment fragment;

    public SectionProvider(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isHeaderPosition(int itemPosition) {
        // A section starts where the first character differs from the previous item's
        boolean isStart = false;
        // Example: with first characters A, A, B, headers fall at positions 0 and 2 only, and
        // position -1 or 3 returns false.
        if (itemPosition > -1 && itemPosition < fragment.contacts.size()
            && (itemPosition == 0 || !Intrinsics.areEqual(((AppContact) fragment.contacts.get(itemPosition)).firstChar, ((AppContact) fragment.contacts.get(itemPosition - 1)).firstChar)))
        {
            isStart = true;
        }
        return isStart;
    }

    @Override
    public String getHeaderTitle(int itemPosition) {
        String title = "";
        // The title is the item's firstChar, so every item in a section reports the same title as
        // its header row.
        if (itemPosition > -1 && itemPosition < fragment.contacts.size()) {
            title = ((AppContact) fragment.contacts.get(itemPosition)).firstChar;
        }
        return title;
    }
}
