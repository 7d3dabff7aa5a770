/*
 * Combines several child sources into one source whose periods play side by side. Once prepared,
 * each child is added under its Integer index. prepareChild accepts timelines only while every
 * child reports the same period count; once all pending children have reported, it publishes the
 * first child's timeline. createPeriod opens the period at the same index in every child and
 * records an id/period pair per child. resolveChildOutput uses those per-child lists to map a
 * child's period id back to the first child's. releaseChildren puts the state back to what it was
 * before preparation, so the source can be prepared again.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class MergingMediaSource extends CompositeSourceManager{

        public static final MediaItemInfo DEFAULT_MEDIA_ITEM;

        static {
            ListIteratorBase emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
            ArrayBackedList emptyList = ArrayBackedList.EMPTY;
            Collections.emptyList();

            ItemMetadata metadata = ItemMetadata.EMPTY;
            // The fallback item is used by getMediaItem only when there are no sources.
            DEFAULT_MEDIA_ITEM = new MediaItemInfo("MergingMediaSource", new ExecutionRunnable(), null, new PlaybackConfig(0), RequestInfo.EMPTY);
        }

        public final PlayableSource[] sources;
        public final SourceTimeline[] timelines;
        /**
         * Holds the sources whose timeline is still awaited; refilled from sources on release.
         */
        public final ArrayList pendingSources;
        /**
         * One list per source, each appended in the same order by createPeriod; resolveChildOutput
         * depends on matching positions across lists.
         */
        public final ArrayList childPeriods;

        /**
         * -1 means no timeline has arrived yet; otherwise it is the period count every child must
         * match.
         */
        public int timelineCount;
        /**
         * Indexed [period][source]; allocated on the first accepted timeline.
         */
        public long[][] periodOffsets;
        /**
         * Once set, later timelines are ignored and the refresh-error check throws it.
         */
        public MergeMismatchException mergeException;

        public MergingMediaSource(ContentWorker contentWorker, PlayableSource... sources) {
            super();
            this.sources = sources;
            pendingSources = new ArrayList(Arrays.asList(sources));
            timelineCount = -1;
            childPeriods = new ArrayList(sources.length);
            for (int i = 0; i < sources.length; i++) {
                childPeriods.add(new ArrayList());
            }
            timelines = new SourceTimeline[sources.length];
            periodOffsets = new long[0][];
            new HashMap();

            KeySupplier keySupplier = new KeySupplier();
            ListSupplier listSupplier = new ListSupplier();
            new MultimapStore(keySupplier, listSupplier);
        }

        @Override
        public final void maybeThrowSourceInfoRefreshError() throws IOException {
            MergeMismatchException exception = mergeException;
            // A count mismatch is thrown before any child's own refresh error is checked.
            if (exception != null) {
                throw exception;
            }
            for (ChildSourceEntry entry : (Collection<ChildSourceEntry>) childrenByKey.values()) {
                entry.source.maybeThrowSourceInfoRefreshError();
            }
        }

        @Override
        public final MediaItemInfo getMediaItem() {
            return sources.length > 0 ? sources[0].getMediaItem() : DEFAULT_MEDIA_ITEM;
        }

        @Override
        public final void updateMediaItem(MediaItemInfo mediaItem) {
            sources[0].updateMediaItem(mediaItem);
        }

        @Override
        public final SourcePeriod createPeriod(PeriodId id, AppController allocator, long startPositionUs) {
            int length = sources.length;
            SourcePeriod[] periods = new SourcePeriod[length];
            SourceTimeline[] timelines = this.timelines;
            // Every timeline must already be set: the index comes from the first child and is used
            // to pick each child's uid.
            int periodIndex = timelines[0].getIndexOfPeriod(id.periodUid);

            for (int i = 0; i < length; i++) {
                PeriodId childId = id.withPeriodUid(timelines[i].getUidOfPeriod(periodIndex));
                // Each child starts at the merged start position minus its own offset for this
                // period.
                periods[i] = sources[i].createPeriod(childId, allocator, startPositionUs - periodOffsets[periodIndex][i]);
                List list = (List) childPeriods.get(i);
                list.add(new PeriodIdPair(childId, periods[i]));
            }
            return new MergedPeriod(periodOffsets[periodIndex], periods);
        }

        @Override
        public final void releasePeriod(SourcePeriod period) {
            MergedPeriod mediaPeriod = (MergedPeriod) period;
            for (int i = 0; i < sources.length; i++) {
                List list = (List) childPeriods.get(i);
                int entryIndex = 0;
                while (true) {
                    // Removes at most the first matching entry from each child's list.
                    if (entryIndex >= list.size()) {
                        break;
                    }
                    if (((PeriodIdPair) list.get(entryIndex)).period.equals(period)) {
                        list.remove(entryIndex);
                        break;
                    }
                    entryIndex++;
                }
                SourcePeriod childPeriod = mediaPeriod.periods[i];
                // An offset wrapper is unwrapped so the child gets back the period it created.
                if (childPeriod instanceof OffsetPeriod) {
                    childPeriod = ((OffsetPeriod) childPeriod).period;
                }
                sources[i].releasePeriod(childPeriod);
            }
        }

        @Override
        public final void prepareSourceInternal(TransferObserver transferListener) {
            this.transferListener = transferListener;
            int sdkInt = Platform.SDK_INT;
            Looper myLooper = Looper.myLooper();
            // A Looper must be bound to the calling thread, or this check fails before the handler
            // is built.
            Checks.checkNotNull(myLooper);
            eventHandler = new Handler(myLooper, null);
            for (int i = 0; i < sources.length; i++) {
                // The index i is the key that later comes back as childIndex.
                addChild(Integer.valueOf(i), sources[i]);
            }
        }

        @Override
        public final void releaseChildren() {
            super.releaseChildren();
            Arrays.fill(timelines, (Object) null);
            timelineCount = -1;
            mergeException = null;
            ArrayList pending = pendingSources;
            pending.clear();
            Collections.addAll(pending, sources);
        }

        @Override
        public final PeriodId resolveChildOutput(Integer childIndex, PeriodId id) {
            List list = (List) childPeriods.get(childIndex.intValue());
            for (int i = 0; i < list.size(); i++) {
                if (((PeriodIdPair) list.get(i)).id.equals(id)) {
                    // Returns the id stored at the same position in the first child's list; null
                    // if this child has no matching entry.
                    return ((PeriodIdPair) ((List) childPeriods.get(0)).get(i)).id;
                }
            }
            return null;
        }

        @Override
        public final void prepareChild(Integer childIndex, SourceHandle contentSlot, SourceTimeline timeline) {
            if (mergeException != null) {
                return;
            }
            int periodCount = timelineCount;
            // The first timeline to arrive fixes the count; a later one with a different count
            // sets the error and is not stored.
            if (periodCount == -1) {
                periodCount = timeline.getPeriodCount();
                timelineCount = periodCount;
            } else if (timeline.getPeriodCount() != periodCount) {
                mergeException = new MergeMismatchException();
                return;
            }
            if (periodOffsets.length == 0) {
                int[] dimensions = new int[2];
                dimensions[1] = timelines.length;
                dimensions[0] = periodCount;
                periodOffsets = (long[][]) Array.newInstance((Class<?>) long.class, dimensions);
            }
            ArrayList pending = pendingSources;
            pending.remove(contentSlot);
            timelines[childIndex.intValue()] = timeline;
            // Refresh waits for all children; with 2 sources, only the second accepted timeline
            // triggers it.
            if (pending.isEmpty()) {
                refreshSourceInfo(timelines[0]);
            }
        }


    }
