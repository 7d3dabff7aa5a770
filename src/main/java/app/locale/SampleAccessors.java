/*
 * Read-only view of a sample's value, timing, name, activity and count.
 */
package app.locale;

public interface SampleAccessors {
    double getValue();
    long getTimestamp();
    String getName();
    boolean isActive();
    long getCount();
    long getDuration();
}
