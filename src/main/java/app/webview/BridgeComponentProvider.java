/*
 * Assembles a BridgeConfig on each get call from the application held by AppHolder, the static
 * main handler and executor in BridgeDefaults, and values pulled from the injected providers.
 * Every get asks each provider again, so whether parts are shared between configs depends on those
 * providers.
 */
package app.webview;

import app.core.AppHolder;
import app.inject.ProvisionChecks;
import app.settings.SettingsProvider;

import android.app.Application;
import android.os.Handler;

/** Provider for bridge components. */
public final class BridgeComponentProvider implements BridgeProvider {
  public final AppHolder appHolder;
  public final ValueProvider contextProvider;
  public final ValueProvider dataProvider;
  public final ExecutorProvider executorProvider;
  public final SettingsProvider settingsProvider;
  public final ValueProvider exposedProvider;

  /**
   * Providers are only stored here; nothing is resolved until get.
   */
  public BridgeComponentProvider(AppHolder appHolder, ValueProvider contextProvider, ValueProvider dataProvider,
      ExecutorProvider executorProvider, SettingsProvider settingsProvider,
      ValueProvider exposedProvider) {
    this.appHolder = appHolder;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.executorProvider = executorProvider;
    this.settingsProvider = settingsProvider;
    this.exposedProvider = exposedProvider;
  }

  @Override
  public final BridgeConfig get() {
    // Fails with ClassCastException if the holder or a provider returns a value of another type.
    Application application = (Application) appHolder.instance;
    BridgeContext context = (BridgeContext) contextProvider.get();
    Handler mainHandler = BridgeDefaults.mainHandler;
    ProvisionChecks.checkProvided(mainHandler);
    BridgeExecutor executor = BridgeDefaults.executor;
    ProvisionChecks.checkProvided(executor);
    BridgeData data = (BridgeData) dataProvider.get();
    ExecutorGroup executors = executorProvider.get();
    BridgeSettings settings = (BridgeSettings) settingsProvider.get();
    ExposedApi exposed = (ExposedApi) exposedProvider.get();
    return new BridgeConfig(
        application,
        context,
        mainHandler,
        executor,
        data,
        executors,
        settings,
        exposed);
  }
}
