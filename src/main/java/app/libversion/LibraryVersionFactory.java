/*
 * Creates builder results for VersionInfo. One kind wraps a fixed name and version in a
 * LibraryVersion. The other kind takes a library name and a VersionSupplier that gets the version
 * from a Context.
 */
package app.libversion;

import android.content.Context;

import p4.j_2;

public final class LibraryVersionFactory {
    public static p4.a_2<?> createVersion(String libraryName, String version) {
        // The LibraryVersion constructor throws at once if the version is null, before any builder
        // is made.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        p4.a_2.a_3 builder = p4.a_2.a(VersionInfo.class);
        builder.e = 1;
        builder.f = new X4.b_2(1, libraryVersion);
        return builder.b();
    }

    public static p4.a_2<?> createContextVersion(String libraryName, VersionSupplier<Context> versionSupplier) {
        p4.a_2.a_3 builder = p4.a_2.a(VersionInfo.class);
        builder.e = 1;
        // This variant also declares Context.class on the builder, which the fixed-version variant
        // does not.
        builder.a(j_2.b(Context.class));
        builder.f = new R5.f_2(libraryName, 2, versionSupplier);
        return builder.b();
    }

    /**
     * Supplies a version string computed from a Context; the type parameter is not used by the
     * method.
     */
    public interface VersionSupplier<T> {
        String getVersion(Context context);
    }
}
