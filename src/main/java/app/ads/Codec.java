/*
 * Abstract base for codecs that carry a type tag. A factory picks a Dalvik or JVM subclass from
 * the VM name, and a helper computes growth capacities. A map round-trips through Java
 * serialization plus Base64: toString encodes the map for type 1, and decodeMap reverses that
 * encoding, returning null on empty input or any read failure.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Set;

public abstract class Codec {

	public final int type;


	public Codec(int type) {
		this.type = type;
	}

    public static Codec forClass(Class clazz) {
        // The choice depends only on java.vm.name equalling Dalvik, ignoring case, and both
        // variants receive the class's simple name.
        return System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik") ?
                new DalvikCodec(clazz.getSimpleName())
                : new JvmCodec(clazz.getSimpleName());
    }

	public static int newCapacity(int currentCapacity, int minCapacity) {
		// A negative minimum means the requested size overflowed int. A minimum that already fits
		// returns the current capacity unchanged.
		if (minCapacity < 0)
			throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
		else if (minCapacity <= currentCapacity)
			return currentCapacity;
		// Grows by half plus one, so 10 needing 12 gives 16. If that still falls short, the next
		// power of two at or above the minimum is used: 10 needing 100 gives highestOneBit(99) =
		// 64, doubled to 128.
		int newCapacity = currentCapacity + (currentCapacity >> 1) + 1;
		if (newCapacity < minCapacity) {
			int minCapacityHighestOneBit = Integer.highestOneBit(minCapacity - 1);
			newCapacity = minCapacityHighestOneBit + minCapacityHighestOneBit;
		}
		// A sum that overflowed to negative is clamped to Integer.MAX_VALUE.
		return (newCapacity < 0) ? Integer.MAX_VALUE : newCapacity;
	}

    public abstract Object getValue();

    public abstract HashMap getMap();

    public abstract ListValue getList();

    public abstract BundleData getBundle();

    public abstract SetValue getSet();

    public abstract int writeTag(TagWriter tagWriter);

    public abstract void writeFields(TagWriter tagWriter, Set fields);

    public abstract Schema getSchema();

    public abstract void writeBytes(byte[] buffer, int offset, int length);

    public abstract void writeString(String string);

    public abstract Codec writeObject(Object object);

    @Override public String toString() {
        String serializedMap = null;

        // Type 1 serializes getMap() and Base64-encodes it, and an IOException leaves the result
        // null. Type 6 uses the value's own string, and every other type falls back to
        // Object.toString.
        switch (this.type) {
            case 1:
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    ObjectOutputStream dos = new ObjectOutputStream(byteArrayOutputStream);
                    dos.writeObject(getMap());
                    dos.close();
                    serializedMap = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                } catch (IOException exception) {
                }
                break;

            case 6:
                serializedMap = getValue().toString();
                break;

            default:
                serializedMap = super.toString();
                break;
        }

        return serializedMap;
    }

    public static HashMap decodeMap(String serializedMap)
    {
        HashMap qualifiedMap = null;

        try {
            // Null or empty input skips decoding. An IOException, ClassNotFoundException or empty
            // stream also yields null.
            if(!TextUtils.isEmpty(serializedMap)) {
                ByteArrayInputStream ba = new ByteArrayInputStream(Base64.decode(serializedMap.getBytes(), Base64.DEFAULT));
                ObjectInputStream oos = new ObjectInputStream(ba);
                qualifiedMap = (HashMap)oos.readObject();
            }
        } catch (IOException e) {
        } catch (ClassNotFoundException e) {
        }
        return qualifiedMap;
    }
}
