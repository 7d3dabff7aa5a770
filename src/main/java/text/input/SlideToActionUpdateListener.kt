/*
 * Animation update listener with two modes. Kind 0 sets an alpha-fade holder's view alpha from a
 * Float value; any other kind stores an Int as the SlideToActionView's morph value and redraws it.
 */
package text.input

import android.animation.ValueAnimator
import com.torteren.dialer.callscreen.contacts.views.slider.SlideToActionView

internal class SlideToActionUpdateListener(
    private val kind: Int,
    private val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val holder: FadeHolder = target as AlphaFadeHolder
                holder.fadeView.alpha = animator.animatedValue as Float
            }
            else -> {
                // The animator must produce Int values here, such as one built with
                // ValueAnimator.ofInt, or the cast throws.
                val value = animator.animatedValue as Int
                val view = target as SlideToActionView
                view.morphValue = value
                view.invalidate()
            }
        }
    }
}
