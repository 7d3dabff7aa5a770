/*
 * Invokes a reflectively resolved static method at most once per process in the normal case,
 * caches its Long result, and copies that value into the inherited task's result while holding the
 * task's lock.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;

public final class AdvertisingIdLoader extends ReflectiveTask {

    /**
     * Shared by every instance, and volatile so the unlocked null test sees a value another thread
     * has published.
     */
    public static volatile Long cachedId = null;
    public static final Object lock = new Object();

    public AdvertisingIdLoader(AppContext k, TaskListener t, int platform) {
        super(k,
                "y9sVnCEW90f5Vx2HqIuVcdDKh+hI2qRq1sCpyHGv3MKSudlm5MGW5X5BN8/9lVwY",
                "EIfBdErCKLHua1LnSPtD4OKhBX6Yh9pp3IQrjV6gKSc=",
                t, platform, 33);
    }

    @Override
    public final void load() throws IllegalAccessException, InvocationTargetException {
        // Double-checked locking means only the first caller that finds it null invokes the
        // method, and later callers skip the lock.
        if(cachedId == null) {
            synchronized(lock) {
                if(cachedId == null) {
                    cachedId = (Long)this.method.invoke(null, null);
                }
            }
        }

        BaseTask task = this.task;
        synchronized(task) {
            // Unboxing throws NullPointerException if the invoked method returned null.
            long value = cachedId;
            task.prepare();
            InstanceIdResult.setId((InstanceIdResult)task.result, value);
        }
    }
}
