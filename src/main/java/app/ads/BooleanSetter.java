/*
 * Passes a fixed boolean to a StateListener: invoke casts its argument and calls onStateChanged
 * with the stored value.
 */
package app.ads;

public final class BooleanSetter implements ListenerAction {

    public final boolean value;

    public BooleanSetter(boolean value) {
        this.value = value;
    }

    @Override
    public final void invoke(Object object) {
        StateListener listener = (StateListener) object;

        listener.onStateChanged(this.value);
    }
}
