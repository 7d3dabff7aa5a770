package app.database.schema

import android.database.Cursor
import android.provider.ContactsContract
import app.calls.helpers.getStringColumn
import kotlin.jvm.internal.Ref

/**
 * Kind 1: stores the note column of a contacts Data row in the holder, "" when it is empty.
 */
class NoteCursorAction(private val kind: Int, private val target: Any) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        // Throws ClassCastException unless target is a Ref.ObjectRef. A null note is stored as "",
        // so the holder never gets null.
        @Suppress("UNCHECKED_CAST")
        (target as Ref.ObjectRef<String>).element = cursor.getStringColumn(ContactsContract.CommonDataKinds.Note.NOTE).orEmpty()
    }
}
