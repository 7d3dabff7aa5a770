package app.contacts.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.google.android.material.textview.MaterialTextView
import com.torteren.dialer.callscreen.contacts.R

/**
 * Shows a paste popup above the number field on long click.
 */
class PasteMenuLongClick(private val fragment: DialpadFragment) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        val menuAnchor = fragment.binding.q
        val inflater: LayoutInflater =
            fragment.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent because the PopupWindow supplies its own container.
        val popupView = inflater.inflate(R.layout.popup_paste_menu, null)
        // create the popup window
        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val focusable = true // lets taps outside the popup also dismiss it
        val popupWindow = PopupWindow(popupView, width, height, focusable)
        val pasteView = popupView.findViewById<MaterialTextView>(R.id.text_paste)!!
        pasteView.setOnClickListener(PasteNumberClick(fragment, popupWindow))
        // show the popup window
        popupWindow.showAsDropDown(menuAnchor, menuAnchor.width / 2, -menuAnchor.height * 2)
        // Returning true consumes the long click so no other long-click handling runs.
        return true
    }
}
