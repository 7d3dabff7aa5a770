/*
 * Request message with a nested config, a mode number, an id string and three booleans, tracked by
 * a presence bit field. The static block builds the default instance, which newBuilder, the schema
 * and dynamicMethod's default request all share. setId marks the id as present while storing it.
 */
package app.locale;

public final class RequestMessage extends MessageBase implements MessageView {
    static {
        RequestMessage m = new RequestMessage();
        DEFAULT_INSTANCE = m;
        MessageBase.registerDefaultInstance(RequestMessage.class, m);
    }

    private static final RequestMessage DEFAULT_INSTANCE;
    private ConfigMessage config;
    private int mode;
    private int bitField0;
    private String idValue = "";
    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;

    public RequestMessage() {
    }

    public static OptionsBuilder newBuilder() {
        // The cast matches the OptionsBuilder type that dynamicMethod returns for request 5.
        return ((OptionsBuilder) DEFAULT_INSTANCE.createBuilder());
    }

    public static void setId(RequestMessage message, String id) {
        // Sets mask 2 of bitField0 to mark the id as present, so hasBit0 is unaffected.
        message.bitField0 |= 2;
        message.idValue = id;
    }

    public final boolean hasBit0() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasBit5() {
        return (this.bitField0 & 0x20) != 0;
    }

    public final int getMode() {
        return this.mode;
    }

    public final ConfigMessage getConfig() {
        ConfigMessage defaultConfig = this.config;
        // An unset config reads as ConfigMessage's default instance instead of null.
        if (defaultConfig == null) {
            defaultConfig = ConfigMessage.getDefaultInstance();
        }
        return defaultConfig;
    }

    public final String getId() {
        return idValue;
    }

    public final boolean isFlagOne() {
        return this.flagOne;
    }

    public final boolean isFlagTwo() {
        return this.flagTwo;
    }

    public final boolean isFlagThree() {
        return this.flagThree;
    }

    @Override
    public final Object dynamicMethod(int method) {
        int x = method - 1;
        // Request 1 returns byte 1, 3 the schema, 4 a new message, 5 an OptionsBuilder and 6 the
        // default. Request 2 and any other number throw.
        if (x == 0) {
            return (byte) 1;
        } else if (x == 2) {
            Object[] fields = {"", "", "", "", "", "", ""};
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fields);

        } else if (x == 3) {
            return new RequestMessage();
        } else if (x == 4) {
            return new OptionsBuilder(DEFAULT_INSTANCE);
        } else {
            if (x != 5) {
                throw null;
            }
            return DEFAULT_INSTANCE;
        }
    }


}
