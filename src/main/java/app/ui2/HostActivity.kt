package app.ui2

import androidx.appcompat.app.AppCompatActivity

/**
 * The AppCompat activity that the app's screens extend (CallScreenActivity, ImmersiveActivity).
 */
open class HostActivity : AppCompatActivity()
