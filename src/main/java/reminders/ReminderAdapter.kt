/*
 * Shows callback reminders in a RecyclerView. items is a public list the owner replaces; nothing
 * here notifies the RecyclerView, so the owner must call a notify method or dispatch a
 * DiffCallback result after setting it. Each bound row shows the stored icon, message and
 * formatted time. A tap on a row goes to flowCollector.onItemClicked, and the delete button is
 * wired through ContactMenuClickListener.
 */
package reminders

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback.ui.ListAdapterCallback
import app.ui.callscreen.ContactMenuClickListener
import com.google.android.material.textview.MaterialTextView
import com.torteren.dialer.callscreen.contacts.R
import models.CallbackReminder

/**
 * The saved callback reminders: icon theme, message and time of each, with a delete button that goes to
 * flowCollector.onDeleteClicked.
 */
class ReminderAdapter(
    private val context: Context,
    @JvmField val flowCollector: ListAdapterCallback
) : RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder>() {
    @JvmField
    var items: List<CallbackReminder> = emptyList()

    // The delete button's action (ContactMenuClickListener), handed to flowCollector.
    @JvmField
    val onSelected: (CallbackReminder) -> Unit = { flowCollector.onDeleteClicked(it) }

    class ReminderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout missing any of these ids fail when the holder is created, not
         * later during binding.
         */
        val icon: AppCompatImageView = view.findViewById(R.id.reminder_item_icon)!!
        val message: MaterialTextView = view.findViewById(R.id.reminder_item_message)!!
        val time: MaterialTextView = view.findViewById(R.id.reminder_item_time)!!
        val deleteButton: AppCompatImageView = view.findViewById(R.id.reminder_item_delete)!!
    }

    class DiffCallback(
        private val oldItems: List<CallbackReminder>,
        private val newItems: List<CallbackReminder>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        /**
         * Identity is the database id alone. Two reminders that both have a null id count as the
         * same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].id == newItems[newItemPosition].id

        /**
         * Data-class equality over all six fields, so a change to lastFetchTime alone marks the
         * row as changed and rebinds it.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder =
        ReminderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_callback_reminder, parent, false))

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val reminder = items[position]
        holder.icon.setImageResource(reminder.iconResId)
        holder.message.text = reminder.message
        // dateTime is epoch milliseconds. It is shown as date plus time in the device locale's
        // format.
        holder.time.text = DateUtils.formatDateTime(
            context, reminder.dateTime,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
        )
        // The position is read when the click happens, not captured at bind time, so a row that
        // moved since binding still reports its current reminder. NO_POSITION means the row is
        // being removed, and the tap is ignored.
        holder.itemView.setOnClickListener { holder.bindingAdapterPosition.let { if (it != RecyclerView.NO_POSITION) flowCollector.onItemClicked(items[it]) } }
        // A new listener is created on every bind, with this adapter, kind 2 and the holder it
        // belongs to.
        holder.deleteButton.setOnClickListener(ContactMenuClickListener(this, 2, holder))
    }

    override fun getItemCount() = items.size
}
