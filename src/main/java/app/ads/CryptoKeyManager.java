/*
 * Groups several unrelated callbacks behind one class. A type code fixed at construction selects
 * the accept branch, while the other interface methods serialize keys and parameters, build an
 * HMAC primitive, or return a default. Static helpers decode big-endian fixed-point and unsigned
 * integers from a ByteBuffer, wait on a Future through interrupts, and build a timing extras
 * Bundle.
 */
package app.ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CryptoKeyManager
        implements ListenerAction, DefaultValueSource, KeySerializer, PrimitiveFactory, ParametersSerializer, ConsumerAction {
    public static final SlotFactory SLOT_FACTORY = new SlotFactory(1);
    public final int type;

    public CryptoKeyManager(int i) {
        this.type = i;
    }

    /**
     * Reads four bytes as a big-endian signed 32-bit integer and divides by 2^30, giving a 2.30
     * fixed-point value; bytes 40 00 00 00 yield 1.0 and C0 00 00 00 yield -1.0.
     */
    public static double readFixed30(ByteBuffer byteBuffer) {
        byte[] bArr = new byte[4];
        byteBuffer.get(bArr);
        return ((double) ((((bArr[0] << 24) & -16777216) | ((bArr[1] << 16) & 16711680)) | (((bArr[2] << 8) & 65280) | (bArr[3] & 255)))) / 1.073741824E9d;
    }

    @Override
    public KeySerialization serializeKey(CryptoKey cryptoKey) throws GeneralSecurityException {
        XChaChaKey key = (XChaChaKey) cryptoKey;
        ProtoBuilder builder = XChaChaKeyProto.newBuilder();
        byte[] bytes = ((SecretBuffer) key.secret.bytes).toByteArray();
        LiteralBytes keyValue = ByteRange.copyFrom(bytes, 0, bytes.length);
        builder.copyOnWrite();
        XChaChaKeyProto.setKeyValue((XChaChaKeyProto) builder.instance, keyValue);
        return KeySerialization.create("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", ((XChaChaKeyProto) builder.build()).toByteString(), 2, PrefixTypes.toProto(key.parameters.variant), key.idRequirement);
    }

    /**
     * Retries future.get after each InterruptedException, remembering the interrupt and setting
     * the thread's interrupt flag again before returning or rethrowing, so the caller still sees
     * it. ExecutionException and other throwables propagate unchanged.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                Object obj = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return obj;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    /**
     * Same decoding as readFixed30 but divided by 65536, a 16.16 fixed-point value; bytes 00 01 80
     * 00 give 1.5.
     */
    public static double readFixed16(ByteBuffer byteBuffer) {
        byte[] bArr = new byte[4];
        byteBuffer.get(bArr);
        return ((double) ((((bArr[0] << 24) & -16777216) | ((bArr[1] << 16) & 16711680)) | (((bArr[2] << 8) & 65280) | (bArr[3] & 255)))) / 65536.0d;
    }

    public static long readUInt32(ByteBuffer byteBuffer) {
        // getInt returns a signed value, so negatives are raised by 2^32; bytes FF FF FF FF read
        // as -1 and come out as 4294967295.
        long j = (long) byteBuffer.getInt();
        return j < 0 ? j + 4294967296L : j;
    }

    public static long readUInt64(ByteBuffer byteBuffer) {
        // The high word is read first and shifted left 32 bits. A high word of 0x80000000 or more
        // makes the shifted value negative and is rejected, so only values below 2^63 are
        // returned.
        long readUInt32 = readUInt32(byteBuffer) << 32;
        if (readUInt32 < 0) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        }
        return readUInt32 + readUInt32(byteBuffer);
    }

    @Override
    public Object defaultValue() {
        return -1;
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 4:
                AdEventTarget eventTarget = (AdEventTarget) obj;
                eventTarget.notifyEvent();
                return;
            case 5:
                AdStateTarget stateTarget = (AdStateTarget) obj;
                stateTarget.notifyState();
                return;
            default:
                AdTarget target = (AdTarget) obj;
                return;
        }
    }

    @Override
    public Object constructPrimitive(CryptoKey cryptoKey) throws GeneralSecurityException {
        HmacSecret secret = (HmacSecret) cryptoKey;
        HmacComputer computer = new HmacComputer(secret);
        // The HMAC computer is built before the FIPS compatibility check, and it is returned only
        // if FipsSupport.isCompatible(2) holds; otherwise a GeneralSecurityException is thrown.
        if (!FipsSupport.isCompatible(2)) {
            throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
        return computer;
    }

    @Override
    public ParametersSerialization serializeParameters(CryptoParameters parameters) throws GeneralSecurityException {
        // Nests the IV size in EaxParams and puts those params and the key size into an
        // EaxKeyFormat. The format's bytes become the template value under the AES-EAX type URL,
        // with the variant mapped to an output prefix type.
        EaxParameters eaxParameters = (EaxParameters) parameters;
        KeyTemplateBuilder template = KeyTemplateProto.newBuilder();
        template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesEaxKey");
        ProtoBuilder format = EaxKeyFormat.newBuilder();
        ProtoBuilder params = EaxParams.newBuilder();
        int ivSize = eaxParameters.ivSize;
        params.copyOnWrite();
        EaxParams.setIvSize((EaxParams) params.instance, ivSize);
        EaxParams eaxParams = (EaxParams) params.build();
        format.copyOnWrite();
        EaxKeyFormat.setParams((EaxKeyFormat) format.instance, eaxParams);
        format.copyOnWrite();
        EaxKeyFormat.setKeySize((EaxKeyFormat) format.instance, eaxParameters.keySize);
        template.setValue(((EaxKeyFormat) format.build()).toByteString());
        template.setOutputPrefixType(EaxVariants.toPrefixType(eaxParameters.variant));
        return ParametersSerialization.create((KeyTemplateProto) template.build());
    }

    // Only the first two pairs are read.
    public static Bundle buildBundle(Pair... tasks) {
        Bundle bundle = new Bundle();
        Flag flag = Flags.TIMING_EXTRAS;

        // Returns an empty Bundle when the timing-extras flag is off. Otherwise each of the first
        // two pairs is copied only if its key is non-empty and its Long value is positive, and the
        // array must hold at least two pairs. For example, ("a", 5L) is added, while ("", 5L) and
        // ("b", 0L) are skipped.
        if ((Boolean) client.Registry.current.flagStore.read(flag)) {
            for (int i = 0; i < 2; i++) {
                Pair pair = tasks[i];
                if (!TextUtils.isEmpty((CharSequence) pair.first) && ((Long) pair.second).longValue() > 0) {
                    bundle.putLong((String) pair.first, ((Long) pair.second).longValue());
                }
            }
        }
        return bundle;
    }
}
