/*
 * Fans each incoming ad event out to up to four optional delegates, skipping any that is null. The
 * delegates are public, mutable fields set from outside, so an event that arrives before a
 * delegate is assigned is dropped for that delegate. Some events reach several delegates in a
 * fixed order, and two events reach none. The constructor builds a dispatch handler that targets
 * this instance.
 */
package app.ads;

import client.AdClientListener;
import client.FrameInfo;
import client.StatusInfo;
import events.EventListener;
import handlers.DispatchHandler;
import interstitial.InterstitialListener;
import overlay.OverlayListener;

public final class ListenerMultiplexer implements EventListener, OverlayListener, ClickListener, AdClientListener, ImpressionListener, LoadListener, RewardListener, InterstitialListener, VisibilityListener, CompletionListener {
   public final DispatchHandler handler;
   /**
    * Receives iterator update, gate, pause, index change, start, status and close.
    */
   public AdIterator lastIterator;
   /**
    * Receives pair, open, volume, wait, stop, frame, reset, status, end and close.
    */
   public AdSource lastSource;
   /**
    * Receives only open and close, each after the source.
    */
   public AdEventForwarder policy;
   /**
    * Receives action, tags, done, cancel, stop, frame, reset, status, end and close.
    */
   public AdRenderer renderer;

   @Override
   public final void forwardAction() {
      // Each method reads its field once into a local, so the null check and the call use the same
      // reference even if the field is reassigned meanwhile.
      AdRenderer renderer = this.renderer;
      if (renderer != null) {
         renderer.forwardAction();
      }
   }

   @Override
   public final void forwardWithTags(TaggedItem item, String first, String second) {
      AdRenderer renderer = this.renderer;
      if (renderer != null) {
         renderer.forwardWithTags(item, first, second);
      }
   }

   @Override
   public final void forwardDone() {
      AdRenderer renderer = this.renderer;
      if (renderer != null) {
         renderer.forwardDone();
      }
   }

   @Override
   public final void forwardPair(String first, String second) {
      AdSource source = this.lastSource;
      if (source != null) {
         source.forwardPair(first, second);
      }
   }

   @Override
   public final void forwardOpen() {
      AdSource source = this.lastSource;
      if (source != null) {
         source.forwardOpen();
      }

      AdEventForwarder policy = this.policy;
      if (policy != null) {
         policy.forwardOpen();
      }
   }

   @Override
   public final void forwardVolume() {
      AdSource source = this.lastSource;
      if (source != null) {
         source.forwardVolume();
      }
   }

   @Override
   public final void forwardIteratorUpdate() {
      AdIterator iterator = this.lastIterator;
      if (iterator != null) {
         iterator.forwardIteratorUpdate();
      }
   }

   @Override
   public final void forwardStop() {
      AdSource source = this.lastSource;
      if (source != null) {
         source.forwardStop();
      }

      AdRenderer renderer = this.renderer;
      if (renderer != null) {
         renderer.forwardStop();
      }
   }

   @Override
   public final void forwardGate() {
      AdIterator iterator = this.lastIterator;
      if (iterator != null) {
         iterator.forwardGate();
      }
   }

   @Override
   public final void forwardFrame(FrameInfo frame) {
      // Unlike the other shared events, frames reach the renderer before the source.
      AdRenderer renderer = this.renderer;
      if (renderer != null) {
         renderer.forwardFrame(frame);
      }

      AdSource source = this.lastSource;
      if (source != null) {
         source.forwardFrame(frame);
      }
   }

   @Override
   public final void forwardWait() {
      AdSource source = this.lastSource;
      if (source != null) {
         source.forwardWait();
      }
   }

   @Override
   public final void forwardPause() {
      AdIterator iterator = this.lastIterator;
      if (iterator != null) {
         iterator.forwardPause();
      }
   }

   @Override
   public final void forwardIndexChange(int index) {
      AdIterator iterator = this.lastIterator;
      if (iterator != null) {
         iterator.forwardIndexChange(index);
      }
   }

   @Override
   public final void forwardClose() {
      // Close is the only event sent to all four delegates, in the order source, policy, renderer,
      // iterator.
      AdSource source = this.lastSource;
      if (source != null) {
         source.forwardClose();
      }

      AdEventForwarder policy = this.policy;
      if (policy != null) {
         policy.forwardClose();
      }

      AdRenderer renderer = this.renderer;
      if (renderer != null) {
         renderer.forwardClose();
      }

      AdIterator iterator = this.lastIterator;
      if (iterator != null) {
         iterator.forwardClose();
      }
   }

   @Override
   public final void ignoreUnusedEvent() {
   }

   @Override
   public final void forwardCancel() {
      AdRenderer renderer = this.renderer;
      if (renderer != null) {
         renderer.forwardCancel();
      }
   }

   @Override
   public final void forwardReset() {
      AdSource source = this.lastSource;
      if (source != null) {
         source.forwardReset();
      }

      AdRenderer renderer = this.renderer;
      if (renderer != null) {
         renderer.forwardReset();
      }
   }

   @Override
   public final void ignoreOptionalEvent() {
   }

   @Override
   public final void forwardStatus(StatusInfo status) {
      // Status goes to source, renderer and iterator, never to policy.
      AdSource source = this.lastSource;
      if (source != null) {
         source.forwardStatus(status);
      }

      AdRenderer renderer = this.renderer;
      if (renderer != null) {
         renderer.forwardStatus(status);
      }

      AdIterator iterator = this.lastIterator;
      if (iterator != null) {
         iterator.forwardStatus(status);
      }
   }

   @Override
   public final void forwardStart() {
      AdIterator iterator = this.lastIterator;
      if (iterator != null) {
         iterator.forwardStart();
      }
   }

   @Override
   public final void forwardEnd() {
      AdSource source = this.lastSource;
      if (source != null) {
         source.forwardEnd();
      }

      AdRenderer renderer = this.renderer;
      if (renderer != null) {
         renderer.forwardEnd();
      }
   }

   public ListenerMultiplexer() {
      super();
      // The handler is given this instance, so it holds a reference to the multiplexer from
      // construction on.
      this.handler = new DispatchHandler(4, this);
   }
}
