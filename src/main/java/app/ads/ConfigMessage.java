/*
 * Holds a message's fields, and each setter records in bitField0 which field was set. One shared
 * default instance is created when the class loads. The static setters write fields directly, and
 * addMessageEntry copies the list before adding when the list cannot be modified. dynamicMethod
 * answers numbered requests for the initialization flag, schema info, new instances, builders, the
 * default instance and a lazily created parser.
 */
package app.ads;

public final class ConfigMessage extends TaskParams implements Cancellable {
    /**
     * Created and registered in the static block before newBuilder or dynamicMethod can read it.
     */
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    private int bitField0;
    private SharedConfig sharedConfig;
    private int schemaVersion;
    private ModifiableList messageEntries;
    private String messageName;
    private int messageKind;
    private String messageLabel;
    private byte memoizedIsInitialized;
    private SecondaryConfig secondaryConfig;
    private IntListField messageItems;
    private int messageType;
    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        TaskParams.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public ConfigMessage() {
        // Starts at 2; dynamicMethod case 1 replaces it with 0 or 1.
        this.memoizedIsInitialized = 2;
        this.messageName = "";
        this.messageItems = DefaultIntList.EMPTY;
        this.messageLabel = "";
        this.messageEntries = DefaultList.EMPTY;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addMessageEntry(ConfigMessage message, String value) {
        // Calling getClass throws NullPointerException for a null value before the list is
        // touched.
        value.getClass();
        ModifiableList entries = message.messageEntries;
        // An unmodifiable list, such as the shared empty default, is swapped for a copy whose
        // capacity is twice its size, so 3 entries give room for 6.
        if (!entries.isModifiable()) {
            int size = entries.size();
            message.messageEntries = entries.copyWithCapacity(size + size);
        }
        message.messageEntries.add(value);
    }

    public static void setSchemaVersion(ConfigMessage message, int value) {
        // Bit 1 marks schemaVersion as set; the other setters use 2 for the name, 4 for
        // sharedConfig and 0x40 for the type.
        message.bitField0 |= 1;
        message.schemaVersion = value;
    }

    public static void setSharedConfig(ConfigMessage message, SharedConfig value) {
        message.sharedConfig = value;
        message.bitField0 |= 4;
    }

    public static void setMessageName(ConfigMessage message, String value) {
        value.getClass();
        message.bitField0 |= 2;
        message.messageName = value;
    }

    // The stored value is one less than the given number.
    public static void setMessageType(ConfigMessage message, int number) {
        // For example, number 3 is stored as 2.
        message.messageType = number - 1;
        message.bitField0 |= 0x40;
    }

    public final int getMessageEntriesCount() {
        return messageEntries.size();
    }

    public final String getMessageName() {
        return messageName;
    }

    @Override
    public final Object dynamicMethod(int i, TaskParams taskParams) {
        switch (support.MethodKinds.ordinal(i)) {
            case 0:
                return Byte.valueOf(memoizedIsInitialized);
            case 1:
                // A null argument stores 0, and any other argument stores 1.
                memoizedIsInitialized = (byte) (taskParams == null ? 0 : 1);
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", "", "", MessageTypeVerifier.INSTANCE, ""};
                ConfigMessage configMessage = DEFAULT_INSTANCE;
                return new SchemaInfo(configMessage, "", objects);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once without the lock and
                // again under the class lock, so only one parser is created.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Throwing null raises a NullPointerException for any kind not handled above.
                throw null;
        }
    }

}
