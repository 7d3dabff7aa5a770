/*
 * Animation update listener with two modes. Kind 0 sets a cross-fade holder's view alpha from a
 * Float value; any other kind sets a SlideToActionView's drag progress from an Int and redraws it.
 */
package text.input

import android.animation.ValueAnimator
import com.torteren.dialer.callscreen.contacts.views.slider.SlideToActionView

internal class SlideToActionInvalidateListener(
    private val kind: Int,
    private val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                // kind and target must match, and the animator must produce the matching value
                // type, or a cast throws ClassCastException.
                val holder: FadeHolder = target as CrossFadeHolder
                holder.fadeView.alpha = animator.animatedValue as Float
            }
            else -> {
                val view = target as SlideToActionView
                view.isDragging = false
                view.dragProgress = animator.animatedValue as Int
                view.invalidateOutline()
                view.invalidate()
            }
        }
    }
}
