package E4

/**
 * The keypad's holders that DialpadFragment imports as E4.GuardHelper: the typed number kept across tab
 * switches and the contact picked for it. (app/core/GuardHelper.java, SDK glue that stays out of the build,
 * has a defaultMessage too, but not the contact fields.)
 */
object GuardHelper {
    /**
     * Kept in a process-wide object, so the value outlives the fragment that set it.
     */
    @JvmField
    var defaultMessage: String = ""

    @JvmField
    var selectedContactId: String? = null

    @JvmField
    var selectedContactName: String? = null
}
