/*
 * The constructor records the size from the layout as the largest size and 8sp as the smallest.
 * Each setTextSize, each text change and each width change calls refit, which starts from the
 * largest size and steps down 1px at a time until the single line fits inside the compound
 * padding. The ready flag keeps refit from running while the superclass constructor is still
 * applying the layout.
 */
package com.torteren.dialer.callscreen.contacts.views.autofit;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that keeps its text on one line and shrinks the text size until it fits its width
 * (down to a minimum); the size set in the layout or through setTextSize is the largest used.
 */
public class AutofitTextView extends AppCompatTextView {
    private float maxTextSize;
    private float minTextSize;
    private boolean ready;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        // The smallest size is 8sp turned into pixels for this screen, for example 16px at a
        // density of 2.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        setMaxLines(1);
        // Set last, because the superclass constructor applies the layout's text and size through
        // the overridden methods before maxTextSize exists.
        ready = true;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (ready) {
            // A size given from outside becomes the new largest size, read back in pixels whatever
            // unit was passed.
            maxTextSize = getTextSize();
            refit(getWidth());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (ready) {
            refit(getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refit(w);
        }
    }

    private void refit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before the first layout the width is 0, so nothing is measured; onSizeChanged refits
        // once a real width arrives.
        if (available <= 0) {
            return;
        }
        CharSequence text = getText();
        // Measures with a copy so the view's own paint keeps its size during the search.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Example: at 30px the text is 250px wide but only 200px are free; the size drops to 29,
        // 28 and so on until it fits, or stops at the minimum.
        while (size > minTextSize && paint.measureText(text, 0, text.length()) > available) {
            size = Math.max(minTextSize, size - 1f);
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // Calls the superclass setter directly so the shrunken size does not overwrite
            // maxTextSize.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
