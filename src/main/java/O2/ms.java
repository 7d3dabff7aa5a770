/*
 * Builds one of four objects depending on kind a, casting b, c and d to the types that kind
 * expects. Kind 0 makes a vl from a clock, an Fl tracker, the next sequence number and a request
 * id. Kind 1 makes an Nk or null, and kind 2 makes a tx. Kind 3, set by the three-argument
 * constructor, and any unknown kind return a() and its yG.
 */
package O2;

import android.content.Context;

import java.math.BigInteger;

public final class ms implements C20 {
    public final int a;
    public final H20 b;
    public final H20 c;
    public final C20 d;

    /**
     * config goes to d and secondary to c, matching what a() reads.
     */
    public ms(B20 primary, pp config, H20 secondary) {
        this.a = 3;
        this.b = primary;
        this.d = config;
        this.c = secondary;
    }

    public ms(H20 primary, C20 secondary, C20 tertiary, int type) {
        this.a = type;
        this.b = primary;
        this.c = secondary;
        this.d = tertiary;
    }

    public yG a() {
        Jl executor = Kl.a;
        Iy.f(executor);
        yy signals = (yy) ((B20) this.b).b();
        gK config = ((pp) this.d).a();
        String value = (String) this.c.b();
        return new yG(executor, signals, config, value);
    }

    @Override // O2.C20
    public final Object b() {
        switch (this.a) {
            case 0: {
                J2.c_2 clock = (J2.c_2) ((B20) this.b).b();
                Fl tracker = ((Mo) this.c).a();
                String requestId = ((pp) this.d).a().f;
                yv counter = tracker.c;
                String sequence;
                // Take the next sequence number and remember it as the last one handed out.
                synchronized (counter) {
                    // With the counter at 41, sequence becomes "41", w moves to 42 and x also
                    // holds "41"; the lock keeps two callers from getting the same number.
                    sequence = ((BigInteger) counter.w).toString();
                    counter.w = ((BigInteger) counter.w).add(BigInteger.ONE);
                    counter.x = sequence;
                }
                return new vl(clock, tracker, sequence, requestId);
            }
            case 1: {
                Context context = (Context) ((B20) this.b).b();
                n2.a_2 versionInfo = ((Jo) this.c).a();
                SJ adConfig = ((zp) this.d).c();
                new Tt(3);
                Ok options = adConfig.A;
                Object result;
                // With no options on the config there is no Nk; a null placement only leaves the
                // name null.
                if (options == null) {
                    result = null;
                } else {
                    String name = null;
                    WJ placement = adConfig.s;
                    if (placement != null) {
                        name = placement.b;
                    }
                    result = new Nk(context, versionInfo, options, name);
                }
                return result;
            }
            case 2: {
                String label = ((Ur) ((rr) this.b).b).c;
                Qv qv = (Qv) ((rs) this.c).b();
                Uv uv = ((vo) this.d).a();
                return new tx(label, qv, uv);
            }
            default:
                return a();
        }
    }
}
