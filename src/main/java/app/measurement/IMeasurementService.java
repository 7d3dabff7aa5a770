/*
 * Declares the Binder interface of a measurement service that clients call for events, user
 * properties, consent, sessions, configuration and lifecycle logging. Most calls take a
 * ConditionalUserProperty as a context argument, while the query calls identify their target by
 * package name, key and name instead.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IMeasurementService extends IInterface {
    /**
     * Returns a raw List, so callers must cast its elements to whatever type the implementation
     * puts in.
     */
    public List getUserProperties(String key, String name, boolean includeAll, ConditionalUserProperty property);

    public void resetAnalyticsData(ConditionalUserProperty property);

    public List getConditionalUserProperties(String packageName, String key, String name, boolean includeAll);

    public void disableAnalytics(ConditionalUserProperty property);

    /**
     * Returns the payload serialized as bytes for the given package rather than a parsed object.
     */
    public byte[] getBundleBytes(EventPayload payload, String packageName);

    public void startUploads(ConditionalUserProperty property);

    public void registerListener(ConditionalUserProperty property);

    public void updateIdentity(ConditionalUserProperty property);

    public void setUserProperty(UserPropertyParcel userProperty, ConditionalUserProperty property);

    public String getAppInstanceId(ConditionalUserProperty property);

    public void flushQueue(ConditionalUserProperty property);

    public List queryUserProperties(String packageName, String key, String name);

    public List getEvents(String key, String name, ConditionalUserProperty property);

    public SessionInfo getSessionInfo(ConditionalUserProperty property);

    /**
     * Takes a callback instead of returning a result.
     */
    public void fetchConfig(ConditionalUserProperty property, ConfigRequest request, ConfigCallback callback);

    public void logEvent(ConditionalUserProperty property, Bundle bundle);

    public void setConsent(ConsentParcel consent, ConditionalUserProperty property);

    public void beginSession(ConditionalUserProperty property);

    /**
     * Takes a callback instead of returning a result.
     */
    public void setDefaultEventParams(ConditionalUserProperty property, Bundle bundle, EventParamsCallback callback);

    public void sendEventPayload(EventPayload payload, ConditionalUserProperty property);

    public void registerCallback(ConditionalUserProperty property, ServiceCallback callback);

    /**
     * Unlike most calls here, it takes no ConditionalUserProperty and is identified only by
     * timestamp, names and package.
     */
    public void logLifecycleEvent(long timestamp, String name, String origin, String packageName);
}
