/*
 * Pairs a kind-switched listener and primitive factory with static helpers: a Poly1305 one-time
 * MAC over 26-bit limbs, the little-endian read and write it relies on, and an engine factory
 * driven by feature flags. notifyListener and createPrimitive branch on the kind fixed at
 * construction, and the float constructor always sets kind 10. createConfiguredEngine first calls
 * createEngine, which returns an ActiveEngine only when engine support is available and the flag
 * for the kind's group is on, and then configures only an ActiveEngine; a NoOpEngine comes back
 * untouched.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import client.ClientRegistry;
import client.RequestParams;
import convert.ExtrasConverter;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.regex.Pattern;

public class ComponentAdapter implements ConstructorSupplier, ListenerEvent, ResultCallback, PrimitiveConstructor, ListenerCallback {
   public final int kind;
   public static final AdapterDefaults defaultInstance = new AdapterDefaults();

   @Override
   public void notifyListener(Object listener) {
      // Kind 3 performs the action and kind 10 updates the target; kind 11 and every other kind
      // only cast the listener.
      switch (this.kind) {
         case 3:
            ((ActionTarget) listener).perform();
            return;
         case 10: {
            UpdateTarget target = (UpdateTarget) listener;
            int guard = GuardValues.seed;
            target.update();
            return;
         }
         case 11: {
            ListenerBase base = (ListenerBase) listener;
            return;
         }
         default: {
            ListenerBase base = (ListenerBase) listener;
            return;
         }
      }
   }

   @Override
   public Constructor findMidiExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
      int[] guards = GuardTable.values;
      // Loads the extractor class by name at run time, so its absence surfaces as
      // ClassNotFoundException; asSubclass throws ClassCastException if it is not a
      // StreamExtractor, and only a public no-argument constructor is looked up.
      Class extractorClass = Class.forName("androidx.media3.decoder.midi.MidiExtractor");
      Class extractorSubclass = extractorClass.asSubclass(StreamExtractor.class);
      Constructor constructor = extractorSubclass.getConstructor(new Class[0]);
      return constructor;
   }

   /**
    * Needs a key of at least 32 bytes: bytes 0 to 15 give r and bytes 16 to 31 give s. The
    * accumulator h is kept as five 26-bit limbs in longs so limb products and their sums fit in 64
    * bits, and the result is a 16-byte tag.
    */
   public static byte[] computePoly1305Mac(byte[] key, byte[] data) {
      // The masks clamp r as Poly1305 requires. Reading at byte offsets 0, 3, 6, 9 and 12 and
      // shifting by 0, 2, 4, 6 and 8 lines each limb up with bit 26k: byte 3 starts at bit 24, so
      // a shift by 2 reaches bit 26.
      long r0 = readLittleEndianLong(key, 0) & 0x3ffffffL;
      long r1 = readLittleEndianLong(key, 3) >> 2 & 0x3ffff03L;
      long r2 = readLittleEndianLong(key, 6) >> 4 & 0x3ffc0ffL;
      long r3 = readLittleEndianLong(key, 9) >> 6 & 0x3f03fffL;
      long r4 = readLittleEndianLong(key, 12) >> 8 & 0xfffffL;
      // Holds up to 16 message bytes plus the appended 1 byte.
      byte[] block = new byte[17];
      long h2 = 0L;
      int offset = 0;
      long h1 = 0L;
      long h3 = 0L;
      long h4 = 0L;
      long h0 = 0L;

      while (true) {
         int length = data.length;
         if (offset >= length) {
            break;
         }

         // For 20 bytes of data the first pass copies 16 bytes and sets block[16] to 1; the second
         // copies 4, sets block[4] to 1 and zeroes bytes 5 to 16 so bytes from the first pass do
         // not leak in.
         int blockLength = Math.min(16, length - offset);
         System.arraycopy(data, offset, block, 0, blockLength);
         block[blockLength] = 1;
         if (blockLength != 16) {
            blockLength++;
            Arrays.fill(block, blockLength, 17, (byte) 0);
         }

         // Since 2^130 is congruent to 5 modulo 2^130 - 5, products that pass 2^130 fold back into
         // the low limbs multiplied by 5.
         long s4 = r4 * 5L;
         long s3 = r3 * 5L;
         long s2 = r2 * 5L;
         long s1 = r1 * 5L;
         long a0 = h0 + (readLittleEndianLong(block, 0) & 0x3ffffffL);
         long a1 = h1 + (readLittleEndianLong(block, 3) >> 2 & 0x3ffffffL);
         long a2 = h2 + (readLittleEndianLong(block, 6) >> 4 & 0x3ffffffL);
         long a3 = h3 + (readLittleEndianLong(block, 9) >> 6 & 0x3ffffffL);
         // Limb 4 starts at bit 104, so block[16] shifted by 24 sets bit 128 for a full block; for
         // shorter blocks that byte is zero and the 1 byte sits just after the data.
         long a4 = h4 + (readLittleEndianLong(block, 12) >> 8 & 0x3ffffffL | block[16] << 24);
         // Schoolbook multiplication of h by r modulo 2^130 - 5, each sum taking the carry above
         // bit 26 from the one before.
         long d0 = s1 * a4 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)));
         long d1 = s2 * a4 + (a3 * s3 + (a2 * s4 + (a0 * r1 + a1 * r0))) + (d0 >> 26);
         long d2 = s3 * a4 + (a3 * s4 + (a0 * r2 + a1 * r1 + a2 * r0)) + (d1 >> 26);
         long d3 = a4 * s4 + (a0 * r3 + a1 * r2 + a2 * r1 + a3 * r0) + (d2 >> 26);
         long d4 = a0 * r4 + a1 * r3 + a2 * r2 + a3 * r1 + a4 * r0 + (d3 >> 26);
         // The carry out of limb 4 wraps into limb 0 times 5; only h1 takes the second carry, so
         // it may briefly exceed 26 bits, which the next round or the final carry absorbs.
         long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
         h1 = (d1 & 0x3ffffffL) + (carry >> 26);
         offset += 16;
         h4 = d4 & 0x3ffffffL;
         h0 = carry & 0x3ffffffL;
         h2 = d2 & 0x3ffffffL;
         h3 = d3 & 0x3ffffffL;
      }

      // Full carry, then a constant-time choice between h and h - p
      long carry2 = h2 + (h1 >> 26);
      long limb2 = carry2 & 0x3ffffffL;
      long carry3 = h3 + (carry2 >> 26);
      long limb3 = carry3 & 0x3ffffffL;
      long carry4 = h4 + (carry3 >> 26);
      long limb4 = carry4 & 0x3ffffffL;
      long carry0 = (carry4 >> 26) * 5L + h0;
      long limb0 = carry0 & 0x3ffffffL;
      // Adding 5 here and removing 2^26 from limb 4 below computes h + 5 - 2^130, that is h - p.
      long test0 = limb0 + 5L;
      long limb1 = (h1 & 0x3ffffffL) + (carry0 >> 26);
      long test1 = limb1 + (test0 >> 26);
      long test2 = limb2 + (test1 >> 26);
      long test3 = limb3 + (test2 >> 26);
      long test4 = limb4 + (test3 >> 26) + -67108864L;
      // The mask is all ones when h - p is negative, keeping h, and zero otherwise, choosing h -
      // p, without a branch. With empty data h stays 0, test4 is -2^26, and the tag is just s.
      long selectMask = test4 >> 63;
      long invertedMask = ~selectMask;
      long final1 = limb1 & selectMask | test1 & 0x3ffffffL & invertedMask;
      long final2 = limb2 & selectMask | test2 & 0x3ffffffL & invertedMask;
      long final3 = limb3 & selectMask | test3 & 0x3ffffffL & invertedMask;
      // Repacks the 26-bit limbs into four 32-bit words and adds s, read from key bytes 16 to 31.
      long word0 = readLittleEndianLong(key, 16) + ((limb0 & selectMask | test0 & 0x3ffffffL & invertedMask | final1 << 26) & 0xffffffffL);
      long word1 = readLittleEndianLong(key, 20) + ((final1 >> 6 | final2 << 20) & 0xffffffffL);
      long word2 = readLittleEndianLong(key, 24) + ((final2 >> 12 | final3 << 14) & 0xffffffffL);
      long word3 = readLittleEndianLong(key, 28) + ((final3 >> 18 | (limb4 & selectMask | test4 & invertedMask) << 8) & 0xffffffffL);
      byte[] mac = new byte[16];
      writeLittleEndianInt(mac, word0 & 0xffffffffL, 0);
      // Carries move from word to word; the carry out of the last word is masked off, so the sum
      // is taken modulo 2^128.
      long sum1 = word1 + (word0 >> 32);
      writeLittleEndianInt(mac, sum1 & 0xffffffffL, 4);
      long sum2 = word2 + (sum1 >> 32);
      writeLittleEndianInt(mac, sum2 & 0xffffffffL, 8);
      writeLittleEndianInt(mac, word3 + (sum2 >> 32) & 0xffffffffL, 12);
      return mac;
   }

   /**
    * Despite returning a long, reads four bytes little-endian as an unsigned 32-bit value; offset
    * + 3 must lie inside the array. Bytes 01 00 00 80 give 0x80000001, a positive long.
    */
   public static long readLittleEndianLong(byte[] bytes, int offset) {
      long value = (long)bytes[offset] & 255L | (long)(bytes[offset + 1] & 255) << 8 | (long)(bytes[offset + 2] & 255) << 16 | (long)(bytes[offset + 3] & 255) << 24;
      return value & 4294967295L;
   }

   @Override
   public Object createPrimitive(CryptoKey key) throws GeneralSecurityException {
      // Kind 7 builds the secondary primitive; any other kind builds a SymmetricAead from the key
      // bytes, output prefix and tag size, and a key of the wrong type fails with
      // ClassCastException.
      switch (this.kind) {
         case 7:
            return SecondaryPrimitives.create((SecondaryKey) key);
         default:
            return new SymmetricAead(((ByteSequence)((SymmetricKey) key).keyBytes.value).toByteArray(), ((SymmetricKey) key).outputPrefix, ((SymmetricKey) key).parameters.tagSize);
      }
   }

   /**
    * Writes the low 32 bits of value to out[offset] through out[offset + 3], least significant
    * byte first; higher bits are dropped.
    */
   public static void writeLittleEndianInt(byte[] out, long value, int offset) {
      int index = 0;

      while (index < 4) {
         byte current = (byte)((int)(255L & value));
         out[offset + index] = current;
         value >>= 8;
         ++index;
      }
   }

   @Override
   public void handleError(Throwable error) {
   }

   @Override
   public void destroyResource(Object resource) {
      ((AdWebView) resource).destroy();
   }

   public static Engine createConfiguredEngine(Context context, int kind, int mode, RequestParams params) {
      Engine engine = createEngine(context, kind);
      // Only an ActiveEngine is configured, in the order begin, mode, converted extras, then
      // possibly the identifier.
      if (engine instanceof ActiveEngine) {
         engine.begin();
         engine.setMode(mode);
         engine.setExtras(ExtrasConverter.convert(params.extras));
         String identifier = params.identifier;
         boolean matches = TextUtils.isEmpty(identifier);
         // The identifier is set only when it is non-empty and the whole string matches the
         // pattern read from the config flag; Pattern.matches fails on a partial match.
         matches = !matches && Pattern.matches((String) ClientRegistry.instance.flagReader.read(ConfigFlags.identifierPattern), identifier);
         if (matches) {
            engine.setIdentifier(identifier);
         }
      }

      return engine;
   }

   public static Engine createEngine(Context context, int kind) {
      check: {
         if (EngineSupport.isAvailable()) {
            // Kinds are shifted down by 2: kinds 22 and 23 use the high flag, kinds 4, 5, 8, 9 and
            // 10 the basic flag, kinds 6 and 11 to 15 the extended flag, and kind 7 its own flag.
            // Any other kind, missing engine support or a false flag ends in NoOpEngine.
            int shiftedKind = kind - 2;
            boolean enabled;
            if (shiftedKind != 20 && shiftedKind != 21) {
               switch (shiftedKind) {
                  case 2:
                  case 3:
                  case 6:
                  case 7:
                  case 8:
                     enabled = (Boolean) EngineFlags.basicKindsEnabled.get();
                     break;
                  case 4:
                  case 9:
                  case 10:
                  case 11:
                  case 12:
                  case 13:
                     enabled = (Boolean) EngineFlags.extendedKindsEnabled.get();
                     break;
                  case 5:
                     enabled = (Boolean) EngineFlags.singleKindEnabled.get();
                     break;
                  default:
                     break check;
               }
            } else {
               enabled = (Boolean) EngineFlags.highKindsEnabled.get();
            }

            if (enabled) {
               return new ActiveEngine(context, kind);
            }
         }
      }

      return new NoOpEngine();
   }

   public ComponentAdapter(int kind) {
      super();
      this.kind = kind;
   }

   public ComponentAdapter(float unused) {
      super();
      // The float argument is ignored; kind is always 10.
      this.kind = 10;
   }
}
