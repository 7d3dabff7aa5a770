/*
 * Builder used by RequestMessage. Only the constructor taking a default instance completes; the
 * no-argument one always throws.
 */
package app.locale;

public final class OptionsBuilder extends MessageBuilder implements MessageView {
    public OptionsBuilder() {
        super(null);
        throw null;
    }

    public OptionsBuilder(MessageBase defaultInstance) {
        super(defaultInstance);
    }
}
