/*
 * Callback contract for one start event and one error event.
 */
package app.ads;

public interface Listener2 {
	public void onStart(StartEvent startEvent);
	
	public void onError(ErrorEvent errorEvent);
}
