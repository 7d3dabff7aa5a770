/*
 * Wraps a signal source in a qH together with a timeout and the scheduled executor from b. Type 0
 * takes the XG from an Sc and the pc.kc_2 timeout. Any other type builds a UH on the Kl.a
 * executor, using the context from the Hp's b, and takes the pc.Rb timeout. Both timeouts are read
 * as Integer config values and widened to long.
 */
package O2;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class mr implements C20 {
    public final int a;
    public final C20 c;
    public final B20 b;

    public mr(int type, B20 executor, C20 source) {
        this.a = type;
        this.c = source;
        this.b = executor;
    }

    @Override // O2.C20
    public final Object b() {
        switch (this.a) {
            case 0:
                XG signalSource = ((Sc) this.c).a();
                ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) this.b.b();
                long timeout = ((Integer) j2.r_2.d.c.a(pc.kc_2)).intValue();
                return new qH(signalSource, timeout, scheduledExecutor);
            default:
                Hp factory = (Hp) this.c;
                Jl executor = Kl.a;
                Iy.f(executor);
                Context context = ((uo) factory.b).a();
                UH contextSource = new UH(executor, context);
                ScheduledExecutorService scheduledExecutor2 = (ScheduledExecutorService) this.b.b();
                long timeout2 = ((Integer) j2.r_2.d.c.a(pc.Rb)).intValue();
                return new qH(contextSource, timeout2, scheduledExecutor2);
        }
    }
}
