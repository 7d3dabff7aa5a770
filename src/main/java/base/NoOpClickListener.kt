package base

import android.view.View

/**
 * A click listener that does nothing; setting it only makes a view clickable, so taps on it stop
 * there.
 */
class NoOpClickListener : View.OnClickListener {
    /**
     * Left empty; registering the listener is what consumes taps on the view.
     */
    override fun onClick(view: View) {
    }
}
