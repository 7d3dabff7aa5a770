/*
 * Marker interface with no members; implementing it only tags a type.
 */
package app.locale;

public interface Tagged {
}
