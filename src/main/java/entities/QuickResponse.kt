package entities

/**
 * A row of phone_db.quick_response. A null id lets the database assign one on insert.
 */
data class QuickResponse(
    @JvmField val id: Int?,
    @JvmField val message: String,
    @JvmField val isDefault: Boolean
)
