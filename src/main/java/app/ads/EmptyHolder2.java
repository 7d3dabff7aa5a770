/*
 * Final class with no members, so it carries no state or behaviour.
 */
package app.ads;

public final class EmptyHolder2 {
}
