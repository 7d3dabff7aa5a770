/*
 * Immutable value holding a capture frame rate and a temporal layer count, with equality, hashing
 * and text built from both; applyToBuilder contributes nothing to the builder.
 */
package app.ads;

public final class FrameRateLayerInfo implements MetadataEntry {
   public final float captureFrameRate;
   public final int temporalLayerCount;

   @Override
   public final void applyToBuilder(MetadataBuilder builder) {
   }

   public FrameRateLayerInfo(float captureFrameRate, int temporalLayerCount) {
      super();
      this.captureFrameRate = captureFrameRate;
      this.temporalLayerCount = temporalLayerCount;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null) {
         Class otherClass = o.getClass();
         Class ownClass = FrameRateLayerInfo.class;
         // Objects of any other class are never equal to this one.
         if (ownClass == otherClass) {
            FrameRateLayerInfo other = (FrameRateLayerInfo) o;
            float frameRate = captureFrameRate;
            float otherFrameRate = other.captureFrameRate;
            int layerCount = temporalLayerCount;
            int otherLayerCount = other.temporalLayerCount;
            // Frame rates are compared with ==, so 0.0 equals -0.0 and NaN never matches unless o
            // is this same object.
            if (frameRate == otherFrameRate && layerCount == otherLayerCount) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final String toString() {
      float frameRate = captureFrameRate;
      int layerCount = temporalLayerCount;
      StringBuilder builder = new StringBuilder();
      // For 30.0 and 2 the text is smta: captureFrameRate=30.0, svcTemporalLayerCount=2.
      builder.append("smta: captureFrameRate=");
      builder.append(frameRate);
      builder.append(", svcTemporalLayerCount=");
      builder.append(layerCount);
      return builder.toString();
   }

   @Override
   public final int hashCode() {
      float frameRate = captureFrameRate;
      int frameRateHash = Float.valueOf(frameRate).hashCode();
      // Starts from 17 * 31 = 527 plus the float's hash, then multiplies by 31 and adds the layer
      // count, so frame rate 30.0 with 2 layers gives (Float.hashCode(30.0f) + 527) * 31 + 2.
      return (frameRateHash + 527) * 31 + temporalLayerCount;
   }
}
