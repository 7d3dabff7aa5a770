/*
 * Lite message holding a name string and a timestamp, whose default instance is registered with
 * LiteMessage when the class loads. dynamicMethod answers the runtime's requests for
 * initialization state, schema, new instances, builders, the default instance and the parser.
 */
package app.ads;

public final class SettingsMessage extends LiteMessage implements MessageView {
    private static volatile MessageParser PARSER = null;
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private int bitField0_;
    private String name_ = "";
    private long timestamp_;

    static {
        LiteMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage argument) {
        // Ordinal 0 returns 1, reporting the message as initialized. Ordinal 1 and any unlisted
        // ordinal fall to default, where throw null raises NullPointerException.
        switch (enums.MethodKinds.ordinalOf(i)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // lazily created parser, double-checked under the class lock
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
