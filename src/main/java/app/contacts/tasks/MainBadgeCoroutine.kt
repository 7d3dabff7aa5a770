/*
 * Counts recent missed calls, with subsequent calls grouped, off the main thread, and shows that
 * count as a white badge on the recents tab of the bottom navigation.
 */
package app.contacts.tasks

import androidx.core.content.ContextCompat
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import app.calls.helpers.getRecentCalls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.showBadgeCoroutine() {
    val callsDB = getRecentCalls(onlyMissed = true, groupSubsequentCalls = true)
    withContext(Dispatchers.Main) {

        // With no missed calls nothing is changed, so a badge set earlier is left as it was.
        if (callsDB.size > 0) {
            val contactBadge = binding.bottomNavigation.getOrCreateBadge(R.id.nav_recent)
            val badgeNumber = callsDB.size
            // set badge number
            contactBadge.number = badgeNumber

            contactBadge.backgroundColor = ContextCompat.getColor(this@showBadgeCoroutine, R.color.white)
        }
    }
}
