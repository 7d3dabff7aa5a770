/*
 * ViewDragHelper moves the main view only sideways, between the left padding (closed) and the left
 * padding minus the secondary view's width (open). mainOffset keeps that distance so onLayout can
 * put the main view back where it was. open and close set the state directly, or start a settle
 * that computeScroll drives frame by frame. DragCallback sets the state when a drag starts and
 * when settling ends, and reports it to the listener.
 */
package com.torteren.dialer.callscreen.contacts.views.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Row layout with two children: the first (secondary) lies behind at the end edge, the second
 * (main) covers it and can be dragged towards the start to reveal the secondary view.
 * States: 0 closed, 1 closing, 2 open, 3 opening, 4 dragging.
 */
public class SwipeRevealLayout extends ViewGroup {
    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    public interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    /**
     * Public, so callers can reach the helper directly, for example to abort a settle when a row
     * is bound again.
     */
    public final ViewDragHelper dragHelper;
    /**
     * Number of layout passes so far; a layout that was never laid out twice is asked for another
     * pass when it is bound.
     */
    public int layoutCount;
    /**
     * Set when a binding stops a drag; state changes are not reported until the next drag starts.
     */
    public boolean aborted;

    private View mainView;
    private View secondaryView;
    private int state = STATE_CLOSE;
    /**
     * The main view's left edge minus the left padding: 0 when closed, minus the secondary width
     * when fully open.
     */
    private int mainOffset;
    /**
     * While true, touches go to the normal view handling and no drag can start.
     */
    private boolean lockDrag;
    private DragStateChangeListener dragStateChangeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setDragStateChangeListener(DragStateChangeListener listener) {
        this.dragStateChangeListener = listener;
    }

    public void setLockDrag(boolean lock) {
        this.lockDrag = lock;
    }

    public boolean isOpened() {
        return state == STATE_OPEN;
    }

    private int openOffset() {
        // Before the first layout the secondary width is 0, so the open position is the same as
        // the closed one.
        return secondaryView == null ? 0 : -secondaryView.getWidth();
    }

