/*
 * Forwards bridge lifecycle events to a GIF view listener. Start maps to onStart, while both stop
 * and cancel map to onStop. Failure, error and success all go through onResult. All other
 * constructor arguments pass to BridgeBase, with eraseHandler moved to the last position.
 */
package app.ads;

public class ListenerBridge extends BridgeBase {
   public final GifViewListener gifViewListener;

   public ListenerBridge(BridgeMessage message, BridgeListener listener, BridgeClock clock, EraseMode eraseMode, EraseBlockSize eraseBlockSize, EraseHandler eraseHandler, ReadInfo readInfo, BitmapOptions bitmapOptions, GetOptions getOptions, GifViewListener gifViewListener, RenderOptions render) {
      super(message, listener, clock, eraseMode, eraseBlockSize, readInfo, getOptions, bitmapOptions, render, eraseHandler);
      this.gifViewListener = gifViewListener;
   }

   @Override
   public final void onFailure(FailureInfo infoFailure) {
      // A failure is rebuilt as ErrorInfo from its code and message, so the listener sees one type
      // for failures and errors.
      ErrorInfo infoFailure1 = new ErrorInfo(infoFailure.getCode(), infoFailure.getMessage());
      this.gifViewListener.onResult(infoFailure1);
   }

   @Override
   public final void onStarted() {
      this.gifViewListener.onStart();
   }

   @Override
   public final void onStopped() {
      this.gifViewListener.onStop();
   }

   @Override
   public final void onCancelled() {
      this.gifViewListener.onStop();
   }

   @Override
   public final void onError(ErrorInfo infoFailure) {
      this.gifViewListener.onResult(infoFailure);
   }

   @Override
   public final void onSuccess() {
      // Null is the success signal, since the same callback carries errors.
      this.gifViewListener.onResult(null);
   }
}
