package loading

/**
 * Load state of one end of the blocked-number list: loading, done, or failed with the error.
 */
sealed class LoadStatus {
    object InProgress : LoadStatus()
    object Done : LoadStatus()
    /**
     * Failed is a class rather than an object because each failure carries its own error.
     */
    class Failed(@JvmField val error: Throwable) : LoadStatus()
}

/**
 * States reported by blocklist.PagingListAdapter: current is the load of the first page (a refresh), append the
 * load of the next page at the end of the list.
 */
class LoadStates(@JvmField val current: LoadStatus, @JvmField val append: LoadStatus)
