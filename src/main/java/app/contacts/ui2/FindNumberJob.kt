/*
 * Replaces resultList with the contacts that searchContacts returns for the text of binding.q. It
 * then switches to the main thread and fills binding.o and binding.p by match count: none, exactly
 * one, or more than one. binding.o is made visible in every case.
 */
package app.contacts.ui2

import androidx.core.content.ContextCompat
import app.calls.helpers.getStringRes
import app.calls.helpers.hideViews
import app.calls.helpers.searchContacts
import app.calls.helpers.setViewVisible
import com.torteren.dialer.callscreen.contacts.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up contacts matching the typed number and shows the best match.
 */
suspend fun DialpadFragment.findNumber() {
    // A fresh list is assigned, so matches from an earlier call never remain. The search itself
    // runs on the caller's dispatcher.
    resultList = arrayListOf()
    val context = mContext
    resultList.addAll(context.searchContacts(binding.q.text.toString()))
    withContext(Dispatchers.Main) {
        when {
            // With no match, binding.o shows the save text in white and is tagged "insert", where
            // the other branches use "none".
            resultList.isEmpty() -> {
                binding.o.text = mContext.getStringRes(R.string.save_button_text)
                binding.o.tag = "insert"
                binding.o.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                hideViews(binding.p)
            }
            resultList.size > 1 -> {
                val moreSimilarStr = mContext.getStringRes(R.string.more_similar)
                // The count shown excludes the first match. For example, 4 matches format the
                // string with 3.
                binding.p.text = String.format(moreSimilarStr, resultList.size - 1)
                binding.p.setViewVisible(true)
                val contact = resultList.firstOrNull()
                binding.o.text = contact?.name
                binding.o.tag = "none"
                binding.o.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_default))
            }
            else -> {
                hideViews(binding.p)
                val contact = resultList.firstOrNull()
                binding.o.text = contact?.name
                binding.o.tag = "none"
                binding.o.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_default))
            }
        }
        binding.o.setViewVisible(true)
    }
}