    public void open(boolean animation) {
        // Cleared so the changes that follow are reported again.
        aborted = false;
        // smoothSlideViewTo returns false when the main view is already at the target, so the
        // state is then set at once in the else branch.
        if (animation && mainView != null
                && dragHelper.smoothSlideViewTo(mainView, getPaddingLeft() + openOffset(), mainView.getTop())) {
            state = STATE_OPENING;
            if (dragStateChangeListener != null) {
                dragStateChangeListener.onDragStateChanged(state);
            }
        } else {
            // Stops any settle still running, so it cannot later move the view away from the
            // position placed below.
            dragHelper.abort();
            state = STATE_OPEN;
            placeMain(openOffset());
        }
        // The next frame calls computeScroll, which moves the main view through the settle step by
        // step.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void close(boolean animation) {
        aborted = false;
        if (animation && mainView != null
                && dragHelper.smoothSlideViewTo(mainView, getPaddingLeft(), mainView.getTop())) {
            state = STATE_CLOSING;
            if (dragStateChangeListener != null) {
                dragStateChangeListener.onDragStateChanged(state);
            }
        } else {
            dragHelper.abort();
            state = STATE_CLOSE;
            placeMain(0);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void placeMain(int offset) {
        mainOffset = offset;
        if (mainView != null) {
            // Example: left padding 0, offset -200 and main left 0 moves the view by -200; a view
            // already in place moves by 0.
            mainView.offsetLeftAndRight(getPaddingLeft() + offset - mainView.getLeft());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        // Child order decides the roles: the first child lies behind, the second covers it.
        if (getChildCount() >= 2) {
            secondaryView = getChildAt(0);
            mainView = getChildAt(1);
        } else if (getChildCount() == 1) {
            mainView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Views added in code after inflation are found here, on the first measure.
        if (mainView == null) {
            findChildren();
        }
        int width = 0;
        int height = 0;
        if (mainView != null) {
            measureChild(mainView, widthMeasureSpec, heightMeasureSpec);
            width = mainView.getMeasuredWidth();
            height = mainView.getMeasuredHeight();
        }
        if (secondaryView != null) {
            measureChild(secondaryView, widthMeasureSpec, heightMeasureSpec);
            // The secondary view takes the row's height so its content is centred beside the row.
            if (secondaryView.getLayoutParams().height == LayoutParams.MATCH_PARENT || height > 0) {
                // Measured again at an exact height of at least the main view's height, so the
                // secondary view fills the whole row.
                secondaryView.measure(
                        MeasureSpec.makeMeasureSpec(secondaryView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(height, secondaryView.getMeasuredHeight()), MeasureSpec.EXACTLY));
            }
            height = Math.max(height, secondaryView.getMeasuredHeight());
            width = Math.max(width, secondaryView.getMeasuredWidth());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's spec limits it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Counts every layout pass, including ones the parent asks for with no change.
        layoutCount++;
        int right = r - l - getPaddingRight();
        int top = getPaddingTop();
        if (secondaryView != null) {
            secondaryView.layout(right - secondaryView.getMeasuredWidth(), top, right, top + secondaryView.getMeasuredHeight());
        }
        // Only the stable states reset the offset; while opening, closing or dragging, the offset
        // last set by onViewPositionChanged is kept, so a layout pass in the middle of a drag does
        // not make the row jump.
        if (state == STATE_OPEN) {
            mainOffset = openOffset();
        } else if (state == STATE_CLOSE) {
            mainOffset = 0;
        }
        if (mainView != null) {
            int left = getPaddingLeft() + mainOffset;
            mainView.layout(left, top, left + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        // The helper decides when a horizontal drag should take the touch stream from the
        // children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returns true so that the move and lift events of this gesture keep coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        // Returns true while the settle still has distance to cover, so the next frame is
        // requested.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            aborted = false;
            if (lockDrag) {
                return false;
            }
            // Whichever child is touched, the main view is the one captured, by this direct call;
            // the false return value is not what starts the drag.
            dragHelper.captureChildView(mainView, pointerId);
            return false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Gives the helper a non-zero horizontal range only when there is a secondary view to
            // reveal.
            return secondaryView == null ? 0 : secondaryView.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example: left padding 0 and secondary width 200 keep the main left edge between -200
            // and 0.
            int min = getPaddingLeft() + openOffset();
            int max = getPaddingLeft();
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the top where it is, so the row only moves sideways.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mainOffset = left - getPaddingLeft();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int openLeft = getPaddingLeft() + openOffset();
            int closedLeft = getPaddingLeft();
            boolean shouldOpen;
            // A fling towards the start opens and a fling towards the end closes, whatever the
            // position.
            if (xvel < -dragHelper.getMinVelocity()) {
                shouldOpen = true;
            } else if (xvel > dragHelper.getMinVelocity()) {
                shouldOpen = false;
            } else {
                // Example: open at -200 and closed at 0 give a midpoint of -100, so a slow release
                // at -120 opens and one at -80 closes.
                shouldOpen = releasedChild.getLeft() < (openLeft + closedLeft) / 2;
            }
            // Not reported here; the settling callback that follows leaves the state as it is, so
            // the listener next hears OPEN or CLOSE when the settle ends.
            state = shouldOpen ? STATE_OPENING : STATE_CLOSING;
            dragHelper.settleCapturedViewAt(shouldOpen ? openLeft : closedLeft, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            int previous = state;
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                state = STATE_DRAGGING;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else if (dragState == ViewDragHelper.STATE_IDLE && mainView != null) {
                // Any left edge other than the closed one counts as open, including a settle that
                // stopped part of the way.
                state = mainView.getLeft() == getPaddingLeft() ? STATE_CLOSE : STATE_OPEN;
            }
            // Reports only real changes, and none after a binding has stopped a drag.
            if (dragStateChangeListener != null && !aborted && previous != state) {
                dragStateChangeListener.onDragStateChanged(state);
            }
        }
    }
}
