/*
 * Callback contract for ad lifecycle events such as load results and failures, open, close, click
 * and impression, rewards, video start and end, status and error codes, and key/value pairs.
 * Extending IInterface lets an implementation be passed across a binder boundary.
 */
package app.ads;

import android.os.IInterface;

import app.client.AdErrorDetails;

public interface AdEventListener extends IInterface {
    void onAdLoadedResult(AdLoadResult loadResult);

    void onAdOpened();

    void onAdClosed();

    void onAdImpression();

    void onAdFailedToLoad(AdErrorDetails loadError);

    void onAdMetadata(AdMetadataInfo adMetadata);

    void onAdClicked();

    void onAdLeftApplication();

    void onAdStarted();

    void onAdUnitId(String adUnitId);

    void onRewardEarned();

    void onErrorCode(int errorCode);

    void onVideoEnd();

    void onVideoStart();

    /**
     * Each call delivers one key and its value.
     */
    void onNamedValues(String key, String value);

    void onAdReady();

    void onErrorWithMessage(int errorCode, String errorMessage);

    void onAdResponse(AdResponse response, String adDefinition);

    void onAdRequest(AdErrorDetails request);

    void onAdDismissed();

    void onStatusCode(int statusCode);

    void onAdCompleted();
}
