/*
 * Runs one of two jobs chosen by w. Kind 0 treats x as an nn and drives its gm player: h() runs
 * the first time, tracked by the view's B flag, and f() runs every time. Any other kind locks the
 * sM in x and, when its l flag is set, passes e to R0 on its g, logging a message on
 * RemoteException.
 */
package O2;

import android.os.RemoteException;

public final class mn implements Runnable {
    public final int w;
    public final Object x;

    public mn(int kind, Object target) {
        this.w = kind;
        this.x = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.w) {
            case 0:
                final nn view = (nn) this.x;
                gm player = view.A;
                if (player != null) {
                    if (!view.B) {
                        player.h();
                        view.B = true;
                    }
                    view.A.f();
                }
                return;
            default:
                sM loader = (sM) this.x;
                synchronized (loader) {
                    if (loader.l.get()) {
                        try {
                            if (false) {
                                throw new RemoteException();
                            }
                            loader.g.R0(loader.e);
                        }
                        catch (RemoteException e) {
                            n2.m_2.e("Failed to call onAdsExhausted");
                        }
                    }
                }
                return;
        }
    }
}
