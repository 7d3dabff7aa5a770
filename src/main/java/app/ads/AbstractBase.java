/*
 * Abstract base that passes null to the BaseHolder constructor and names zero as the no-flags
 * value.
 */
package app.ads;

public abstract class AbstractBase extends BaseHolder implements Holder {

    public static final int NO_FLAGS = 0;

    protected AbstractBase() {
        super(null);
    }
}
