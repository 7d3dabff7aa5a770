/*
 * Adapts incoming callback stubs to a stream receiver. Each file descriptor is wrapped in an
 * auto-closing input stream and handed over as a StreamReader, using either the stored format or
 * the one passed with the call. Response parcels are copied into Response objects with their
 * status code and message.
 */
package app.ads;

import android.os.ParcelFileDescriptor;

import util.Response;
import util.ResponseParcel;

public final class StreamCallback extends CallbackStub {

    public final StreamReceiver receiver;
    public final StreamFormat format;

    public StreamCallback(StreamReceiver streamReceiver, StreamFormat format) {
        this.receiver = streamReceiver;
        this.format = format;
    }

    @Override
    public final void onStreamReady(ParcelFileDescriptor parcelFileDescriptor) {
        StreamReader reader = new StreamReader(
                new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor),
                this.format);
        this.receiver.deliverStream(reader);
    }

    @Override
    public final void onStreamReadyWith(ParcelFileDescriptor parcelFileDescriptor0, StreamFormat streamFormat) {
        StreamReader reader = new StreamReader(
                    new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor0), streamFormat);
        this.receiver.deliverStream(reader);
    }

    @Override
    public final void onPayload(ResponseParcel payload) {
        // getClass() serves as a null check, failing with NullPointerException before any field is
        // read.
        payload.getClass();
        Response response = new Response(payload.statusCode, payload.message);
        this.receiver.deliverResponse(response);
    }
}
