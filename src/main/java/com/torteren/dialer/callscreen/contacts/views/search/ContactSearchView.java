/*
 * The constructor builds the edit field in code, with no layout file, and places it across the
 * full width, centred vertically. A TextWatcher on that field is the only source of searches:
 * after every edit it passes the whole current text to the stored listener. The hint accessors
 * forward to the field, so a hint set on this view appears in the field.
 */
package com.torteren.dialer.callscreen.contacts.views.search;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search box above the contact list: a one-line text field whose every change is reported to the
 * listener set with setOnSearchListener.
 */
public class ContactSearchView extends FrameLayout {

    public interface SearchTextListener {
        void onSearchTextChanged(String query);
    }

    /**
     * Public, so callers can reach the field directly, for example to focus it or clear its text.
     */
    public final AppCompatEditText searchInput;
    private SearchTextListener searchListener;

    public ContactSearchView(Context context) {
        this(context, null);
    }

    public ContactSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        searchInput = new AppCompatEditText(context);
        searchInput.setSingleLine(true);
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // The keyboard shows a search key, but no editor action is handled here; searches come
        // only from text changes.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setGravity(Gravity.CENTER_VERTICAL);
        // The platform's search icon is placed at the start edge, so it moves to the right in
        // right-to-left layouts.
        searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        addView(searchInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, edits are dropped; a listener set later only hears edits
                // made after that.
                if (searchListener != null) {
                    // Sends the whole text, not the changed part; clearing the field sends an
                    // empty string.
                    searchListener.onSearchTextChanged(s.toString());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnSearchListener(SearchTextListener listener) {
        this.searchListener = listener;
    }

    public CharSequence getHint() {
        return searchInput.getHint();
    }

    public void setHint(CharSequence hint) {
        searchInput.setHint(hint);
    }
}
