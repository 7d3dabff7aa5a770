/*
 * Adapter for four interfaces over one delegate: each method casts the delegate to the type it
 * needs, so a delegate of another type makes that cast throw ClassCastException. In writeTo, type
 * 0 means a TrackHolder delegate and any other type an OutputHolder. The size constructor sets
 * type 6 with a LinkedHashMap delegate for putEntry and snapshot.
 */
package app.ads;

import java.util.LinkedHashMap;

public final class ScriptHost implements SourceCallback, TaskExecutor, ResolverSource, DelegateFactory {
    public final int type;
    public final Object delegate;

    public ScriptHost(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    public ScriptHost(int size) {
        this.type = 6;
        this.delegate = Helpers.newLinkedMap(size);
    }

    public void writeTo(long timeUs, ParsableBuffer buffer) {
        switch (type) {
            case 0:
                Helpers.consume(timeUs, buffer, ((TrackHolder) delegate).outputs);
                break;

            default:
                Helpers.consume(timeUs, buffer, ((OutputHolder) delegate).outputs);
                break;
        }
    }

    @Override
    public StreamHandle openStream() {
        int version = Platform.version;
        return new ByteArrayStream((byte[]) delegate);
    }

    @Override
    public void reportError() {
        EngineException throwable = new EngineException("Cannot get Javascript Engine");
        ((ErrorListener) delegate).onError(throwable);
    }

    @Override
    public ResolveResult resolve(ResolveQuery query) {
        return ((DelegateResolver) delegate).resolve(query);
    }

    @Override
    public DelegateList buildDelegates(int index, Group group, int[] supports) {
        ListMarker marker = ListMarkers.DEFAULT;
        ListFactory factory = ListFactories.DEFAULT;
        ListBuilder builder = new ListBuilder();
        // One TaskProxy per group position, each taking the supports entry at that index, so
        // supports needs at least group.length entries.
        for (int position = 0; position < group.length; position++) {
            TaskProxy taskProxy = new TaskProxy(index, group, position, (ProxyTarget) delegate, supports[position]);
            builder.add(taskProxy);
        }
        return builder.build();
    }

    public void putEntry(String key, Supplier supplier) {
        // Null suppliers are rejected before the map changes; a repeated key replaces the supplier
        // but keeps its first insertion position.
        Nulls.checkNotNull(supplier, "provider");
        ((LinkedHashMap) delegate).put(key, supplier);
    }

    public ValueMapSnapshot snapshot() {
        return new ValueMapSnapshot((LinkedHashMap) delegate);
    }
}
