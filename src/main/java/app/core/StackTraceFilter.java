/*
 * Contract for shortening a stack trace before it is used.
 */
package app.core;

public interface StackTraceFilter {
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
