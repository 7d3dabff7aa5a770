/*
 * Fills a fixed list of sixteen rows. Row 0 is a header, and rows 1 to 15 each show a pair of
 * ripple drawables with on and off labels. selectedIndex marks the chosen row, filteredList holds
 * the rows drawn with the disabled indicator, and selectionEnabled decides which side of each pair
 * reads on. String payloads toggle only the selected indicator.
 */
package app.ui.callscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.CallButtonActivity
import app.calls.helpers.createRippleDrawable
import app.calls.helpers.getAvatarBackgroundRes
import app.calls.helpers.getAvatarIconRes
import app.calls.helpers.getStringRes
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.contacts.tasks.SpeedDialConfirmCallback
import databinding.ItemCallButtonBinding

class CallButtonAdapter(
    val activity: CallButtonActivity, var selectedIndex: Int, var filteredList: ArrayList<Int>,
    @JvmField var selectionEnabled: Boolean, @JvmField val listener: SpeedDialConfirmCallback
) :
    RecyclerView.Adapter<CallButtonAdapter.CallButtonViewHolder>() {
    class CallButtonViewHolder(val binding: ItemCallButtonBinding) : RecyclerView.ViewHolder(binding.root)
    override fun getItemCount(): Int {
        // one header item followed by 15 items
        return 16
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallButtonViewHolder {
        val binding = ItemCallButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallButtonViewHolder(binding)
    }
    override fun onBindViewHolder(holder: CallButtonViewHolder, position: Int) {
        val binding = holder.binding
        // Both indicators are reset on every bind because holders are recycled. A position can
        // show the selected and disabled indicators at once.
        binding.selectedIndicator.setViewGone(position != selectedIndex)
        binding.disabledIndicator.setViewGone(!filteredList.contains(position))
        val iconsGroup = binding.iconsGroup
        val headerGroup = binding.headerGroup
        when (position) {
            0 -> { // first item shows only the header
                headerGroup.setViewVisible()
                iconsGroup.setViewGone()
            }

            else -> { // other items show two icons
                headerGroup.setViewGone()
                iconsGroup.setViewVisible()
                // Rows are offset by the header, so position 1 uses avatar index 0 and position 15
                // uses index 14.
                val iconIndex = position - 1
                // Each wrapper pairs a fixed drawable resource id with this index's avatar icon
                // (first) or avatar background (second).
                val drawableWrapper = activity.createRippleDrawable(2131231209, getAvatarIconRes(iconIndex))
                val backgroundDrawableWrapper = activity.createRippleDrawable(2131231210, getAvatarBackgroundRes(iconIndex))

                val rightLabel = binding.rightLabel
                val leftLabel = binding.leftLabel
                val rightAvatar = binding.rightIcon
                val leftAvatar = binding.leftIcon
                // When true, the background sits left labeled on and the icon right labeled off.
                // When false, both the drawables and the labels swap sides.
                if (selectionEnabled) {
                    leftAvatar.setImageDrawable(backgroundDrawableWrapper)
                    rightAvatar.setImageDrawable(drawableWrapper)
                    // leftLabel is nullable in the binding, so its text is set only where the
                    // inflated layout has that view.
                    leftLabel?.text = activity.getStringRes(R.string.on)
                    rightLabel.text = activity.getStringRes(R.string.off)
                } else {
                    leftAvatar.setImageDrawable(drawableWrapper)
                    rightAvatar.setImageDrawable(backgroundDrawableWrapper)
                    leftLabel?.text = activity.getStringRes(R.string.off)
                    rightLabel.text = activity.getStringRes(R.string.on)
                }
            }
        }
        // A fresh listener per bind carries the position this holder was bound to.
        val clickListener =
            SelectionClickListener(this, position)
        binding.clickArea.setOnClickListener(clickListener)
    }
    /**
     * The payloads only show or hide the indicator and never change selectedIndex. The owner must
     * update selectedIndex as well, or the next full bind undoes the change. A non-String payload
     * fails the cast.
     */
    override fun onBindViewHolder(holder: CallButtonViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        for (payload in payloads) {
            val action = payload as String
            when {
                action.equals("select_position", ignoreCase = true) -> holder.binding.selectedIndicator.setViewVisible()
                action.equals("unselect_position", ignoreCase = true) -> holder.binding.selectedIndicator.setViewGone()
            }
        }
    }
}
