/*
 * Message type holding a tag, a message text, first and last timestamps and a count. A shared
 * default instance is built and registered when the class loads. It backs newBuilder, the parse
 * methods and the framework's dynamicMethod dispatch. The static setters are the only writers of
 * the fields; each one also records that its field was set in a bitmask.
 */
package app.ads;

public final class StatsMessage extends LiteMessage implements LiteMessageOrBuilder {
    /**
     * The default instance is the prototype for builders and parsing and is returned for the
     * default-instance request.
     */
    private static final StatsMessage defaultInstance;
    /**
     * Volatile so that a parser created lazily in dynamicMethod is fully visible to other threads.
     */
    private static volatile MessageParser parser;
    /**
     * Bits 1, 2, 4, 8 and 16 mark tag, message, first timestamp, last timestamp and count as set;
     * setters only add bits.
     */
    private int presenceBits;
    private String tag_ = "";
    private String message_ = "";
    private long firstTimestamp_;
    private long lastTimestamp_;
    private long count_;

    static {
        StatsMessage statsMessage = new StatsMessage();
        defaultInstance = statsMessage;
        LiteMessage.registerDefaultInstance(StatsMessage.class, statsMessage);
    }

    public static StatsMessageBuilder newBuilder() {
        return (StatsMessageBuilder) defaultInstance.createBuilder();
    }

    public static StatsMessage getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Parses with the empty extension registry, then checks the result is initialized before
     * returning it.
     */
    public static StatsMessage parseFrom(ByteData data) throws InvalidMessageException {
        StatsMessage statsMessage = defaultInstance;
        ExtensionRegistry registry = ExtensionRegistry.generatedRegistry;
        SchemaRegistry schema = SchemaRegistry.INSTANCE;
        LiteMessage message = LiteMessage.parseMessage(statsMessage, data, ExtensionRegistry.emptyRegistry);
        LiteMessage.checkInitialized(message);
        return (StatsMessage) message;
    }

    /**
     * Uses the caller's registry and returns the result without the initialization check.
     */
    public static StatsMessage parseFromWithExtensions(ByteData data, ExtensionRegistry registry) throws InvalidMessageException {
        return (StatsMessage) LiteMessage.parseMessage(defaultInstance, data, registry);
    }

    public final long getLastTimestamp() {
        return this.lastTimestamp_;
    }

    public final long getFirstTimestamp() {
        return this.firstTimestamp_;
    }

    public final long getCount() {
        return this.count_;
    }

    public final String getMessage() {
        return this.message_;
    }

    public final String getTag() {
        return this.tag_;
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage object) {
        MessageParser parserInstance;
        // The kind code picks the request: default instance, schema, new message, new builder or
        // the shared parser.
        switch (protolite.MethodKinds.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageSchema(defaultInstance, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new StatsMessage();
            case 4:
                return new StatsMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking creates the parser once; the second read inside the lock
                // stops two threads from each creating one.
                parserInstance = StatsMessage.parser;
                if (parserInstance == null) {
                    synchronized (StatsMessage.class) {
                        parserInstance = StatsMessage.parser;
                        if (parserInstance == null) {
                            parserInstance = new DefaultMessageParser();
                            StatsMessage.parser = parserInstance;
                        }
                    }
                }
                return parserInstance;
            default:
                throw null;
        }
    }

    public static void setCount(StatsMessage statsMessage, long j) {
        statsMessage.presenceBits |= 16;
        statsMessage.count_ = j;
    }

    public static void setFirstTimestamp(StatsMessage statsMessage, long j) {
        statsMessage.presenceBits |= 4;
        statsMessage.firstTimestamp_ = j;
    }

    public static void setLastTimestamp(StatsMessage statsMessage, long j) {
        statsMessage.presenceBits |= 8;
        statsMessage.lastTimestamp_ = j;
    }

    public static void setMessage(StatsMessage statsMessage, String str) {
        // Calling getClass on a null string throws NullPointerException before the presence bit or
        // the field changes.
        str.getClass();
        statsMessage.presenceBits |= 2;
        statsMessage.message_ = str;
    }

    public static void setTag(StatsMessage statsMessage, String str) {
        str.getClass();
        statsMessage.presenceBits |= 1;
        statsMessage.tag_ = str;
    }
}
