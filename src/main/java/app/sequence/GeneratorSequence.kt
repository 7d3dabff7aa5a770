package app.sequence

/**
 * A sequence that returns values through a callback function.
 */
class GeneratorSequence<T : Any>(
    private val getInitialValue: () -> T?, private val getNextValue: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextValue: T? = null
        // States below zero mean the next value has not been worked out yet, so next() and
        // hasNext() call calcNext() first.
        var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 continue

        private fun calcNext() {
            // After the first value, the last value returned is fed back in; getNextValue is never
            // called with null.
            nextValue = if (nextState == -2) getInitialValue() else getNextValue(nextValue!!)
            // A null result ends the sequence for good, and calcNext() is not called again.
            nextState = if (nextValue == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextValue as T
            // nextValue stays set; the state marks it as consumed
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }
    }
}
