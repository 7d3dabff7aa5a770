/*
 * Declares a nested callback type that accepts an Event carrying values of T.
 */
package callbacks;

public interface Observer<T> {
    public interface Callback<T> {
        void accept(Event<T> event);
    }
}
