/*
 * Base class for a buffer-based audio processor. configure records the input format and lets the
 * subclass's onConfigure choose an output format. add hands the subclass a reusable direct buffer
 * to fill, and getOutput passes that buffer to the caller once. The final queueEndOfStream, flush
 * and reset methods update the shared state and then call the matching on* hook.
 */
package app.ads;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AudioProcessor implements Processor {
   public AudioFormat inputFormat;
   public ByteBuffer pendingOutput;
   public AudioFormat outputFormat;
   /**
    * The two pending formats hold the formats captured at the last flush; reset puts them back to
    * NOT_SET.
    */
   public AudioFormat pendingInputFormat;
   public AudioFormat pendingOutputFormat;
   public ByteBuffer outputBuffer;
   /**
    * Set by queueEndOfStream and cleared only by flush.
    */
   public boolean ended;

   public AudioProcessor() {
      super();
      ByteBuffer byteBuffer = EMPTY_BUFFER;
      this.outputBuffer = byteBuffer;
      this.pendingOutput = byteBuffer;
      AudioFormat audioFormat = AudioFormat.NOT_SET;
      this.inputFormat = audioFormat;
      this.outputFormat = audioFormat;
      this.pendingInputFormat = audioFormat;
      this.pendingOutputFormat = audioFormat;
   }

   public abstract AudioFormat onConfigure(AudioFormat format) throws FormatException;

   public void onQueueEndOfStream() {
   }

   /**
    * Reuses outputBuffer when it is big enough. With capacity 4096, a request for 1024 only clears
    * it (position 0, limit 4096). A request for 8192 replaces it with a new native-order direct
    * buffer of exactly 8192 bytes. Either way the buffer becomes the pending output.
    */
   public final ByteBuffer add(final int requiredCapacity) {
      if (this.outputBuffer.capacity() < requiredCapacity) {
         this.outputBuffer = ByteBuffer.allocateDirect(requiredCapacity).order(ByteOrder.nativeOrder());
      } else {
         ((Buffer) this.outputBuffer).clear();
      }

      ByteBuffer buffer = outputBuffer;
      this.pendingOutput = buffer;
      return buffer;
   }

   public void onFlush() {
   }

   @Override
   public final AudioFormat configure(final AudioFormat audioFormat) throws FormatException {
      this.inputFormat = audioFormat;
      // If the subclass returns NOT_SET, isActive reports false and the caller gets NOT_SET back.
      AudioFormat configuredFormat = onConfigure(audioFormat);
      this.outputFormat = configuredFormat;
      if (isActive()) {
         return this.outputFormat;
      } else {
         return AudioFormat.NOT_SET;
      }
   }

   @Override
   public ByteBuffer getOutput() {
      // Hands the pending buffer over once; later calls return EMPTY_BUFFER until add supplies
      // another, which is what lets isEnded become true.
      ByteBuffer byteBuffer = this.pendingOutput;
      this.pendingOutput = EMPTY_BUFFER;
      return byteBuffer;
   }

   @Override
   public final void reset() {
      // Flushing first means onFlush still sees the configured formats; only after that are the
      // buffer and all four formats cleared and onReset called.
      this.flush();
      this.outputBuffer = EMPTY_BUFFER;
      AudioFormat audioFormat = AudioFormat.NOT_SET;
      this.inputFormat = audioFormat;
      this.outputFormat = audioFormat;
      this.pendingInputFormat = audioFormat;
      this.pendingOutputFormat = audioFormat;
      this.onReset();
   }

   @Override
   public final void flush() {
      this.pendingOutput = EMPTY_BUFFER;
      this.ended = false;
      this.pendingInputFormat = this.inputFormat;
      this.pendingOutputFormat = this.outputFormat;
      this.onFlush();
   }

   public void onReset() {
   }

   @Override
   public boolean isActive() {
      boolean result;
      if (this.outputFormat != AudioFormat.NOT_SET) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public boolean isEnded() {
      boolean result;
      // End of stream must be queued and the last buffer already taken by getOutput, checked by
      // identity against EMPTY_BUFFER.
      if (this.ended && this.pendingOutput == EMPTY_BUFFER) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final void queueEndOfStream() {
      this.ended = true;
      this.onQueueEndOfStream();
   }
}
