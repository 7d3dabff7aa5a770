package app.contacts.tasks;

/**
 * A no-op callback that satisfies three interfaces; only the S0 path acts, by calling c() on its
 * argument.
 */
public final class ContactSelectionCallback implements e.b_2, S0.f_2.g_2, e3.e_2 {
    @Override // S0.f_2.g_2
    public void b(S0.f_2.f_3 f_3Var, S0.f_2 f_2Var, boolean z7) {
        f_3Var.c();
    }

    @Override // e3.e_2
    public void f(Exception exc) {
    }

    @Override // e.b_2
    public void a(Object obj) {
        // the returned result is not used
    }
}
