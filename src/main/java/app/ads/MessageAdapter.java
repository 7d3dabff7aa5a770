package app.ads;

public final class MessageAdapter extends LiteMessageBuilder implements LiteMessageOrBuilder {
    public MessageAdapter(LiteMessage message) {
        super(message);
    }
}
