/*
 * Abstract no base that passes null to the c9 constructor.
 */
package O2;

public abstract class mo extends c9 implements no {
    public static final int w = 0;

    protected mo() {
        super(null);
    }
}
