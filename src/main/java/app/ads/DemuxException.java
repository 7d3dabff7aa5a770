/*
 * Checked exception with no fields or message, signalled purely by its type.
 */
package app.ads;

public final class DemuxException extends Exception {}
