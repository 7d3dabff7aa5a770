/*
 * Supplies counts for a CountSource, choosing by kind which LocaleManager value to return. It also
 * holds static helpers for running a list of suspend functions after a ConfigKey update, clamping
 * numbers, packing a UUID into bytes and reading bounded numeric system properties.
 */
package app.util

import app.locale.LocaleManager
import app.measurement.ConfigKey
import app.measurement.CountSource
import java.nio.ByteBuffer
import java.util.UUID

class CounterProvider(@JvmField val kind: Int) : CountSource {
    /**
     * Kinds 2 and 3 are narrowed to Int, kind 4 returns getLastSync unchanged, and any other kind
     * returns getTotalCount. Because the result type is Any, the caller has to cast it according
     * to the kind.
     */
    override fun getItemCount(): Any = when (kind) {
        2 -> LocaleManager.instance.get().getSyncedCount().toInt()
        3 -> LocaleManager.instance.get().getPendingCount().toInt()
        4 -> LocaleManager.instance.get().getLastSync()
        else -> LocaleManager.instance.get().getTotalCount()
    }

    companion object {
        @JvmStatic
        suspend fun runAllSuspending(functions: List<suspend () -> Unit>, coroutineScope: ConfigKey) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            // the update hands over the cleanups, which run once it is done
            coroutineScope.update { data ->
                cleanUps.addAll(functions)
                data
            }
            // every cleanup runs; later failures are attached to the first one
            var failure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    // Example: with three cleanups where the first throws A and the third throws
                    // C, the second still runs, and A is thrown carrying C as a suppressed
                    // exception.
                    if (failure == null) failure = e else failure.addSuppressed(e)
                }
            }
            failure?.let { throw it }
        }
        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            return if (value < min) min else if (value > max) max else value
        }
        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            return if (value < min) min else if (value > max) max else value
        }
        @JvmStatic
        fun uuidToBytes(uuid: UUID): ByteArray {
            // ByteBuffer writes big-endian by default, so bytes 0 to 7 hold the most significant
            // half and bytes 8 to 15 hold the least significant half.
            val buffer = ByteBuffer.wrap(ByteArray(16))
            buffer.putLong(uuid.mostSignificantBits)
            buffer.putLong(uuid.leastSignificantBits)
            return buffer.array()
        }
        @JvmStatic
        fun getLongProperty(name: String, default: Long, min: Long, max: Long): Long {
            // A SecurityException while reading is treated the same as an unset property, so the
            // default is returned.
            val value = try { System.getProperty(name) } catch (e: SecurityException) { null }
            val parsed = if (value != null) {
                val number: Long? = value.toLongOrNull(10)
                if (number == null) {
                    // A value such as "12x" fails here with IllegalStateException instead of
                    // falling back to the default.
                    error("System property '$name' has unrecognized value '$value'")
                }
                // only a value that was actually set is range-checked
                check(number in min..max) {
                    "System property '$name' should be in range $min..$max, but is '$number'"
                }
                number
            } else default
            return parsed
        }
        @JvmStatic
        fun getIntProperty(default: Int, flags: Int, name: String): Int {
            // bit 8 lifts the upper bound to Int.MAX_VALUE
            val max = if ((flags and 8) != 0) Int.MAX_VALUE.toLong() else 0x1FFFFE.toLong()
            return getLongProperty(name, default.toLong(), 1L, max).toInt()
        }
    }
}
