/*
 * Forwards ad lifecycle callbacks to an event sink as dispatched actions. Opening and closing send
 * fixed event and state actions, and a failure sends a pending call carrying error details plus
 * the tracking id and form name copied from the response config at construction.
 */
package app.ads;

public final class EventForwarder implements AdLifecycleListener {
    public final FailureInfo overrideError;
    public final String trackingId;
    public final String formName;
    public final EventSink sink;

    public EventForwarder(EventSink sink, AdResponseConfig config) {
        this.sink = sink;
        this.overrideError = config.overrideError;
        this.trackingId = config.trackingId;
        this.formName = config.formName;
    }

    @Override
    public final void onAdOpened() {
        EventAction action = new EventAction(4);
        this.sink.dispatch(action);
    }

    @Override
    public final void onAdClosed() {
        StateAction action = new StateAction(6);
        this.sink.dispatch(action);
    }

    @Override
    public final void onAdFailed(FailureInfo failure) {

        // A non-null override from the config replaces whatever failure is reported; with no
        // override and a null failure, the details fall back to an empty message and code 1.
        FailureInfo overrideError = this.overrideError;
        if (overrideError != null) {
            failure = overrideError;
        }

        String str;
        int code;
        if (failure != null) {
            str = failure.message;
            code = failure.code;
        } else {
            str = "";

            code = 1;
        }

        ErrorDetails details = new ErrorDetails(str, code);
        ListenerRegistry registry = this.sink;
        String str2 = this.trackingId;
        String str3 = this.formName;
        PendingCall call = new PendingCall();
        call.payload = details;
        call.label = str2;
        call.detail = str3;
        registry.dispatch(call);

    }
}
