/*
 * Factory whose b() returns Da.INTERSTITIAL on every call.
 */
package O2;

public final class mv implements C20 {
    @Override // O2.C20
    public final Object b() {
        return Da.INTERSTITIAL;
    }
}
