/*
 * Value object pairing a library name with a version string, implementing VersionInfo. Equality is
 * based on both values and works against any VersionInfo, not only this class. hashCode combines
 * the same two values, so it agrees with equals.
 */
package app.libversion;

import E0.K_2;

public final class LibraryVersion extends VersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only the version is checked for null; the name is stored as given.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any VersionInfo with the same name and version is equal, whichever class implements it.
        if (obj instanceof VersionInfo) {
            VersionInfo versionInfo = (VersionInfo) obj;
            if (this.libraryName.equals(versionInfo.getLibraryName()) && this.version.equals(versionInfo.getVersion())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each part is folded in with xor and multiplication by the prime 1000003, so equal name
        // and version pairs always give the same hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        // The output begins "LibraryVersion{libraryName=" followed by the name and then ",
        // version=".
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return K_2.a(sb, this.version, "}");
    }
}
