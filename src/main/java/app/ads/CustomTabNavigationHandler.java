/*
 * Decides whether an ad action can be opened in a custom tab and, if so, starts opening it
 * asynchronously. canHandle needs an Activity context, custom tab support and a non-empty
 * "tab_url" extra. handleAsync may first send an event ping, then parses the same extra into a
 * Uri. It chains a CustomTabOpenTask onto an already finished empty future on the injected
 * executor.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.Executor;

public final class CustomTabNavigationHandler implements NavigationActionHandler {
    public final Context context;
    public final Executor executor;
    public final ContentLoader loader;
    public final TabSessionProvider tabProvider;
    public final EventPingFactory cacheProvider;

    public CustomTabNavigationHandler(Context context, Executor executor, ContentLoader loader, TabSessionProvider tabProvider, EventPingFactory cacheProvider) {
        this.context = context;
        this.loader = loader;
        this.executor = executor;
        this.tabProvider = tabProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public final boolean canHandle(AdResponseContext k, AdConfiguration request) {
        // A non-Activity context or a device without custom tab support rules this handler out
        // before the extras are read.
        if (!(this.context instanceof Activity) || !CustomTabsSupport.isSupported(this.context)) {
            return false;
        }
        String string;
        // Any failure reading the extras counts as a missing URL, so canHandle returns false.
        try {
            string = request.extraParams.getString("tab_url");
        } catch (Exception unused) {
            string = null;
        }
        return !TextUtils.isEmpty(string);
    }

    @Override
    public final futures.PendingResult handleAsync(AdResponseContext k, AdConfiguration request) {
        // The ping is sent only when this flag reads true, and it always carries an empty action
        // value.
        if ((Boolean) client.ClientSingletons.instance.flagReader.read(Flags.customTabPingEnabled)) {
            EventPing a = this.cacheProvider.create();
            a.put("action", "");
            a.send();
        }
        String string;
        Uri parse = null;
        try {
            string = request.extraParams.getString("tab_url");
        } catch (Exception unused) {
            string = null;
        }
        if (string != null) {
            parse = Uri.parse(string);
        }
        // Starting from a completed future makes the task run on the executor rather than the
        // calling thread; parse stays null when the extra is absent.
        return FutureUtils.transformAsync(ImmediateFutures.EMPTY, new CustomTabOpenTask(this, parse, k, request, k.details.payload), this.executor);
    }
}
