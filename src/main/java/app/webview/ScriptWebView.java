package app.webview;

import app.ads.EvaluateScriptTask;

import android.os.Handler;
import android.webkit.WebView;

/**
 * A {@link android.webkit.WebView} subclass that posts script calls through a handler.
 */
public final class ScriptWebView extends WebView {
    public static final int MODE_DEFAULT = 0;

    /** Handler used to post script evaluations. */
    public final Handler handler;

    /** Bridge configuration. */
    public final BridgeConfig bridgeConfig;

    public boolean loaded = false;

    /**
     * Constructs a new ScriptWebView.
     *
     * @param context used for construction
     * @param handler handler to use for post callbacks
     * @param config  bridge configuration
     */
    public ScriptWebView(BridgeContext context, Handler handler, BridgeConfig config) {
        super(context);
        this.handler = handler;
        this.bridgeConfig = config;
    }

    /**
     * Invokes a JavaScript function with the given string argument.
     *
     * @param funcName function name
     * @param jsonArg argument expression inserted between the parentheses
     */
    public final void evaluateFunction(final String funcName, final String jsonArg) {
        // jsonArg is inserted verbatim, so it must already be a valid JavaScript expression; a
        // call with "foo" and "{}" yields the script "foo({});".
        final String script = funcName + "(" + jsonArg + ");";
        // Evaluation runs on the handler's thread, not the caller's, so the call returns before
        // the script runs.
        handler.post(new EvaluateScriptTask(this, 2, script));
    }
}
