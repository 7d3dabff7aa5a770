/*
 * Creates a web view from the stored config, ties its load result to a future and loads the stored
 * HTML into it, returning that future; the input argument is ignored.
 */
package app.ads;

import android.content.Context;
import android.util.Base64;

import concurrent.FutureResult;
import info.SdkVersion;
import services.ServiceRegistry;

public final class OmidWebViewLoader implements AsyncTransform {
   public final WebViewConfig config;
   public final String htmlData;

   @Override
   public final FutureResult apply(Object input) throws WebViewCreationException {
      WebViewFactory factory = ServiceRegistry.instance.webViewFactory;
      SizeSpec sizeSpec = config.sizeSpec;
      // All three web view spec values are zero.
      WebViewSpec webViewSpec = new WebViewSpec(0, 0, 0);
      SdkVersion sdkVersion = config.sdkVersion;
      AppContextInfo appInfo = config.appInfo;
      Context context = config.context;
      AdSignals signals = config.signals;
      DisplayInfo displayInfo = config.displayInfo;
      AnalyticsSink analytics = config.analytics;
      // Most optional arguments are null, the view is tagged native-omid, and both boolean flags
      // are false.
      AdWebView webView = WebViewFactory.create(null, signals, displayInfo, null, sizeSpec, webViewSpec, config.tracking, appInfo, null, null, analytics, context, "native-omid", sdkVersion, false, false);
      WebViewFuture future = new WebViewFuture(webView);
      // The load listener is attached before loadData so the load outcome reaches the future.
      webView.getWebClient().loadListener = new LoadCallback(3, future);
      // The HTML is encoded with the platform default charset, then Base64, and loaded as base64
      // text/html.
      webView.loadData(Base64.encodeToString(htmlData.getBytes(), 1), "text/html", "base64");
      return future;
   }

   public OmidWebViewLoader(WebViewConfig config, String htmlData) {
      super();
      this.config = config;
      this.htmlData = htmlData;
   }
}
