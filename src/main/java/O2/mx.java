/*
 * On each R call, sends onAdVisibilityChanged to w with isVisible "1" when state.j is true and "0"
 * otherwise.
 */
package O2;

import java.util.HashMap;

public final class mx implements m9 {
    public final xn w;

    public mx(xn bridge) {
        this.w = bridge;
    }

    @Override // O2.m9
    public final void R(l9 state) {
        HashMap params = new HashMap();
        params.put("isVisible", true != state.j ? "0" : "1");
        this.w.b("onAdVisibilityChanged", params);
    }
}
