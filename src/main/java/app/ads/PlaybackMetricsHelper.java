/*
 * Static helper that forwards a sample MIME type to an Android TrackChangeEvent builder.
 */
package app.ads;

import android.media.metrics.TrackChangeEvent;

public final class PlaybackMetricsHelper {

  public static void setSampleMimeType(TrackChangeEvent.Builder builder, String value) {
    builder.setSampleMimeType(value);
  }
}
