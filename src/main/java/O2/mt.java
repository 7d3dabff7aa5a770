/*
 * Forwards events to its listener set through S: b passes the info in a de, s passes a vc(4), and
 * B passes the error in a D4.c_2 unless z is set. d schedules an E2.G_2 task after the pc.ya delay
 * in milliseconds and keeps its future in y. B cancels that future, interrupting it, before
 * reporting.
 */
package O2;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class mt extends ku implements kt {
    public final ScheduledExecutorService x;

    public ScheduledFuture y;
    public boolean z = false;

    public mt(lt listener, Set listeners, WS backgroundExecutor, ScheduledExecutorService scheduledExecutorService) {
        super(listeners);
        this.x = scheduledExecutorService;
        I(listener, backgroundExecutor);
    }

    @Override
    public final void B(pv error) {
        if (this.z) {
            return;
        }
        ScheduledFuture scheduledFuture = this.y;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        S(new D4.c_2(error));
    }

    @Override
    public final void b(final j2.F0_2 info) {
        S(new de(1, info));
    }

    public final void d() {
        final int intValue = ((Integer) j2.r_2.d.c.a(pc.ya)).intValue();
        this.y = this.x.schedule(new E2.G_2(2, this), intValue, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void s() {
        S(new vc(4));
    }
}
