/*
 * Binder interface whose single call v3 takes a wrapper, a request and a callback.
 */
package O2;

import android.os.IInterface;

public interface ml extends IInterface {
    void v3(M2.a_2 wrapper, ql request, jl callback);
}
