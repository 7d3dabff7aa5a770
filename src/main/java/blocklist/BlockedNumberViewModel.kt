package blocklist

import android.app.Application
import android.content.Context
import android.net.Uri
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.ContactsContract.PhoneLookup
import androidx.lifecycle.AndroidViewModel
import app.calls.helpers.forEachRow
import app.contact.model.BlockedNumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * One generation of the blocked-number list: loads pages of pageSize rows by offset, and refresh() asks the view
 * model for a new generation (as a paging source's invalidation does).
 */
class BlockedNumberPages(
    private val loader: (offset: Int, limit: Int) -> List<BlockedNumber>,
    val pageSize: Int,
    private val onRefresh: () -> Unit
) {
    /** Runs the query on the calling thread; call it off the main thread. */
    fun load(offset: Int): List<BlockedNumber> = loader(offset, pageSize)

    /**
     * Bumps the view model's generation, which emits a new BlockedNumberPages; PagingListAdapter
     * drops any result still loading from this one.
     */
    fun refresh() = onRefresh()
}

/**
 * Holds the blocked-number list of BlockedNumberContract for BlockedNumberActivity; pagingFlow emits a new
 * BlockedNumberPages each time the list is refreshed.
 */
class BlockedNumberViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each increment makes pagingFlow emit a fresh BlockedNumberPages; the value only counts
     * refreshes.
     */
    private val generation = MutableStateFlow(0)

    /**
     * Built from a StateFlow, so a new collector gets the current generation at once, starting
     * with 0.
     */
    val pagingFlow: Flow<BlockedNumberPages> = generation.map {
        BlockedNumberPages(::loadPage, PAGE_SIZE) { generation.update { it + 1 } }
    }

    /**
     * Reads up to limit blocked numbers from position offset, oldest first, each with the name and photo of the
     * contact that has the number (empty when there is none or contacts can't be read).
     */
    private fun loadPage(offset: Int, limit: Int): List<BlockedNumber> {
        val context = getApplication<Application>()
        val page = ArrayList<BlockedNumber>()
        context.contentResolver.query(BlockedNumbers.CONTENT_URI, arrayOf(BlockedNumbers.COLUMN_ORIGINAL_NUMBER),
            null, null, "${BlockedNumbers.COLUMN_ID} ASC")?.use { cursor ->
            if (cursor.moveToPosition(offset)) {
                // Rows with a null number are skipped and do not count toward limit; e.g. offset
                // 20, limit 20 normally reads rows 20 to 39.
                do {
                    cursor.getString(0)?.let { page.add(BlockedNumber(it, context.findBlockedContact(it))) }
                } while (page.size < limit && cursor.moveToNext())
            }
        }
        return page
    }

    private fun Context.findBlockedContact(number: String): BlockedNumber.BlockedContact {
        var contact = BlockedNumber.BlockedContact()
        val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        forEachRow(uri, arrayOf(PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_URI)) {
            // If several contacts match the number, the last row read wins.
            contact = BlockedNumber.BlockedContact(getString(0) ?: "", getString(1) ?: "")
        }
        return contact
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
