/*
 * Presents a SortedEntryMap's entries as a Set, with every operation delegating to that map.
 */
package app.ads;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSet {
   public final SortedEntryMap map;

   @Override
   public final boolean contains(Object o) {
      // An entry counts as present when get returns the same reference or an equal value; when get
      // returns null, only a null entry value matches. Objects that are not Map.Entry throw
      // ClassCastException.
      Map.Entry entry = (Map.Entry) o;
      Object key = entry.getKey();
      Object current = this.map.get(key);
      Object value = entry.getValue();
      boolean found = true;
      if (current != value) {
         if (current != null) {
            if (!current.equals(value)) {
               return false;
            }
         } else {
            found = false;
         }
      }

      return found;
   }

   @Override
   public final boolean add(Object o) {
      Map.Entry entry = (Map.Entry) o;
      // Adds only when that key and value pair is not already present, so re-adding a present pair
      // returns false; the key must be Comparable.
      if (!this.contains(entry)) {
         Comparable key = (Comparable) entry.getKey();
         Object value = entry.getValue();
         this.map.putEntry(key, value);
         return true;
      }

      return false;
   }

   @Override
   public final Iterator iterator() {
      return new EntryIterator(this.map);
   }

   @Override
   public final int size() {
      return this.map.size();
   }

   @Override
   public final void clear() {
      this.map.clear();
   }

   public EntrySetView(SortedEntryMap map) {
      super();
      this.map = map;
   }

   @Override
   public final boolean remove(Object o) {
      Map.Entry entry = (Map.Entry) o;
      // Removes by key only when the key currently maps to the entry's value.
      if (this.contains(entry)) {
         Object key = entry.getKey();
         this.map.remove(key);
         return true;
      } else {
         return false;
      }
   }
}
