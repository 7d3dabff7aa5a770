package reminders;

import kotlinx.coroutines.flow.Flow;

import models.CallbackReminder;

import java.util.List;
import java.util.UUID;

/**
 * Access to callback_reminder rows. Every call but getAllReminders blocks, so callers run it off
 * the main thread.
 */
public interface ReminderDao {
    void insert(CallbackReminder reminder);

    void delete(CallbackReminder reminder);

    /**
     * This removes at most one row, because id is the primary key.
     */
    void delete(int id);

    /**
     * Removes the reminder whose WorkManager request has this id.
     */
    void deleteByWorkId(UUID workRequestId);

    /**
     * This sets the time on every row, not on one reminder.
     */
    void updateLastFetchTime(long time);

    /**
     * A stream that emits the whole table again whenever callback_reminder changes.
     */
    Flow<List<CallbackReminder>> getAllReminders();
}
