package app.ads;

public final class TimedSeekMap implements SeekIndex {
    public final LongArrayList offsets;
    public final LongArrayList timesUs;
    public final long durationUs;

    /**
     * Arrays must match in length; the search below expects ascending times.
     */
    public TimedSeekMap(long durationUs, long[] offsets, long[] timesUs) {
        int len = offsets.length;
        int length = timesUs.length;
        Checks.checkArgument(len == length);
        if (length > 0 && timesUs[0] > 0) {
            // The dummy entry mapping 0 -> 0 is not already present, so we need to insert it.
            this.offsets = new LongArrayList(length + 1);
            this.timesUs = new LongArrayList(length + 1);
            // Times {100, 200} become {0, 100, 200}, with offset 0 put first.
            this.offsets.add(0);
            this.timesUs.add(0);
        } else {
            this.offsets = new LongArrayList(length);
            this.timesUs = new LongArrayList(length);
        }
        this.offsets.addAll(offsets);
        this.timesUs.addAll(timesUs);
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return timesUs.size > 0;
    }

    @Override
    public SeekPointPair getSeekPoints(long timeUs) {
        if (timesUs.size == 0) {
            // With no entries both points are START.
            return new SeekPointPair(AdLoadCallback.START, AdLoadCallback.START);
        }
        int apiLevel = MediaUtil.apiLevel;
        // Binary search for the last index whose time is below timeUs.
        int high = timesUs.size - 1;
        int targetIndex = 0;
        int low = 0;
        while (low <= high) {
            // + binds tighter than >>>, and the unsigned shift keeps the midpoint non-negative
            // even if the sum overflows.
            int mid = low + high >>> 1;
            if (timesUs.get(mid) < timeUs) {
                low = mid + 1;
                continue;
            }
            high = mid - 1;
        }
        // Choose the sync frame with time <= timeUs, or if not available the closest sync frame for
        // times before timeUs, else the first sync frame.
        int next = high + 1;
        if (next < timesUs.size && timesUs.get(next) == timeUs) {
            // OK: the search found an exact match for timeUs.
            targetIndex = next;
        } else if (high != -1) {
            targetIndex = high;
        }

        // With times {0, 100, 200}, 150 gives (100, 200), 200 gives (200, 200), and -5 gives (0,
        // 100).
        long firstTimeUs = timesUs.get(targetIndex);
        AdLoadCallback firstSeekPoint = new AdLoadCallback(firstTimeUs, offsets.get(targetIndex));
        if (firstTimeUs != timeUs && targetIndex != timesUs.size - 1) {
            AdLoadCallback secondSeekPoint =
                    new AdLoadCallback(timesUs.get(targetIndex + 1), offsets.get(targetIndex + 1));
            return new SeekPointPair(firstSeekPoint, secondSeekPoint);
        } else {
            return new SeekPointPair(firstSeekPoint, firstSeekPoint);
        }
    }
}
