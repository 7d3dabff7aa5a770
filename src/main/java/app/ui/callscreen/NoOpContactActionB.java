package app.ui.callscreen;

import app.contact.model.RecentCall2;

/**
 * Default call-click handler; it accepts the contact and does nothing.
 */
public final class NoOpContactActionB implements M6.l_2 {
    @Override
    public final Object invoke(Object obj) {
        N6.k_2.e((RecentCall2) obj, "it");
        return y6.l_2.a;
    }
}
