/*
 * Turns an input into a pending result in one of two ways, chosen by kind: kind 0 validates an
 * HTML ad view and returns the stored result, and any other kind parses a JSON object.
 */
package app.ads;

import java.io.StringReader;

import org.json.JSONObject;

public final class ResponseParser implements AsyncTransform {
    public final int kind;
    public final Object source;

    public ResponseParser(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final future.PendingResult apply(Object input) throws ResponseFailure, LoadFailure {
        switch (kind) {
            case 0:

                HtmlAdView adView = (HtmlAdView) input;
                // A missing view or a missing video view fails with LoadFailure instead of
                // returning the stored result.
                if (adView == null || adView.getVideoView() == null) {
                    throw new LoadFailure(1, "Retrieve video view in html5 ad response failed.");
                }
                return (ImmediateResult) source;

            default:

                JSONObject jSONObject = (JSONObject) input;
                RuntimeConfig dependency = ((ParserModule) source).config;
                ConfigReader reader = new ConfigReader(8, dependency);

                // The JSON object is serialized to text and read back through a StringReader-based
                // JsonSource, which is paired with a config reader in an already-completed result.
                String json = jSONObject.toString();
                final JsonSource jsonSource = JsonSource.from(new StringReader(json), null);
                return Results.immediate(new ParsedResponse(reader, jsonSource));

        }
    }
}
