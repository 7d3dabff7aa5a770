package app.ads;

import java.io.IOException;
import java.security.MessageDigest;

/** A source whose content can be fed to message digests. */
public interface HashableSource {
  /**
   * Updates the given {@link MessageDigest} objects with content of the source.
   *
   * @param digests {@link MessageDigest} objects to update.
   * @param hashSize Bytes of data to update {@link MessageDigest} objects with.
   * @param bufferSize Bytes of size for each update.
   * @throws IOException Thrown if error occurs while reading the source.
   */
  void updateDigests(MessageDigest[] digests, long hashSize, int bufferSize) throws IOException;

  /** Returns the length of the content. */
  long getLength();
}
