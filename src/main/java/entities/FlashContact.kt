package entities

/**
 * A row of phone_db.flash_contact. A null id lets the database assign one on insert.
 */
data class FlashContact(
    @JvmField val id: Int?,
    @JvmField val contactId: Int,
    @JvmField val nameOrNumber: String,
    @JvmField val photoUri: String
)
