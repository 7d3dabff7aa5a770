package events

/**
 * Posted on the default EventBus when the missed-call count shown on the main screen must be
 * read again.
 */
class UpdateMissedCallsEvent
