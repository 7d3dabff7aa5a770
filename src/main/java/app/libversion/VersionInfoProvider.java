/*
 * Produces a text that lists library versions as "name/version" entries separated by spaces. The
 * set given to the constructor is formatted once and cached. Entries that a VersionStore holds at
 * the time of a getInfo call are appended after it.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class VersionInfoProvider implements InfoProvider {
    public final String cachedInfo;
    public final VersionStore store;

    public VersionInfoProvider(Set<VersionInfo> set, VersionStore versionStore) {
        // The constructor set is formatted only here; later changes to it do not affect the cached
        // text.
        this.cachedInfo = joinVersions(set);
        this.store = versionStore;
    }

    /**
     * Example: entries a/1 and b/2 give "a/1 b/2", in the set's iteration order; an empty set
     * gives "".
     */
    public static String joinVersions(Set<VersionInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            VersionInfo versionInfo = (VersionInfo) it.next();
            sb.append(versionInfo.getLibraryName());
            sb.append('/');
            sb.append(versionInfo.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getInfo() {
        VersionStore store = this.store;
        Set versions;
        // Locks the store's set while wrapping it, using the set itself as the monitor.
        synchronized (store.versions) {
            versions = Collections.unmodifiableSet(store.versions);
        }
        // With an empty store the result is just the cached text, with no trailing space.
        if (versions.isEmpty()) {
            return this.cachedInfo;
        }
        // If the cached text is empty and the store is not, the result begins with a space.
        StringBuilder sb = new StringBuilder().append(this.cachedInfo).append(' ');
        Set currentVersions;
        // The store is read a second time here, so entries added between the two reads are
        // included.
        synchronized (store.versions) {
            currentVersions = Collections.unmodifiableSet(store.versions);
        }
        return sb.append(joinVersions(currentVersions)).toString();
    }
}
