/*
 * Protobuf-lite style message with two byte-string fields and a bit mask that records which of
 * them have been set. A static block creates the shared default instance and registers it under
 * this class. newBuilder and the runtime reach everything else through dynamicMethod, which
 * dispatches on an id from MethodRegistry. The parser is created lazily and shared.
 */
package app.ads;

import app.proto.MethodRegistry;

public final class ProtoConfigMessage extends GeneratedMessage implements MessageLiteOwner {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked creation in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile Parser PARSER;

    private byte memoizedIsInitialized;
    private int flags;
    private ByteString firstValue;
    private ByteString secondValue;

    static {
        ProtoConfigMessage msg = new ProtoConfigMessage();
        DEFAULT_INSTANCE = msg;
        GeneratedMessage.registerDefaultInstance(ProtoConfigMessage.class, msg);
    }

    public ProtoConfigMessage() {
        // Starts at 2, a value that neither the null case (0) nor the non-null case (1) in
        // dynamicMethod stores.
        memoizedIsInitialized = 2;
        ByteString empty = ByteString.EMPTY;
        firstValue = empty;
        secondValue = empty;
    }

    public static ProtoConfigMessageBuilder newBuilder() {
        return (ProtoConfigMessageBuilder) DEFAULT_INSTANCE.newMutableInstance();
    }

    public static void setFirstValue(ProtoConfigMessage message, LiteralByteString value) {
        // Bit 1 marks the first field as set. It stays set even if the field is later given the
        // empty value.
        message.flags |= 1;
        message.firstValue = value;
    }

    public static void setSecondValue(ProtoConfigMessage message, LiteralByteString value) {
        // Bit 2 marks the second field as set, independent of bit 1.
        message.flags |= 2;
        message.secondValue = value;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage other) {
        switch (MethodRegistry.getId(method)) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                // Stores 0 when no other message is passed and 1 otherwise. Case 0 returns
                // whatever is stored.
                memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                return null;
            case 2: {
                Object[] objects = {"", "", ""};
                ProtoConfigMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new ProtoConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Reads the field once without a lock. The lock is taken only when no parser
                // exists, and the field is checked again inside.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // Throwing null raises a NullPointerException for any id outside 0 to 6.
                throw null;
        }
    }
}
