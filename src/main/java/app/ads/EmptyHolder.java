/*
 * Declares a final class with no members of its own.
 */
package app.ads;

public final class EmptyHolder {}
