/*
 * Gathers one audio route row's views into final fields; nothing here inflates the layout or looks
 * views up.
 */
package bindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of one audio route row (layout row_audio_route), built by CallScreenAdapter.
 */
public final class CallScreenRowBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final ConstraintLayout container;
    public final MaterialTextView labelText;

    /**
     * root and container share a type, so swapping those arguments compiles but binds the wrong
     * view.
     */
    public CallScreenRowBinding(ConstraintLayout root, AppCompatImageView icon, ConstraintLayout container,
            MaterialTextView labelText) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.labelText = labelText;
    }
}
