/*
 * Binds a list of AppLanguage rows for LanguageActivity and keeps a single selection. Each row's
 * look comes only from its item's isSelected flag. currentLanguage is the index of the selected
 * row, and a tap updates both the flags and that index. Only the two affected rows are redrawn
 * through notifyItemChanged, not the whole list.
 */
package app.ui.callscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.contact.model.AppLanguage
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.LanguageActivity

/**
 * The language list of LanguageActivity: one row per language with its flag and name; tapping a
 * row moves the selection to it and hands the language to resultListener.
 */
class LanguageAdapter(
    val activity: LanguageActivity,
    val items: List<AppLanguage>,
    var currentLanguage: Int,
    val resultListener: (AppLanguage) -> Any?
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * The non-null assertions make a row whose layout lacks any of the three ids fail as soon as
     * its holder is created.
     */
    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById<ImageView>(R.id.languageFlag)!!
        val name: TextView = view.findViewById<TextView>(R.id.languageName)!!
        val selected: RadioButton = view.findViewById<RadioButton>(R.id.languageSelected)!!
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    /**
     * Both the check mark and the background are drawn from isSelected alone, so currentLanguage
     * must start at the index of the row whose flag is set, or two rows can show as selected.
     */
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = items[position]
        holder.flag.setImageResource(language.flag)
        holder.name.text = language.name
        holder.selected.isChecked = language.isSelected
        holder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                if (language.isSelected) R.color.language_item_selected else R.color.language_item_normal
            )
        )
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not taken from the bind, so it stays correct after
            // rows move.
            val clicked = holder.bindingAdapterPosition
            // NO_POSITION occurs while the row is being removed or the layout is pending. Tapping
            // the row that is already selected changes nothing and does not call resultListener.
            if (clicked == RecyclerView.NO_POSITION || clicked == currentLanguage) return@setOnClickListener
            // Only one language is selected at a time: the old row is cleared before the new one
            // is marked.
            val previous = currentLanguage
            // An index outside the list, such as -1 when nothing was selected yet, skips the
            // clearing step.
            if (previous in items.indices) {
                items[previous].isSelected = false
                notifyItemChanged(previous)
            }
            items[clicked].isSelected = true
            currentLanguage = clicked
            notifyItemChanged(clicked)
            // The listener runs after the flags and index are updated. For example, with
            // currentLanguage 0, a tap on row 3 clears row 0, marks row 3, sets currentLanguage to
            // 3 and then passes items[3].
            resultListener(items[clicked])
        }
    }
}
