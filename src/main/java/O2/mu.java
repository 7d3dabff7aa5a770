/*
 * Holds fourteen HashSets and a VI taken from an lu builder, plus a mutable ht p that is not set
 * here. The sets are the builder's own objects, and the letters do not line up: a comes from
 * builder.c, g from builder.a and n from builder.b.
 */
package O2;

import java.util.HashSet;

public final class mu {
    public final HashSet m;
    public final HashSet b;
    public final HashSet n;
    public final HashSet j;
    public final HashSet k;
    public final HashSet i;
    public final HashSet g;
    public final HashSet h;
    public final HashSet e;
    public final HashSet l;
    public final HashSet a;
    public final HashSet d;
    public final HashSet c;
    public final HashSet f;

    public ht p;
    public final VI o;

    public mu(lu builder) {
        this.a = builder.c;
        this.b = builder.d;
        this.d = builder.f;
        this.e = builder.g;
        this.c = builder.e;
        this.f = builder.h;
        this.g = builder.a;
        this.h = builder.i;
        this.i = builder.l;
        this.j = builder.j;
        this.k = builder.k;
        this.l = builder.m;
        this.o = builder.o;
        this.m = builder.n;
        this.n = builder.b;
    }
}
