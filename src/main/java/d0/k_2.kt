/*
 * Writes one value to a file opened read-write, throwing IllegalStateException once the closed
 * flag is set. The file handle and the sink wrapped around it are both closed by use blocks, even
 * on failure.
 */
package d0

import b0.e0_2
import j7.m_2
import j7.p_2
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicBoolean

class k_2<T>(
    fileSystem: j7.i,
    file: m_2,
    serializer: f0.g_2
) : b_2<T>(fileSystem, file, serializer), e0_2<T> {

    override suspend fun b(value: T) {
        if ((d.w as AtomicBoolean).get()) throw IllegalStateException("This scope has already been closed.")
        val handle: j7.d_2 = j7.h_2(true, RandomAccessFile(b.i(), "rw"))
        handle.use { fileHandle ->
            p_2(j7.d_2.s(fileHandle)).use { sink ->
                c.b(value, sink)
                // flush the file before the sink is closed
                fileHandle.a()
            }
        }
    }
}
