/*
 * A fixed-capacity last-in, first-out pool. release pushes an instance while there is room, and
 * acquire pops the newest one or returns null when the pool is empty.
 */
package app.pool

import androidx.core.util.Pools.Pool

internal class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    private val pool = arrayOfNulls<Any>(maxPoolSize.takeIf { it > 0 } ?: throw IllegalArgumentException("The max pool size must be > 0"))
    private var size = 0

    override fun acquire(): T? {
        var instance: Any? = null
        if (size > 0) {
            val lastPooled = size - 1
            instance = pool[lastPooled]
            pool[lastPooled] = null
            size--
        }
        @Suppress("UNCHECKED_CAST")
        return instance as T?
    }

    override fun release(instance: T): Boolean {
        var inPool = false
        for (i in 0..<size) {
            if (pool[i] === instance) {
                inPool = true
                break
            }
        }
        // Releasing an instance that is already held, compared by identity, throws
        // IllegalStateException instead of storing it twice.
        check(!inPool) { "Already in the pool!" }
        // Example with capacity 2: releasing a and b returns true twice, and releasing a third
        // instance then returns false.
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }
}
