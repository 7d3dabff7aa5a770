/*
 * Message with a kind enum, three strings and an enabled flag, tracked by a five-bit presence
 * field. dynamicMethod answers the runtime's numbered requests, and the schema it hands out
 * carries KindVerifier to check the kind number. The getters expose the fields, and hasBit0 to
 * hasBit4 test the presence bits.
 */
package app.locale;

/**
 * Message flags.
 */
public final class FlagsMessage extends MessageBase implements MessageView {
    private static final FlagsMessage DEFAULT_INSTANCE;
    private int kind;
    private int bitField0;
    private String nameValue = "";
    private String codeValue = "";
    private String labelValue = "";
    private boolean enabled;

    public FlagsMessage() {
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Same numbering as the other messages: request 1 returns byte 1, 3 the schema, 4 a new
        // message, 5 a builder and 6 the default. Any other request throws.
        int x = method - 1;
        if (x != 0) {
            if (x == 2) {
                Object[] fields = {"", "", KindVerifier.INSTANCE, "", "", "", ""};
                FlagsMessage sourceClone = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(sourceClone, "", fields);
            } else if (x == 3) {
                return new FlagsMessage();
            } else if (x == 4) {
                return new FlagsMessageBuilder(DEFAULT_INSTANCE);
            } else if (x == 5) {
                return DEFAULT_INSTANCE;
            } else {
                throw null;
            }
        }
        return (byte) 1;
    }


    /**
     * Maps the stored number to a one-based enum value: 0 to 1, 1 to 2, 2 to 3, 3 to 4 and 4 to 5.
     * Any other number, such as 7, first becomes 0 and is then reported as 1, the same as 0.
     */
    public final int getKind() {
        int k = this.kind;
        int n = 1;
        if (k != 0) {
            n = 2;
            if (k != 1) {
                if (k != 2) {
                    n = 4;
                    if (k != 3) {
                        n = (k == 4 ? 5 : 0);
                    }
                } else {
                    n = 3;
                }
            }
        }
        return n == 0 ? 1 : n;
    }

    public final String getName() {
        return this.nameValue;
    }

    public final String getCode() {
        return this.codeValue;
    }

    public final String getLabel() {
        return this.labelValue;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    static {
        FlagsMessage flagsMessage = new FlagsMessage();
        DEFAULT_INSTANCE = flagsMessage;
        MessageBase.registerDefaultInstance(FlagsMessage.class, flagsMessage);
    }

    /**
     * Each hasBit method checks one presence bit of bitField0, from mask 1 for hasBit0 up to mask
     * 16 for hasBit4.
     */
    public final boolean hasBit0() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasBit1() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasBit2() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasBit3() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasBit4() {
        return (this.bitField0 & 16) != 0;
    }

    public static FlagsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
