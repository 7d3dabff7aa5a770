/*
 * Relays start, pause and stop from playback to the held ad's remote video callbacks. Each call
 * looks up the controller and its callbacks afresh, returns quietly when either is missing, and
 * swallows every RemoteException so remote failures never reach the playback side.
 */
package app.ads;

import android.os.RemoteException;

import client.RemoteVideoCallbacks;
import client.RemoteVideoController;
import playback.PlaybackController;

public final class RemoteSessionCallback extends PlaybackController.Callbacks {
   public final VideoAdHolder adHolder;

   public RemoteSessionCallback(VideoAdHolder adHolder) {
      super();
      this.adHolder = adHolder;
   }

   @Override
   public final void onStartRemote() {
      // Fetched per call, so a replaced or cleared controller takes effect immediately.
      RemoteVideoController controller = this.adHolder.getVideoController();
      RemoteVideoCallbacks callbacks = null;
      if (controller != null) {
         try {
            if (false) {
               throw (RemoteException) null;
            }
            // A RemoteException here leaves callbacks null, so the method returns without calling
            // anything.
            callbacks = controller.getCallbacks();
         } catch (RemoteException e) {
         }
      }

      if (callbacks == null) {
         return;
      }

      try {
         if (false) {
            throw (RemoteException) null;
         }
         // A failure in the remote start is swallowed.
         callbacks.onStart();
      } catch (RemoteException e) {
      }
   }

   @Override
   public final void onPauseRemote() {
      // Pause follows the same lookup and null checks as start.
      RemoteVideoController controller = this.adHolder.getVideoController();
      RemoteVideoCallbacks callbacks = null;
      if (controller != null) {
         try {
            if (false) {
               throw (RemoteException) null;
            }
            callbacks = controller.getCallbacks();
         } catch (RemoteException e) {
         }
      }

      if (callbacks == null) {
         return;
      }

      try {
         if (false) {
            throw (RemoteException) null;
         }
         // A failure in the remote pause is swallowed.
         callbacks.onPause();
      } catch (RemoteException e) {
      }
   }

   @Override
   public final void onStopRemote() {
      // Stop follows the same lookup and null checks as start.
      RemoteVideoController controller = this.adHolder.getVideoController();
      RemoteVideoCallbacks callbacks = null;
      if (controller != null) {
         try {
            if (false) {
               throw (RemoteException) null;
            }
            callbacks = controller.getCallbacks();
         } catch (RemoteException e) {
         }
      }

      if (callbacks == null) {
         return;
      }

      try {
         if (false) {
            throw (RemoteException) null;
         }
         callbacks.onStop();
      } catch (RemoteException e) {
      }
   }
}
