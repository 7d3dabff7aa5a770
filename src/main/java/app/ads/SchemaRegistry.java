/*
 * Returns one Schema per message class, building it from the factory's MessageInfo on the first
 * request and caching it. Lookups for the same class share the cached result across threads.
 */
package app.ads;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A registry from which schemas may be retrieved via their associated message class.
 */
public final class SchemaRegistry {
    public final SchemaFactory schemaFactory;
    /**
     * Keyed by message class, it holds the first schema stored for each class.
     */
    public final ConcurrentHashMap messageTypeCache = new ConcurrentHashMap();

    public SchemaRegistry() {
        this.schemaFactory = new SchemaFactory();
    }

    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public final Schema getSchema(Class messageType) {
        Charset charset = Charsets.UTF8;
        if (messageType == null) {
            // A null class is rejected before any cache access.
            throw new NullPointerException("messageType");
        }
        ConcurrentHashMap cache = this.messageTypeCache;
        Schema existing = (Schema) cache.get(messageType);
        if (existing == null) {
            SchemaFactory factory = this.schemaFactory;
            Lookup defaultLookup = Lookups.DEFAULT;
            GeneratedMessage.class.isAssignableFrom(messageType);

            FactoryHolder fh = (FactoryHolder) factory.source;
            MessageInfo sf = fh.infoFor(messageType);

            Schema created;
            if (!sf.isExtrasOnly()) {
                int instanceFactories = InstanceFactories.LOADED;
                int listFields = ListFields.LOADED;
                Lookup lookup = Lookups.DEFAULT;
                // The syntax passed is PROTO2 unless getSyntax returns 2. For example, getSyntax 1
                // gives 0, which is not 1, so PROTO2 is passed, while getSyntax 2 passes null.
                Syntax syntax = (sf.getSyntax() - 1 != 1) ? Syntaxes.PROTO2 : null;
                int mapFields = MapFields.LOADED;
                created = SchemaImpl.create(sf, lookup, syntax);
            } else {
                Lookup lookup = Lookups.DEFAULT;
                Syntax defaultSyntax = Syntaxes.PROTO2;
                Extras extras = sf.getExtras();
                // Info marked extras-only gets a MessageSchema built from its extras instead of
                // SchemaImpl.
                created = new MessageSchema(lookup, extras);
            }

            // If another thread stored a schema first, putIfAbsent returns it and that one is
            // used. Every caller then gets the same instance for a class.
            Schema previous = (Schema) cache.putIfAbsent(messageType, created);
            if (previous != null) {
                return previous;
            }
            existing = created;
        }
        return existing;
    }
}
