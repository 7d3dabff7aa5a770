/*
 * An asynchronous step in request loading. Kind 0 hands its AdRequestData input to the
 * RequestLoader target; any other kind reads its InputStream input fully as UTF-8 text into the
 * target's body.
 */
package app.ads;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import futures.PendingResult;

public final class StreamParser implements AsyncTransform {

    public final int kind;
    public final Object target;

    public StreamParser(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final PendingResult transform(Object object) throws IOException {
        switch (this.kind) {
            case 0: {
                return ((RequestLoader) this.target).load((AdRequestData) object);
            }
            default: {
                break;
            }
        }
        // The target itself is changed and returned in an already completed result, so each call
        // overwrites body. Nothing here catches the IOException the method may throw.
        InputStream inputStream = (InputStream) object;
        String new_string_by_bytes = new String(StreamUtils.readAll(inputStream), StandardCharsets.UTF_8);

        AdRequestData chain_context = (AdRequestData) this.target;

        chain_context.body = new_string_by_bytes;
        return ResultFutures.completed(chain_context);
    }
}
