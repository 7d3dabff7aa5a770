/*
 * A callback pair for a request: onSuccess receives the JSONObject response, and onFailure
 * receives a message string.
 */
package app.ads;

import org.json.JSONObject;

public interface ResponseListener {
    void onSuccess(JSONObject response);

    void onFailure(String receivedMessage);
}
