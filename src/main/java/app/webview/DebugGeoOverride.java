package app.webview;

/** Debug parameter values for geography overrides. */
public enum DebugGeoOverride {
    /**
     * Declaration order fixes each constant's ordinal.
     */
    DEBUG_PARAM_UNKNOWN,
    ALWAYS_SHOW,
    GEO_OVERRIDE_EEA,
    GEO_OVERRIDE_REGULATED_US_STATE,
    GEO_OVERRIDE_OTHER,
    GEO_OVERRIDE_NON_EEA,
    PREVIEWING_DEBUG_MESSAGES
}
