/*
 * Passes each message to a delegate handler, sending the stored target in place of the incoming
 * object.
 */
package app.ads;

import java.util.Map;

public final class ForwardingListener implements MessageHandler {
    public final MessageHandler delegate;
    public final MessageTarget target;

    public ForwardingListener(MessageTarget target, MessageHandler delegate) {
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void handle(Object thisObj, Map params) {
        // thisObj must be an AdWebView, or the cast throws ClassCastException before anything
        // reaches the delegate.
        AdWebView webView = (AdWebView) thisObj;
        MessageTarget messageTarget = this.target;
        MessageHandler arg = this.delegate;
        arg.handle(messageTarget, params);
    }
}
