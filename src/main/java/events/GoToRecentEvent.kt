package events

/**
 * Posted on the default EventBus to switch the main screen to the recent calls tab.
 */
class GoToRecentEvent
