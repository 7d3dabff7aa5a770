/*
 * Shows at most one footer row, whose presence follows loadState: getItemCount reads it, the
 * setter tells RecyclerView whether that row appeared, vanished or changed, and onBindViewHolder
 * shows either the progress view or the message and retry button.
 */
package blocklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.dialer.callscreen.contacts.R
import loading.LoadStatus

/**
 * Footer of the blocked-number list: one row while the next page loads (progress) or after its load failed
 * (message and a retry button that calls retry), no row otherwise.
 */
class LoadStateFooterAdapter(private val retry: () -> Unit) :
    RecyclerView.Adapter<LoadStateFooterAdapter.ViewHolder>() {

    var loadState: LoadStatus = LoadStatus.Done
        set(value) {
            // Read before field changes, since hadRow needs the old state.
            val hadRow = shown(field)
            val hasRow = shown(value)
            field = value
            // Example: Done to InProgress inserts row 0, InProgress to Failed changes it so the
            // bind swaps in retry, Done to Done notifies nothing; this keeps RecyclerView's count
            // equal to getItemCount.
            when {
                hadRow && !hasRow -> notifyItemRemoved(0)
                !hadRow && hasRow -> notifyItemInserted(0)
                hadRow && hasRow -> notifyItemChanged(0)
            }
        }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progress: View = view.findViewById<View>(R.id.blocked_footer_progress)!!
        val message: View = view.findViewById<View>(R.id.blocked_footer_message)!!
        val retryButton: View = view.findViewById<View>(R.id.blocked_footer_retry)!!
    }

    private fun shown(state: LoadStatus) = state is LoadStatus.InProgress || state is LoadStatus.Failed

    override fun getItemCount(): Int = if (shown(loadState)) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_blocked_footer, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val failed = loadState is LoadStatus.Failed
        holder.progress.visibility = if (failed) View.GONE else View.VISIBLE
        holder.message.visibility = if (failed) View.VISIBLE else View.GONE
        holder.retryButton.visibility = if (failed) View.VISIBLE else View.GONE
        // The listener is set on every bind, including binds while loading, when the button is
        // hidden.
        holder.retryButton.setOnClickListener { retry() }
    }
}
