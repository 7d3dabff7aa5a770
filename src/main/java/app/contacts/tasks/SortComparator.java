/*
 * Comparator whose ordering is picked at construction: 0 puts selected languages first, 1 orders
 * int arrays by their first element, and any other value orders contacts by name, ignoring case.
 */
package app.contacts.tasks;

import java.util.Comparator;
import java.util.Locale;

import app.contact.model.AppContact;
import app.contact.model.AppLanguage;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i3) {
        this.kind = i3;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Negating isSelected makes selected entries compare as false, which sorts before
                // true.
                return ComparisonsKt.compareValues(!((AppLanguage) obj).isSelected, !((AppLanguage) obj2).isSelected);
            case 1:
                // For example, {3} against {5} gives -2, so {3} comes first.
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            default:
                String lowerCase = ((AppContact) obj).name.toLowerCase(Locale.ROOT);
                String lowerCase2 = ((AppContact) obj2).name.toLowerCase(Locale.ROOT);
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
        }
    }
}
