/*
 * Holds one contact and passes it between components as an Android Parcelable: an id, display
 * strings, six lists of sub-records (phones, emails, events, details, relations, websites), a
 * photo URI and a note. writeToParcel writes the scalar fields, then each list as a count followed
 * by each element's own parcel form, and finally photoUri and note. AppContactCreator reads the
 * same sequence back, so the two must change in lockstep. equals and hashCode cover every field,
 * including the list contents. The constructor stores the list references it is given rather than
 * building new lists.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppContact implements Parcelable {
    public final int contactId;
    public final String name;
    public final String lookUpKey;
    public final String firstChar;
    /**
     * Raw list whose elements must be ContactPhone instances, because writeToParcel casts each one
     * and any other element type fails there. The same rule holds for the five lists below, each
     * with its own element type.
     */
    public final ArrayList contactPhones;
    public final ArrayList contactEmails;
    public final ArrayList contactEvents;
    public final ArrayList contactDetails;
    public final ArrayList contactRelations;
    public final ArrayList contactWebsites;
    /**
     * photoUri and note are the only non-final fields. Reassigning either changes equals and
     * hashCode, so an instance used as a hash key must not be edited in place.
     */
    public String photoUri;
    public String note;
    public static final Parcelable.Creator<AppContact> CREATOR = new AppContactCreator();

    /**
     * Mask 4095 sets every bit the masked constructor tests, so the result has id 0, empty
     * strings, six new empty lists and an empty note.
     */
    public AppContact() {
        this(0, null, null, null, null, 4095);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AppContact(int contactId, String name, String lookUpKey, String firstChar, String photoUri, int mask) {
        // Bits 1, 2, 4, 8 and 1024 default contactId, name, lookUpKey, firstChar and photoUri. For
        // example, mask 1026 keeps contactId, lookUpKey and firstChar but makes name and photoUri
        // empty. The six lists and note always start new and empty, whatever the mask.
        this((mask & 1) != 0 ? 0 : contactId, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : lookUpKey, (mask & 8) != 0 ? "" : firstChar,
                new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(),
                (mask & 1024) != 0 ? "" : photoUri, "");
    }

    /**
     * A null name, lookUpKey, firstChar, photoUri or note is rejected here. The six lists are not
     * checked, but a null list makes hashCode and writeToParcel fail later.
     */
    public AppContact(int contactId, String name, String lookUpKey, String firstChar, ArrayList contactPhones, ArrayList contactEmails, ArrayList contactEvents, ArrayList contactDetails, ArrayList contactRelations, ArrayList contactWebsites, String photoUri, String note) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lookUpKey, "lookUpKey");
        Intrinsics.checkNotNullParameter(firstChar, "firstChar");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");
        Intrinsics.checkNotNullParameter(note, "note");
        this.contactId = contactId;
        this.name = name;
        this.lookUpKey = lookUpKey;
        this.firstChar = firstChar;
        this.contactPhones = contactPhones;
        this.contactEmails = contactEmails;
        this.contactEvents = contactEvents;
        this.contactDetails = contactDetails;
        this.contactRelations = contactRelations;
        this.contactWebsites = contactWebsites;
        this.photoUri = photoUri;
        this.note = note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppContact)) return false;
        AppContact appContact = (AppContact) other;
        if (contactId != appContact.contactId || !Intrinsics.areEqual(name, appContact.name) || !Intrinsics.areEqual(lookUpKey, appContact.lookUpKey) || !Intrinsics.areEqual(firstChar, appContact.firstChar) || !Intrinsics.areEqual(contactPhones, appContact.contactPhones) || !Intrinsics.areEqual(contactEmails, appContact.contactEmails) || !Intrinsics.areEqual(contactEvents, appContact.contactEvents) || !Intrinsics.areEqual(contactDetails, appContact.contactDetails) || !Intrinsics.areEqual(contactRelations, appContact.contactRelations) || !Intrinsics.areEqual(contactWebsites, appContact.contactWebsites) || !Intrinsics.areEqual(photoUri, appContact.photoUri) || !Intrinsics.areEqual(note, appContact.note)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Standard multiplier-31 fold in field order: contactId, name, lookUpKey, firstChar, then
        // each list, photoUri and note. These are the same fields equals compares, and each list's
        // hash depends on its elements' hashCode.
        int hashCodeCombine = (((Integer.hashCode(contactId) * 31 + name.hashCode()) * 31 + lookUpKey.hashCode()) * 31 + firstChar.hashCode()) * 31;
        hashCodeCombine = ((contactWebsites.hashCode() + ((contactRelations.hashCode() + ((contactDetails.hashCode() + ((contactEvents.hashCode() + ((contactEmails.hashCode() + ((contactPhones.hashCode() + hashCodeCombine) * 31)) * 31)) * 31)) * 31)) * 31)) * 31 + photoUri.hashCode()) * 31;
        return note.hashCode() + hashCodeCombine;
    }

    @Override
    public String toString() {
        String photoUri = this.photoUri;
        String note = this.note;
        StringBuilder sb = new StringBuilder("AppContact(contactId=");
        sb.append(contactId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", lookUpKey=");
        sb.append(this.lookUpKey);
        sb.append(", firstChar=");
        sb.append(this.firstChar);
        sb.append(", contactPhones=");
        sb.append(this.contactPhones);
        sb.append(", contactEmails=");
        sb.append(this.contactEmails);
        sb.append(", contactEvents=");
        sb.append(this.contactEvents);
        sb.append(", contactDetails=");
        sb.append(this.contactDetails);
        sb.append(", contactRelations=");
        sb.append(this.contactRelations);
        sb.append(", contactWebsites=");
        sb.append(this.contactWebsites);
        sb.append(", photoUri=");
        sb.append(photoUri);
        sb.append(", note=");
        return sb.append(note).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.contactId);
        dest.writeString(this.name);
        dest.writeString(this.lookUpKey);
        dest.writeString(this.firstChar);
        // Each list is written as its size followed by its elements. The reader uses that size to
        // know how many element records to consume before the next list starts.
        ArrayList phones = this.contactPhones;
        dest.writeInt(phones.size());
        Iterator phoneIterator = phones.iterator();
        while (phoneIterator.hasNext()) {
            ((ContactPhone) phoneIterator.next()).writeToParcel(dest, flags);
        }
        ArrayList emails = this.contactEmails;
        dest.writeInt(emails.size());
        Iterator emailIterator = emails.iterator();
        while (emailIterator.hasNext()) {
            ((ContactEmail) emailIterator.next()).writeToParcel(dest, flags);
        }
        ArrayList events = this.contactEvents;
        dest.writeInt(events.size());
        Iterator eventIterator = events.iterator();
        while (eventIterator.hasNext()) {
            ((ContactEvent) eventIterator.next()).writeToParcel(dest, flags);
        }
        ArrayList details = this.contactDetails;
        dest.writeInt(details.size());
        Iterator detailIterator = details.iterator();
        while (detailIterator.hasNext()) {
            ((ContactDetail) detailIterator.next()).writeToParcel(dest, flags);
        }
        ArrayList relations = this.contactRelations;
        dest.writeInt(relations.size());
        Iterator relationIterator = relations.iterator();
        while (relationIterator.hasNext()) {
            ((ContactRelation) relationIterator.next()).writeToParcel(dest, flags);
        }
        ArrayList websites = this.contactWebsites;
        dest.writeInt(websites.size());
        Iterator websiteIterator = websites.iterator();
        while (websiteIterator.hasNext()) {
            ((ContactWebsite) websiteIterator.next()).writeToParcel(dest, flags);
        }
        dest.writeString(this.photoUri);
        dest.writeString(this.note);
    }

    public static final class AppContactCreator implements Parcelable.Creator<AppContact> {
        @Override
        public AppContact createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must follow the exact order and types of writeToParcel; any mismatch shifts
            // every later read.
            int contactId = parcel.readInt();
            String name = parcel.readString();
            String lookUpKey = parcel.readString();
            String firstChar = parcel.readString();
            // The count sizes the list up front, and a count of 0 skips the loop and yields an
            // empty list.
            int phoneCount = parcel.readInt();
            ArrayList phones;
            phones = new ArrayList<>(phoneCount);
            for (int i = 0; phoneCount != i; ++i) {
                phones.add(ContactPhone.CREATOR.createFromParcel(parcel));
            }
            int emailCount = parcel.readInt();
            ArrayList emails;
            emails = new ArrayList<>(emailCount);
            for (int i = 0; emailCount != i; ++i) {
                emails.add(ContactEmail.CREATOR.createFromParcel(parcel));
            }
            int eventCount = parcel.readInt();
            ArrayList events;
            events = new ArrayList<>(eventCount);
            for (int i = 0; eventCount != i; ++i) {
                events.add(ContactEvent.CREATOR.createFromParcel(parcel));
            }
            int detailCount = parcel.readInt();
            ArrayList details;
            details = new ArrayList<>(detailCount);
            for (int i = 0; detailCount != i; ++i) {
                details.add(ContactDetail.CREATOR.createFromParcel(parcel));
            }
            int relationCount = parcel.readInt();
            ArrayList relations;
            relations = new ArrayList<>(relationCount);
            for (int i = 0; relationCount != i; ++i) {
                relations.add(ContactRelation.CREATOR.createFromParcel(parcel));
            }
            int websiteCount = parcel.readInt();
            ArrayList websites;
            websites = new ArrayList<>(websiteCount);
            for (int i = 0; websiteCount != i; ++i) {
                websites.add(ContactWebsite.CREATOR.createFromParcel(parcel));
            }
            // Java evaluates arguments left to right, so photoUri is read before note, matching
            // the write order. A null string from the parcel fails the constructor's checks.
            return new AppContact(contactId, name, lookUpKey, firstChar, phones, emails, events, details, relations, websites, parcel.readString(), parcel.readString());
        }

        @Override
        public AppContact[] newArray(int size) {
            return new AppContact[size];
        }
    }
}
