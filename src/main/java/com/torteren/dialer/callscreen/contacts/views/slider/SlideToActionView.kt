/*
 * The thumb's diameter is the view's height, and thumbOffset moves it along the track from 0 to
 * maxOffset. A touch that starts on the thumb sets dragging; moves then place the thumb centre
 * under the finger. On lift the thumb always goes back to the start, and onSlideComplete runs only
 * when the thumb had reached 90% of the way.
 */
package com.torteren.dialer.callscreen.contacts.views.slider

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A track with a round thumb at its start. Dragging the thumb to the end of the track calls
 * onSlideComplete once; letting go earlier moves the thumb back.
 */
class SlideToActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Called on the main thread from touch handling, after the thumb has been drawn back at the
     * start.
     */
    var onSlideComplete: (() -> Unit)? = null

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#66FFFFFF") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF2E7D32") }
    private val trackRect = RectF()

    /** Distance of the thumb from its start position, in pixels. */
    private var thumbOffset = 0f
    private var dragging = false

    private val thumbRadius: Float get() = height / 2f
    /**
     * Example: a view 600px wide and 100px high lets the thumb move up to 500px.
     */
    private val maxOffset: Float get() = (width - height).toFloat().coerceAtLeast(0f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        trackRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(trackRect, thumbRadius, thumbRadius, trackPaint)
        // The circle's centre is shifted from its start position by thumbOffset, so at the largest
        // offset it touches the track's end.
        canvas.drawCircle(thumbRadius + thumbOffset, thumbRadius, thumbRadius, thumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only a touch on the thumb starts a slide.
                dragging = event.x <= thumbOffset + 2 * thumbRadius
                // Keeps a scrolling parent from taking the slide once it has started on the thumb.
                if (dragging) parent?.requestDisallowInterceptTouchEvent(true)
                return dragging
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging) return false
                // Example: with radius 50, a finger at x = 300 gives offset 250; positions past
                // either end are held at 0 or maxOffset.
                thumbOffset = (event.x - thumbRadius).coerceIn(0f, maxOffset)
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) return false
                dragging = false
                // With maxOffset 500, the thumb must be at least 450px along. The maxOffset > 0
                // check stops a view no wider than it is high from completing at once, and a
                // cancel never completes.
                val completed = event.actionMasked == MotionEvent.ACTION_UP && maxOffset > 0f && thumbOffset >= maxOffset * 0.9f
                // The thumb jumps back without animation, whether or not the slide was completed.
                thumbOffset = 0f
                invalidate()
                if (completed) onSlideComplete?.invoke()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
