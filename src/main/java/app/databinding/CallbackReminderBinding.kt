/*
 * Gathers the callback reminder page's views into one object. The constructor takes the views
 * under short positional names, and five of them are exposed again under descriptive names. Each
 * alias is the same view object as its source, not a copy.
 */
package app.databinding

import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.torteren.dialer.callscreen.contacts.callbacks.views.DateTimePicker

/**
 * Views of the callback reminders page (layout callback_reminder), built by CallbackReminderFragment.onCreateView.
 */
class CallbackReminderBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val button: MaterialButton,
    @JvmField val button1: MaterialButton,
    @JvmField val picker: DateTimePicker,
    @JvmField val text: AppCompatEditText,
    @JvmField val button2: FloatingActionButton,
    @JvmField val group1: Group,
    @JvmField val view: AppCompatImageView,
    @JvmField val group2: RadioGroup,
    @JvmField val recycler: RecyclerView,
    @JvmField val viewTitle: MaterialTextView
) {
    // The same views under the names the form/list listeners (SettingsClickListener, ButtonClickListener) use.
    @JvmField val formLayout: Group = group1
    /**
     * The alias is set once from the constructor parameter, so listLayout and recycler are always
     * the same RecyclerView.
     */
    @JvmField val listLayout: RecyclerView = recycler
    /**
     * Changing visibility through emptyImage or through view acts on one image, so both names
     * always agree.
     */
    @JvmField val emptyImage: AppCompatImageView = view
    @JvmField val permissionText: MaterialTextView = viewTitle
    /**
     * fabButton and button2 refer to one FloatingActionButton, so a listener set through either
     * name replaces one set through the other.
     */
    @JvmField val fabButton: FloatingActionButton = button2
}
