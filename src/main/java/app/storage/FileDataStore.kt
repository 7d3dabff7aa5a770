/*
 * Reads one value of type T from a file through the serializer, returning the serializer's default
 * only when the file is absent. Once close sets the shared closed flag, every later read is
 * refused.
 */
package app.storage

import okio.FileSystem
import okio.Path
import okio.buffer
import preferences.Serializer
import store.DataReader
import util.ScopeCloser
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileDataStore<T>(
    val fileSystem: FileSystem,
    val path: Path,
    val serializer: Serializer<T>
) : DataReader<T> {

    val closeFlag = ScopeCloser()

    override suspend fun readData(): T {
        // Any read after close fails here with IllegalStateException before the file is opened.
        check(!(closeFlag.value as AtomicBoolean).get()) { "This scope has already been closed." }

        return try {
            fileSystem.source(path).buffer().use { serializer.readFrom(it) }
        } catch (e: FileNotFoundException) {
            // Only a file that is really missing yields the default value; otherwise read again
            if (!fileSystem.exists(path)) {
                return serializer.defaultValue
            }

            // If this second attempt also throws FileNotFoundException, the exception reaches the
            // caller.
            fileSystem.source(path).buffer().use { serializer.readFrom(it) }
        }
    }

    override fun close() {
        (closeFlag.value as AtomicBoolean).set(true)
    }
}
