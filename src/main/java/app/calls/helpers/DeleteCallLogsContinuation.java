package app.calls.helpers;

@E6.e_2(c = "com.torteren.dialer.callscreen.contacts.extensions.AppExtensionsKt", f = "AppExtensions.kt", l = {682}, m = "deleteCallLogs")
public final class DeleteCallLogsContinuation extends E6.c_2 {
    public int label;
    public Object result;

    // Not usable; always throws.
    public DeleteCallLogsContinuation() {
        super((C6.e_2) null);
        throw null;
    }

    public DeleteCallLogsContinuation(C6.e_2 continuation) {
        super(continuation);
    }

    // Stores the resumed result and re-enters deleteCallLogs with this continuation.
    @Override
    public final Object l(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= 0x80000000;
        return CallHelpersKt.deleteCallLogs(null, null, this);
    }
}
