package blocklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contact.model.BlockedNumber
import com.torteren.dialer.callscreen.contacts.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.LoadStates
import loading.LoadStatus

/**
 * The blocked-number list of BlockedNumberActivity, filled page by page from the BlockedNumberPages it is given:
 * the first page on submitData, the next one when a row near the end is bound. onDeleteClick gets the row whose
 * unblock button was pressed.
 */
class PagingListAdapter(@JvmField val onDeleteClick: (BlockedNumber) -> Unit) :
    RecyclerView.Adapter<PagingListAdapter.ViewHolder>() {

    private val items = ArrayList<BlockedNumber>()
    private val loadStateListeners = ArrayList<(LoadStates) -> Unit>()
    private var pages: BlockedNumberPages? = null
    private var lifecycle: Lifecycle? = null
    private var appendJob: Job? = null
    /**
     * Starts true so no append can run before the first page has arrived.
     */
    private var endReached = true
    private var loadStates = LoadStates(LoadStatus.Done, LoadStatus.Done)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.blocked_row_name)!!
        val number: TextView = view.findViewById<TextView>(R.id.blocked_row_number)!!
        val unblock: View = view.findViewById<View>(R.id.blocked_row_unblock)!!
    }

    /**
     * Shows the first page of data in place of the current list; returns once it is shown (or has failed).
     * Later pages load in the lifecycle's scope.
     */
    suspend fun submitData(lifecycle: Lifecycle, data: BlockedNumberPages) {
        // State is changed only on the main thread, so items and notifications stay in step with
        // RecyclerView.
        withContext(Dispatchers.Main) {
            pages = data
            this@PagingListAdapter.lifecycle = lifecycle
            // An append from the previous data would insert its rows at an offset that no longer
            // matches the list.
            appendJob?.cancel()
            endReached = true
            setLoadStates(LoadStates(LoadStatus.InProgress, LoadStatus.Done))
        }
        // The query runs on IO; any exception it throws becomes a Failed state instead of
        // escaping.
        val result = runCatching { withContext(Dispatchers.IO) { data.load(0) } }
        withContext(Dispatchers.Main) {
            // A newer submitData may have replaced data while this page loaded; the stale page is
            // then dropped.
            if (pages !== data) return@withContext
            result.onSuccess { page ->
                items.clear()
                items.addAll(page)
                // A short page means the source is exhausted: 13 rows with pageSize 20 ends
                // paging, exactly 20 allows one more, possibly empty, load.
                endReached = page.size < data.pageSize
                // The whole list was replaced, so a range notification would not describe the
                // change.
                notifyDataSetChanged()
                setLoadStates(LoadStates(LoadStatus.Done, LoadStatus.Done))
            }.onFailure { setLoadStates(LoadStates(LoadStatus.Failed(it), LoadStatus.Done)) }
        }
    }

    /** Reloads the list from the start. */
    fun refresh() {
        pages?.refresh()
    }

    fun addLoadStateListener(listener: (LoadStates) -> Unit) {
        loadStateListeners.add(listener)
    }

    /** This adapter followed by footer, which shows the state of the next page's load. */
    fun withLoadStateFooter(footer: LoadStateFooterAdapter): ConcatAdapter {
        // Only the append state reaches the footer; the first page's state is left to other
        // listeners.
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }

    private fun setLoadStates(states: LoadStates) {
        loadStates = states
        loadStateListeners.forEach { it(states) }
    }

    private fun loadNextPage() {
        val data = pages ?: return
        val scope = lifecycle?.coroutineScope ?: return
        // At most one append runs at a time, and none after a short page.
        if (endReached || appendJob?.isActive == true) return
        // The next page starts right after the rows already held; e.g. 40 rows gives offset 40.
        val offset = items.size
        // Dispatched (not immediate), so the states change after the current bind or layout pass.
        appendJob = scope.launch(Dispatchers.Main) {
            setLoadStates(LoadStates(loadStates.current, LoadStatus.InProgress))
            val result = runCatching { withContext(Dispatchers.IO) { data.load(offset) } }
            // Same check as in submitData: results for replaced data are dropped.
            if (pages !== data) return@launch
            result.onSuccess { page ->
                items.addAll(page)
                endReached = page.size < data.pageSize
                // Rows are only appended, so only the new range is bound.
                notifyItemRangeInserted(offset, page.size)
                setLoadStates(LoadStates(loadStates.current, LoadStatus.Done))
            }.onFailure { setLoadStates(LoadStates(loadStates.current, LoadStatus.Failed(it))) }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_blocked_number, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val blockedNumber = items[position]
        val name = blockedNumber.blockedContact.name
        // Without a contact name, the number becomes the title and the second line is hidden.
        holder.name.text = name.ifEmpty { blockedNumber.number }
        holder.number.text = blockedNumber.number
        holder.number.visibility = if (name.isEmpty()) View.GONE else View.VISIBLE
        // Captures this row's item, so the click reports the number bound now, not one from before
        // recycling.
        holder.unblock.setOnClickListener { onDeleteClick(blockedNumber) }
        // Rows near the end ask for the next page, unless its last load failed (the footer's retry reloads then).
        if (position >= items.size - PREFETCH_DISTANCE && loadStates.append !is LoadStatus.Failed) {
            loadNextPage()
        }
    }

    companion object {
        /**
         * With 20 rows, binding position 15 or later asks for the next page.
         */
        const val PREFETCH_DISTANCE = 5
    }
}
