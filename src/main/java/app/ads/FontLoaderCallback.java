/*
 * Turns an asynchronous load result into calls on the font host. Success casts the result to a
 * loaded typeface and forwards it with family and style. Failure converts the error to a message
 * with describeError and reports it with the style only.
 */
package app.ads;

/** Callback for when the font has been loaded or failed. */
public final class FontLoaderCallback extends adapters.InsertionAdapter {

  public final String fontFamily;
  public final String fontStyle;
  public final FontRequestHost callback;

  public FontLoaderCallback(FontRequestHost callback, String fontFamily, String fontStyle) {
    super(0);
    this.fontFamily = fontFamily;
    this.fontStyle = fontStyle;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(Object result) {
    // The cast throws ClassCastException if the result is any other type.
    fonts.LoadedTypeface typeface = (fonts.LoadedTypeface) result;
    this.callback.onFontLoaded(fontFamily, fontStyle, typeface);
  }

  @Override
  public final void onFailed(errors.LoadError reason) {
    String errorMsg = FontRequestHost.describeError(reason);
    this.callback.onFontFailed(errorMsg, fontStyle);
  }
}
