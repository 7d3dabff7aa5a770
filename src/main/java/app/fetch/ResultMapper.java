/*
 * Turns a StreamResponse into a ParsedResponse and returns it through ImmediateFuture.of. It wraps
 * the response stream in a JsonReader and keeps the response metadata. It also attaches JSON text
 * for the params of the RequestParcel given at construction, and for its extras when there are
 * any. TimedFetcher applies it as the last stage of its chain.
 */
package app.fetch;

import app.ads.AsyncTransform;
import app.ads.ImmediateFuture;
import app.ads.RequestParcel;
import app.ads.StreamResponse;

import android.util.JsonReader;

import client.JsonSupport;

import f4.b_2;

import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;

public final class ResultMapper implements AsyncTransform {
    public final RequestParcel request;

    public ResultMapper(RequestParcel request) {
        this.request = request;
    }

    @Override
    public final b_2 transform(Object obj) throws IOException {
        StreamResponse response = (StreamResponse) obj;
        // The reader decodes the stream with the platform default charset and is handed to
        // ParsedResponse; this method does not close it.
        ParsedResponse parsed = new ParsedResponse(new JsonReader(new InputStreamReader(response.stream)), response.metadata);
        String str = "{}";
        try {
            str = JsonSupport.instance.converter.toJson(this.request.params).toString();
        } catch (JSONException e) {
            // falls back to an empty JSON object
        }
        parsed.requestJson = str;
        // If extras are empty, or their conversion throws, extrasJson is left as ParsedResponse
        // set it, while requestJson is assigned on every path.
        if (!this.request.extras.isEmpty()) {
            try {
                parsed.extrasJson = JsonSupport.instance.converter.toJson(this.request.extras).toString();
            } catch (JSONException e2) {
                // extras are optional
            }
        }
        return ImmediateFuture.of(parsed);
    }
}
