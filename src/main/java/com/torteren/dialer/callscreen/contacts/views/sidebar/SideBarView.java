/*
 * Both onDraw and onTouchEvent split the height inside the padding into one equal cell per letter.
 * Because they use the same split, the letter under the finger is the one that is highlighted and
 * reported. selectedIndex is shared between them: touch sets it to the current cell and
 * invalidates, drawing colours that cell, and lifting the finger or a cancel resets it to -1. The
 * listener is called only when the cell changes, not on every move.
 */
package com.torteren.dialer.callscreen.contacts.views.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter bar beside the contact list: touching or sliding over a letter reports it to
 * the listener, which scrolls the list to the first contact of that letter.
 */
public class SideBarView extends View {

    /**
     * The letters match the section letters of the contacts (getSectionLetter): A to Z, then "#".
     */
    public static final String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }

    /**
     * One paint for all letters; colour and bold are set again for each letter while drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectedListener listener;
    /**
     * -1 means no letter is touched, so none is highlighted.
     */
    private int selectedIndex = -1;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11sp, turned into pixels for this screen.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnTouchLetterChangeListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // Example: 540px of inner height gives 27 cells of 20px each.
        float cell = height / (float) LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this moves the baseline down by half the text height to centre
        // each letter vertically in its cell.
        float baseline = cell / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            // The touched letter is drawn blue and bold; all the others are gray.
            paint.setColor(i == selectedIndex ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
            paint.setFakeBoldText(i == selectedIndex);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + i * cell + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A view with no inner height still takes the touch, but selects nothing.
                if (height <= 0) {
                    return true;
                }
                // Stops the parent from taking over a vertical slide, such as a scrolling list.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Example: 540px inner height and a touch 205px below the top padding gives 205 /
                // 540 × 27 = 10.25, so cell 10, the letter "K".
                int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
                // A finger dragged past either end keeps the first letter or "#" selected instead
                // of going out of range.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Moving within one cell reports nothing, so each letter is reported once per
                // visit.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterSelected(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                // Only a real lift counts as a click; a cancel just clears the highlight.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
