/*
 * BackgroundProxy subclass that adds nothing, so a binder and descriptor pair can be built
 * directly.
 */
package app.ads;

import android.os.IBinder;

public final class ProxyBinder extends BaseProxy {
    public ProxyBinder(IBinder target, String descriptor) {
        super(target, descriptor);
    }
}
