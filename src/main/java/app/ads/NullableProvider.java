/*
 * Supplies null for kind 0 and, for any other kind, a new DefaultModel on every call to get.
 */
package app.ads;

public final class NullableProvider implements Provider2 {

    public final int kind;

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                return null;
            }
        }

        DefaultModel model = new DefaultModel();
        return model;
    }

    public NullableProvider(int kind) {
        this.kind = kind;
    }

}
