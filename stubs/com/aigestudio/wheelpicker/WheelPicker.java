// Stand-in for the AigeStudio WheelPicker view (cn.aigestudio.wheelpicker:WheelPicker, not served by any
// registry here): a small working replacement written from its callers (DateTimePicker and its
// Day/Hour/MinuteScrollListener). It draws the visible items' text around a centred selection, scrolls
// by vertical drag or fling, snaps to an item, and reports the settled item through
// OnWheelChangeListener.onWheelSelected. Only the members the callers use.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    /** Items shown at once: the selected one in the middle and two on each side. */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * This listener has only onWheelScrolling with no argument and onWheelSelected. The AigeStudio
     * WheelPicker's listener instead has onWheelScrolled(int offset), onWheelSelected(int
     * position) and onWheelScrollStateChanged(int state).
     */
    public interface OnWheelChangeListener {
        void onWheelScrolling();

        void onWheelSelected(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    /** Text-based height, used to measure; once laid out the wheel's height is split into VISIBLE_ITEMS rows. */
    private final int minItemHeight;
    private int itemHeight;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private List<?> data = new ArrayList<>();
    private OnWheelChangeListener listener;
    private int currentPosition;
    /** Scroll distance in pixels; item i is centred when scrollY == i * itemHeight. */
    private int scrollPos;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollPos = scroller.getCurrY();
                invalidate();
            }
            if (scroller.isFinished()) {
                select(Math.round((float) scrollPos / itemHeight));
            } else {
                postOnAnimation(this);
            }
        }
    };

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        // XML attributes are only passed on to View. This stub uses a fixed 18sp text size, five
        // visible items and the theme's textColorPrimary. The AigeStudio WheelPicker reads its own
        // styleable attributes, such as item text size, text colors and visible item count.
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        paint.setColor(a.getColor(0, Color.BLACK));
        a.recycle();
        minItemHeight = itemHeight = Math.round(paint.getTextSize() * 2.2f);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setData(List<?> data) {
        this.data = data != null ? data : new ArrayList<>();
        scroller.forceFinished(true);
        currentPosition = clamp(currentPosition);
        scrollPos = currentPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    /** Moves to position without animation or callback; out-of-range positions are clamped. */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        removeCallbacks(settle);
        currentPosition = clamp(position);
        scrollPos = currentPosition * itemHeight;
        invalidate();
    }

    /** The item the wheel last settled on (or was set to). */
    public int getCurrentItemPosition() {
        return currentPosition;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private int maxScroll() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    private void select(int position) {
        currentPosition = clamp(position);
        scrollPos = currentPosition * itemHeight;
        invalidate();
        if (listener != null) {
            listener.onWheelSelected(currentPosition);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : data) {
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + minItemHeight + getPaddingLeft() + getPaddingRight();
        int height = minItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        scroller.forceFinished(true);
        removeCallbacks(settle);
        itemHeight = Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / VISIBLE_ITEMS);
        scrollPos = currentPosition * itemHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float baseline = (paint.descent() + paint.ascent()) / 2f;
        int color = paint.getColor();
        int first = Math.max(0, scrollPos / itemHeight - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(data.size() - 1, scrollPos / itemHeight + VISIBLE_ITEMS / 2 + 1);
        for (int i = first; i <= last; i++) {
            float offset = i * itemHeight - scrollPos;
            // Items fade with their distance from the centre; the centred one is drawn opaque.
            float distance = Math.min(1f, Math.abs(offset) / (itemHeight * (VISIBLE_ITEMS / 2 + 1)));
            paint.setAlpha((int) (Color.alpha(color) * (1f - 0.75f * distance)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, centerY + offset - baseline, paint);
        }
        paint.setColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(settle);
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollPos = Math.max(0, Math.min(maxScroll(), scrollPos + Math.round(lastY - event.getY())));
                    invalidate();
                    if (listener != null) {
                        listener.onWheelScrolling();
                    }
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int velocity = 0;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    velocity = (int) velocityTracker.getYVelocity();
                }
                if (Math.abs(velocity) > minFlingVelocity) {
                    // A fling keeps its momentum but ends exactly on an item.
                    scroller.fling(0, scrollPos, 0, -velocity, 0, 0, 0, maxScroll());
                    scroller.setFinalY(clamp(Math.round((float) scroller.getFinalY() / itemHeight)) * itemHeight);
                } else {
                    int target = Math.round((float) scrollPos / itemHeight);
                    if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // A tap on an item above or below the centre brings that item to the centre.
                        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                        target += Math.round((event.getY() - centerY) / itemHeight);
                        performClick();
                    }
                    scroller.startScroll(0, scrollPos, 0, clamp(target) * itemHeight - scrollPos, 250);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                postOnAnimation(settle);
                return true;
            default:
                return true;
        }
    }
}
