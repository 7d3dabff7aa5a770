/*
 * Holds the seven builder values in final fields, and toBuilder turns a config back into a builder
 * for making a changed copy. toBuilder copies only context, store, arguments, sessionKeys and
 * settings, so dispatcher and flags keep whatever a new ComponentConfigBuilder starts with.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

public final class ComponentConfig {
   public final Context context;
   public final StoreHolder store;
   public final Bundle arguments;
   public final DispatchHolder dispatcher;
   public final SettingsHolder sessionKeys;
   public final FlagSet settings;
   public final int flags;

   public ComponentConfig(ComponentConfigBuilder builder) {
      super();
      this.context = builder.context;
      this.store = builder.store;
      this.arguments = builder.arguments;
      this.dispatcher = builder.dispatcher;
      this.sessionKeys = builder.sessionKeys;
      this.settings = builder.settings;
      this.flags = builder.flags;
   }

   public final ComponentConfigBuilder toBuilder() {
      ComponentConfigBuilder builder = new ComponentConfigBuilder();
      builder.context = this.context;
      builder.store = this.store;
      builder.arguments = this.arguments;
      builder.sessionKeys = this.sessionKeys;
      builder.settings = this.settings;
      return builder;
   }
}
