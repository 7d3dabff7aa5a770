/*
 * Holds the suspended state of deleteCallLogs: the label of its current step and the result it was
 * resumed with. When the coroutine machinery resumes it, invokeSuspend stores the result and calls
 * deleteCallLogs again with only this continuation, so that function can go on from its saved
 * step.
 */
package app.calls.helpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.torteren.dialer.callscreen.contacts.extensions.AppExtensionsKt", f = "AppExtensions.kt", l = {682}, m = "deleteCallLogs")
public final class DeleteCallLogsContinuation extends ContinuationImpl {
    // The step counter; its top bit is set on resumption.
    public int label;
    public Object result;

    // This constructor always throws; instances must be made with a parent continuation.
    public DeleteCallLogsContinuation() {
        super((Continuation) null);
        throw null;
    }

    public DeleteCallLogsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= 0x80000000;
        // The null arguments are passed because the call continues from this object's saved state,
        // not from fresh input.
        return CallHelpersKt.deleteCallLogs(null, null, this);
    }
}
