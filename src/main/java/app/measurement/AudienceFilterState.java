/*
 * Holds one app's audience filter state: bit sets of included and excluded ids, one latest
 * timestamp per id in timestamps, and a list of timestamps per id in timestampLists. mergeFilter
 * folds each AudienceEvent into these, dividing event times by 1000 first, and buildEntry
 * snapshots them into an EntryProto with a nested FilterProto. The first constructor starts empty
 * with defaultEnabled true and no filterSet. The second restores saved sets and maps, wraps each
 * saved single timestamp into a one-element list, and sets defaultEnabled false.
 */
package app.measurement;

import app.locale.EntryProto;
import app.locale.FilterProto;
import app.locale.Guards;
import app.locale.ListProto;
import app.locale.MessageBuilder;
import app.locale.TimestampProto;
import t.a_2;
import t.h_2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public final class AudienceFilterState {
    public final String appId;
    public final AudienceContext owner;
    /**
     * Left null by the first constructor; buildEntry copies it into the entry only when it is
     * non-null.
     */
    public FilterProto filterSet;
    public final a_2 timestampLists;
    public final a_2 timestamps;
    /**
     * True only for state built empty; written as-is into each entry.
     */
    public final boolean defaultEnabled;
    public final BitSet includedIds;
    public final BitSet excludedIds;

    public AudienceFilterState(AudienceContext owner, String appId) {
        this.owner = owner;
        this.appId = appId;
        this.defaultEnabled = true;
        this.includedIds = new BitSet();
        this.excludedIds = new BitSet();
        this.timestamps = new a_2();
        this.timestampLists = new a_2();
    }

    public AudienceFilterState(AudienceContext owner, String appId, FilterProto filterSet, BitSet includedIds, BitSet excludedIds, a_2 timestamps, a_2 lastTimestamps) {
        this.owner = owner;
        this.appId = appId;
        this.includedIds = includedIds;
        this.excludedIds = excludedIds;
        this.timestamps = timestamps;
        this.timestampLists = new a_2();
        // Each key gets its own new list seeded with its saved value, so later mergeFilter calls
        // append to it; a key saved as {3: 7} starts as {3: [7]}.
        for (Object key : lastTimestamps.keySet()) {
            Integer index = (Integer) key;
            ArrayList values = new ArrayList();
            values.add((Long) lastTimestamps.get(index));
            this.timestampLists.put(index, values);
        }
        this.defaultEnabled = false;
        this.filterSet = filterSet;
    }

    /**
     * Builds the entry under the given id, calling ensureMutable before every write to a builder's
     * instance. The included, excluded, timestamp and list parts all go into one FilterProto,
     * which is set on the entry last.
     */
    public final EntryProto buildEntry(int id) {
        MessageBuilder entryBuilder = EntryProto.newBuilder();
        entryBuilder.ensureMutable();
        EntryProto.setId((EntryProto) entryBuilder.instance, id);
        entryBuilder.ensureMutable();
        EntryProto.setDefaultEnabled((EntryProto) entryBuilder.instance, this.defaultEnabled);
        if (this.filterSet != null) {
            entryBuilder.ensureMutable();
            EntryProto.setFilterSet((EntryProto) entryBuilder.instance, this.filterSet);
        }
        MessageBuilder filterBuilder = FilterProto.newBuilder();
        ArrayList includedIdsList = BitSets.toList(this.includedIds);
        filterBuilder.ensureMutable();
        FilterProto.addAllIncludedIds((FilterProto) filterBuilder.instance, includedIdsList);
        ArrayList excludedIdsList = BitSets.toList(this.excludedIds);
        filterBuilder.ensureMutable();
        FilterProto.addAllExcludedIds((FilterProto) filterBuilder.instance, excludedIdsList);
        a_2 timestamps = this.timestamps;
        ArrayList timestampsList = null;
        if (timestamps != null) {
            timestampsList = new ArrayList(timestamps.y);
            for (Object key : timestamps.keySet()) {
                Integer index = (Integer) key;
                int idVal = index;
                Long value = (Long) timestamps.get(index);
                // Keys whose value is null produce no TimestampProto, so the output can hold fewer
                // items than the map.
                if (value != null) {
                    MessageBuilder timestampBuilder = TimestampProto.newBuilder();
                    timestampBuilder.ensureMutable();
                    TimestampProto.setKey((TimestampProto) timestampBuilder.instance, idVal);
                    long timeVal = value.longValue();
                    timestampBuilder.ensureMutable();
                    TimestampProto.setValue((TimestampProto) timestampBuilder.instance, timeVal);
                    timestampsList.add((TimestampProto) timestampBuilder.build());
                }
            }
        }
        // Stays null only when the timestamps field is null, and then no timestamps are added.
        if (timestampsList != null) {
            filterBuilder.ensureMutable();
            FilterProto.addAllTimestamps((FilterProto) filterBuilder.instance, timestampsList);
        }
        List timestampList;
        a_2 timestampLists = this.timestampLists;
        if (timestampLists != null) {
            ArrayList subList = new ArrayList(timestampLists.y);
            for (Object key : timestampLists.keySet()) {
                Integer index2 = (Integer) key;
                MessageBuilder listBuilder = ListProto.newBuilder();
                int keyIds = index2;
                listBuilder.ensureMutable();
                ListProto.setKey((ListProto) listBuilder.instance, keyIds);
                List values = (List) timestampLists.get(index2);
                if (values != null) {
                    // Sorts the list returned by get in place before adding it, so [9, 4] is added
                    // as [4, 9].
                    Collections.sort(values);
                    listBuilder.ensureMutable();
                    ListProto.addAllValues((ListProto) listBuilder.instance, values);
                }
                // A key whose list is null still yields a ListProto carrying only the key.
                subList.add((ListProto) listBuilder.build());
            }
            timestampList = subList;
        } else {
            timestampList = Collections.emptyList();
        }
        filterBuilder.ensureMutable();
        FilterProto.addAllTimestampLists((FilterProto) filterBuilder.instance, timestampList);
        entryBuilder.ensureMutable();
        EntryProto.setFilter((EntryProto) entryBuilder.instance, (FilterProto) filterBuilder.build());
        return (EntryProto) entryBuilder.build();
    }

    /**
     * Each present field of the event updates the state for event.getId(); null fields leave it
     * untouched.
     */
    public final void mergeFilter(AudienceEvent event) {
        int id = event.getId();
        // Only the presence of excludedFlag matters, not its value, and nothing here ever clears
        // an excluded bit.
        if (event.excludedFlag != null) {
            this.excludedIds.set(id, true);
        }
        Boolean includedFlag = event.includedFlag;
        // Unlike the excluded bit, the included bit follows the flag's value, so a false flag
        // clears it.
        if (includedFlag != null) {
            this.includedIds.set(id, includedFlag.booleanValue());
        }
        if (event.timestamp != null) {
            Integer idKey = Integer.valueOf(id);
            h_2 restampMap = this.timestamps;
            Long oldValue = (Long) restampMap.get(idKey);
            // Keeps the largest value seen: with 5 stored, a timestamp of 5999 gives 5 and changes
            // nothing, while 6000 gives 6 and replaces it.
            long newValue = event.timestamp / 1000;
            if (oldValue == null || newValue > oldValue) {
                restampMap.put(idKey, Long.valueOf(newValue));
            }
        }
        if (event.listTimestamp != null) {
            h_2 listMap = this.timestampLists;
            Integer idKey2 = Integer.valueOf(id);
            List list = (List) listMap.get(idKey2);
            // Creates and stores the id's list on first use, so the steps below always have one.
            if (list == null) {
                list = new ArrayList();
                listMap.put(idKey2, list);
            }
            // A clear event empties the list before its own timestamp is added.
            if (event.isClear()) {
                list.clear();
            }
            Guards.check();
            AppController controller = (AppController) this.owner.controller;
            ConfigKey clearFlag = ConfigKeys.LIST_CLEAR_FLAG;
            String app = this.appId;
            // With LIST_CLEAR_FLAG on, a repeatable event also empties the list first.
            if (controller.config.getFlag(app, clearFlag) && event.isRepeatable()) {
                list.clear();
            }
            Guards.check();
            // With the flag on, a value is added only when absent, so with [4] stored a time of
            // 4500 adds nothing; with the flag off, the value is appended even if already present.
            if (controller.config.getFlag(app, clearFlag)) {
                Long truncatedTime = event.listTimestamp / 1000;
                if (!list.contains(truncatedTime)) {
                    list.add(truncatedTime);
                    return;
                }
                return;
            }
            list.add(Long.valueOf(event.listTimestamp.longValue() / 1000));
        }
    }
}
