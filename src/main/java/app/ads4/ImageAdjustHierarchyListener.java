/*
 * Watches a ViewGroup and turns on adjustViewBounds for each ImageView added as a direct child, so
 * images keep their aspect ratio when sized; removals do nothing.
 */
package app.ads4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageAdjustHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
    }
}
