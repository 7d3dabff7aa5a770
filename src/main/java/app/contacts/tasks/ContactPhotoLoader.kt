/*
 * Looks up the contact's photo URI and stores it on the contact. Then, on the main thread, it
 * either shows the photo or falls back to up to two initials taken from the name. If there is
 * neither a photo nor any initials, the activity's empty state is shown instead.
 */
package app.contacts.tasks

import com.facebook.imagepipeline.request.ImageRequest
import app.calls.helpers.getPhotoUri
import app.calls.helpers.isBlank
import app.calls.helpers.setViewGone
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.regex.Pattern

class ContactPhotoLoader(private val a: ContactInfoActivity) {
    suspend fun execute() {
        val contact = a.appContact
        val uri = a.getPhotoUri(contact.contactId)
        contact.photoUri = uri
        withContext(Dispatchers.Main) {
            if (a.appContact.photoUri.isNotEmpty()) {
                a.binding.avatarPlaceholder.setViewGone(true)
                a.binding.photoView.setImageRequest(ImageRequest.fromUri(a.appContact.photoUri))
                a.binding.initialsText.text = ""
            } else {
                var pwn = ""
                if(!a.appContact.name.isBlank())
                {
                    val s = a.appContact.name.trim().toString()
                    // Splits the trimmed name on runs of whitespace, so each piece between matches
                    // is non-empty. Each piece gives its first character, the result is cut to two
                    // characters and then uppercased. For example, "ada  king lovelace" gives
                    // "akl", which is cut to "ak" and becomes "AK".
                    val diff = Pattern.compile("\\s+").matcher(s)
                    pwn = (if (!diff.find()) listOf(s.toString())
                    else buildList {
                        var i = 0
                        do {
                            add(s.subSequence(i, diff.start()).toString())
                            i = diff.end()
                        } while (diff.find())
                        add(s.subSequence(i, s.length).toString())
                    }).map { it[0] }.joinToString("").let { if (it.length > 2) it.substring(0, 2) else it }.uppercase(Locale.ROOT)
                }

                a.binding.initialsText.text = pwn

                if (pwn.isBlank())
                    a.showEmptyState()
                else
                    a.binding.avatarPlaceholder.setViewGone(true)
            }
        }
    }
}
