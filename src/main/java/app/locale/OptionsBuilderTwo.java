/*
 * Builder on the shared message builder base. Only the constructor taking a default instance
 * completes; the no-argument one always throws.
 */
package app.locale;

public final class OptionsBuilderTwo extends MessageBuilder implements MessageView {
    public OptionsBuilderTwo() {
        super(null);
        throw null;
    }

    public OptionsBuilderTwo(MessageBase defaultInstance) {
        super(defaultInstance);
    }
}
