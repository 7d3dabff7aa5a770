/*
 * Base for a typed configuration flag whose value comes from a content provider, a system flag
 * store or a default, with an override layer on top. getValue compares the cached version with a
 * shared counter and resolves the value again, under the instance lock, only when the cache is
 * older. Subclasses supply convert, which turns a stored string into the flag's type. The static
 * FlagEnvironment must be set before any read, because it supplies the Context and the optional
 * override source.
 */
package app.locale;

import android.content.Context;
import android.net.Uri;

import app.collection.SimpleIndexedMap;
import app.common.Maybe;
import app.common.NoValue;
import app.common.Provider;
import app.flags.FlagFactory;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FlagValue {
    /**
     * Environment shared by all flags. getValue throws IllegalStateException while it is null.
     */
    public static volatile FlagEnvironment initializer;
    public static final Object lock = new Object();
    /**
     * Global version shared by every flag. A cached value is reused only while its recorded
     * version is not below this counter.
     */
    public static final AtomicInteger counter = new AtomicInteger();

    static {
        new AtomicReference();
    }

    /**
     * Starts at -1, below the counter's initial value of 0, so the first getValue always resolves.
     */
    public volatile int cachedVersion = -1;
    public volatile Object cachedValue;
    public final FlagFactory flagId;
    public final String fallbackName;
    public final Object defaultValue;

    /**
     * Turns a stored string into the flag's type. A null result makes the lookup fall through to
     * the next source.
     */
    public abstract Object convert(Object value);

    public FlagValue(FlagFactory builder, String fallbackName, Object defaultVal) {

        // A flag must be backed by a content URI; without one, construction fails at once.
        if (((Uri) builder.contentUri) == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }

        this.flagId = builder;
        this.fallbackName = fallbackName;
        this.defaultValue = defaultVal;
    }

    public final Object getValue() {
        String env;
        int currentVersion = counter.get();
        // Double-checked locking. The unlocked test keeps the cached path cheap, and the second
        // test inside the lock stops two threads from both resolving the same version.
        if (this.cachedVersion < currentVersion) {
            synchronized (this) {
                if (this.cachedVersion < currentVersion) {
                    FlagEnvironment environment = initializer;
                    // Override lookup: when the environment's override source holds a value, find
                    // the map for this flag's URI and then this flag's string in it. env stays
                    // null if any step is missing.
                    Maybe overridesHolder = NoValue.INSTANCE;
                    if (environment != null) {
                        Provider provider = environment.overridesProvider;
                        if (provider != null) {
                            overridesHolder = (Maybe) provider.get();
                            if (overridesHolder.isPresent()) {
                                FlagOverrides overrides = (FlagOverrides) overridesHolder.get();
                                Uri uri = (Uri) this.flagId.contentUri;
                                SimpleIndexedMap filtered = null;
                                if (uri != null) {
                                    filtered = (SimpleIndexedMap) overrides.byUri.get(uri.toString());
                                }
                                String str = this.fallbackName;
                                if ((filtered != null)) {
                                    Object val = filtered.get("".concat(str));
                                    env = (String) val;
                                } else {
                                    env = null;
                                }
                            } else {
                                env = null;
                            }
                        } else {
                            env = null;
                        }
                    } else {
                        env = null;
                    }

                    // This check runs after the override lookup, which already guards against a
                    // null environment on its own.
                    if (environment == null) {
                        throw new IllegalStateException("Must call PhenotypeFlagInitializer.maybeInit() first");
                    }

                    Uri flagUri = (Uri) this.flagId.contentUri;

                    if (flagUri == null) {
                        Context ctx = environment.context;
                        throw null;
                    }

                    // The provider is queried only when ProviderCheck allows this URI for the
                    // context. Otherwise the flag goes straight to the system store or the
                    // default.
                    ContentProviderCache pref = ProviderCheck.isAllowed(environment.context, flagUri) ? ContentProviderCache.forUri(environment.context.getContentResolver(), flagUri, new CacheRefresher()) : null;
                    Object from = null;

                    if (pref != null) {
                        Map map = pref.getValues();
                        String val = (String) map.get(this.fallbackName);
                        if (val != null) {
                            from = this.convert(val);
                        }
                    }

                    // Fallback order is the provider value, then the system flag store unless the
                    // factory skips it, then defaultValue. For example, with no provider entry and
                    // a system value present, the converted system value is cached.
                    if (from == null) {
                        if (!this.flagId.skipSystemFlags) {
                            String currentValue = SystemFlagReader.getInstance(environment.context).read(this.fallbackName);
                            if (currentValue != null) {
                                from = this.convert(currentValue);
                            }
                        }

                        if (from == null) {
                            from = this.defaultValue;
                        }

                    }

                    // A present override set wins over every source above. The flag's override
                    // string is converted; if the set has no entry for this flag, the default is
                    // used even when the provider had a value.
                    if (overridesHolder.isPresent()) {
                        if (env == null) {
                            from = this.defaultValue;
                        } else {
                            from = this.convert(env);
                        }
                    }

                    // The value is written before the version. A reader that sees the new volatile
                    // version in the unlocked test therefore also sees the new value.
                    this.cachedValue = from;
                    this.cachedVersion = currentVersion;
                }
            }
        }

        return this.cachedValue;
    }
}
