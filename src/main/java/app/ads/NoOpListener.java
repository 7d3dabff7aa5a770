/*
 * Remote listener whose frame callback drops every frame; all other behaviour comes from
 * RemoteListenerBase.
 */
package app.ads;

import client.FrameInfo;
import client.RemoteListenerBase;

public final class NoOpListener extends RemoteListenerBase {
   @Override
   public final void onFrameCallback(FrameInfo frame) {
   }

   public NoOpListener() {
      super();
   }
}
