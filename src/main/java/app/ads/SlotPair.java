/*
 * Pairs a primary and an optional secondary renderer that serve one track index; state selects
 * which of them currently owns the track. States 2 and 4 give ownership to primary and state 3 to
 * secondary. advance brings one renderer in line with a period's desired stream, and clearChunk
 * disables a renderer and detaches it from the controller's clock. The pending flags mark a reset
 * that flushPending carries out later.
 */
package app.ads;

import java.util.Objects;

/**
 * Holds a primary and a secondary slot that share the same index.
 */
public final class SlotPair {

    public final SlotRenderer primary;
    public final SlotRenderer secondary;
    public final int index;

    public int state;
    public boolean primaryPending;
    public boolean secondaryPending;

    public static boolean hasData(SlotRenderer slot) {
        // A renderer state of 0 means disabled; any other state counts as holding data.
        return slot.getState() != 0;
    }

    public SlotPair(SlotRenderer primary, SlotRenderer secondary, int slotIndex) {
        this.primary = primary;
        this.secondary = secondary;
        this.index = slotIndex;

        this.state = 0;
        this.primaryPending = false;
        this.secondaryPending = false;
    }

    public final boolean isActive() {
        // True for states 2, 3 and 4, whichever renderer owns the track.
        return state == 2 || state == 4 || state == 3;
    }

    public final boolean isActiveOwner(PeriodHolder selection) {
        boolean primaryOwns = (state == 2 || state == 4) && selectOwner(selection) == primary;
        boolean secondaryOwns = state == 3 && selectOwner(selection) == secondary;
        return primaryOwns || secondaryOwns;
    }

    public final boolean hasActiveData() {
        // States 0, 2 and 4 check primary; every other state checks secondary.
        if (state != 0 && state != 2 && state != 4) {
            return secondary.getState() != 0;
        }
        return hasData(primary);
    }

    /**
     * Returns 1 when nothing needs doing, 3 after replacing the slot's stream and 0 otherwise.
     */
    public final int advance(SlotRenderer slot, PeriodHolder selection, TrackSelectionResult pool, ClockController controller) {
        // A missing or disabled renderer, or one the state already says owns the track, needs no
        // change.
        if (slot == null || slot.getState() == 0) return 1;

        boolean isSecondary = (slot != primary);

        if (slot == primary && (state == 2 || state == 4)) return 1;
        if (slot == secondary && state == 3) return 1;

        SampleSource desired = selection.streams[index];
        boolean poolHasSlot = pool.isSelected(index);

        // Nothing to do when this index is selected and the renderer already plays the wanted
        // stream.
        if (poolHasSlot && slot.getStream() == desired) return 1;

        // A final stream can't be replaced: once ended, the renderer is disabled, and its pending
        // reset is flushed when the index is unselected or the pair is active; until then the
        // result is 0 so the caller waits.
        if (slot.isCurrentStreamFinal()) {
            if (slot.isEnded()) {
                clearChunk(slot, controller);
                if (!poolHasSlot || isActive()) flushPending(!isSecondary);
                return 1;
            }
            return 0;
        }

        TrackChoice slots = pool.selections[index];
        // A null selection gives an empty format array.
        TrackFormat[] renderers = new TrackFormat[slots == null ? 0 : slots.length()];
        for (int i = 0; i < renderers.length; ++i) renderers[i] = slots.getFormat(i);
        // A null desired stream throws here, before any replacement.
        Objects.requireNonNull(desired);
        slot.replaceStream(renderers, desired, selection.getRendererOffset(), selection.startPositionUs, selection.info.id);
        return 3;
    }

    public final SlotRenderer selectOwner(PeriodHolder selection) {
        // Returns whichever renderer plays the period's stream at this index, or null if none
        // does.
        if (selection == null || selection.streams[index] == null) return null;
        if (primary.getStream() == selection.streams[index]) return primary;
        if (secondary != null && secondary.getStream() == selection.streams[index]) return secondary;
        return null;
    }

    public final void clearChunk(SlotRenderer slot, ClockController controller) {
        // The renderer must belong to this pair; a disabled one is left as is.
        Checks.checkState(primary == slot || secondary == slot);
        if (!hasData(slot)) return;
        if (slot == controller.activeRenderer) {
            controller.activeClock = null;
            controller.activeRenderer = null;
            // A renderer acting as the playback clock hands control back to the standalone clock
            // before it is disabled.
            controller.useStandalone = true;
        }
        // A started renderer (state 2) is stopped first, because the reset below requires state 1.
        if (slot.getState() == 2) slot.stop();
        Checks.checkState(slot.state == 1);
        slot.formatState.format = null;
        slot.formatState.session = null;
        slot.state = 0;
        slot.stream = null;
        slot.streamFormats = null;
        slot.streamIsFinal = false;
        slot.onDisabled();
        slot.timeline = null;
    }

    public final void flushPending(boolean isPrimary) {
        if (isPrimary) {
            // A reset happens only if one is pending, and the flag is cleared, so repeated calls
            // reset once.
            if (primaryPending) {
                primary.reset();
                primaryPending = false;
            }
        } else if (secondaryPending) {
            secondary.reset();
            secondaryPending = false;
        }
    }

    public final boolean isLoaded(PeriodHolder selection, SlotRenderer slot) {
        // A missing renderer, or one without a stream, counts as loaded.
        if (slot == null) return true;
        SampleSource desired = selection.streams[index];
        if (slot.getStream() != null) {
            // Loaded when it plays the desired stream and has read it to the end (or no stream is
            // desired), or when its stream already belongs to the next period at this index.
            return (slot.getStream() == desired && (desired == null || slot.hasReadStreamToEnd()))
                || (selection.next != null && selection.next.streams[index] == slot.getStream());
        }
        return true;
    }

    public final int countActive() {
        // Counts enabled renderers, 0 to 2.
        return (hasData(primary) ? 1 : 0) + (secondary != null && secondary.getState() != 0 ? 1 : 0);
    }

    public final void resetAll() {
        // Both renderers are released and their pending resets dropped without running.
        primary.release();
        primaryPending = false;
        if (secondary != null) {
            secondary.release();
            secondaryPending = false;
        }
    }

    public final void flushIfIdle() {
        // Pending resets run only for renderers that are disabled.
        if (!hasData(primary)) flushPending(true);
        if (secondary != null && secondary.getState() == 0) flushPending(false);
    }

    public final void sendMessage(Object payload) {
        // Messages go only to slots of track type 2.
        if (primary.getTrackType() != 2) return;

        // States 4 and 1 send to secondary; all others to primary.
        if (state != 4 && state != 1) {
            primary.handleMessage(1, payload);
        } else {
            secondary.handleMessage(1, payload);
        }
    }

    public final void maybeFinish() {
        // At most one renderer starts per call: primary if enabled but not started (state 1) and
        // the pair state is not 4, otherwise secondary under the same rule with state 3 excluded.
        if (primary.getState() == 1 && state != 4) {
            primary.start();
        } else if (secondary != null && secondary.getState() == 1 && state != 3) {
            secondary.start();
        }
    }
}
