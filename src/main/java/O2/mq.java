/*
 * gt implementation that acts only on E(): when the session's r0 flag is set, it adds one to the k
 * count of the tracker's Dl. Every other callback is empty.
 */
package O2;

public final class mq implements gt {
    public final SJ w;
    public final Fl x;

    public mq(SJ session, Fl tracker) {
        this.w = session;
        this.x = tracker;
    }

    @Override // O2.gt
    public final void E() {
        if (this.w.r0) {
            Fl tracker = this.x;
            // tracker.a is held while stats.f is taken, so the increment runs under both locks.
            synchronized (tracker.a) {
                Dl stats = tracker.d;
                synchronized (stats.f) {
                    stats.k++;
                }
            }
        }
    }

    @Override // O2.gt
    public final void I(ak item, String label, String detail) {
    }

    @Override // O2.gt
    public final void c() {
    }

    @Override // O2.gt
    public final void d() {
    }

    @Override // O2.gt
    public final void r() {
    }

    @Override // O2.gt
    public final void s() {
    }
}
