/*
 * Message type with a nested child message, a presence bit field and two string fields. Its
 * dynamicMethod answers the runtime's numbered requests for schema, new instances, builders and
 * the shared default instance, which the static block creates and registers.
 */
package app.locale;

public final class ContainerMessage extends MessageBase implements MessageView {
    private static final ContainerMessage DEFAULT_INSTANCE;
    private NestedMessage child;
    private int bitField0;
    private String firstValue = "";
    private String secondValue = "";

    public ContainerMessage() {}

    @Override
    public final Object dynamicMethod(int method) {
        // The request number is shifted down by one. Request 1 yields the byte 1, 3 the schema
        // info, 4 a new empty message, 5 a builder and 6 the default instance; 2 and any other
        // number end in a throw.
        int x = method - 1;
        if (x != 0) {
            if (x == 2) {
                Object[] fields = {"", "", "", ""};
                ContainerMessage sourceClone = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(sourceClone, "", fields);

            } else if (x == 3) {
                return new ContainerMessage();

            } else if (x == 4) {
                return new ContainerMessageBuilder(DEFAULT_INSTANCE);

            } else if (x == 5) {
                return DEFAULT_INSTANCE;
            } else {
                throw null;
            }
        }
        return (byte) 1;
    }

    static {
        ContainerMessage containerMessage = new ContainerMessage();
        DEFAULT_INSTANCE = containerMessage;
        MessageBase.registerDefaultInstance(ContainerMessage.class, containerMessage);
    }
}
