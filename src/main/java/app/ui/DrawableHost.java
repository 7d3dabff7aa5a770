/*
 * Base class whose drawable attach and detach hooks do nothing until a subclass overrides them.
 */
package app.ui;

import android.graphics.drawable.Drawable;

public
abstract class DrawableHost{

    public DrawableHostCallback callback;

    public
    void onDrawableAttached(Drawable externalDrawable) {}

    public
    void onDrawableDetached(Drawable externalDrawable) {}

}
