package app.util

/**
 * Holds the marker a field carries before its first real value is set.
 */
object InitializerRegistry {
    /**
     * A fresh Any equals only itself, so no real value can ever match it.
     */
    val unset: Any = Any()
}
