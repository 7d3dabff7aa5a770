/*
 * Cancellable task whose state comes from the TaskParams handed to the base task.
 */
package app.ads;

public final class Session extends BaseTask implements Cancellable {

	public Session() {
		super(null);
		throw null;
	}
	
	public Session(final TaskParams taskParams) {

		super(taskParams);
	}
}
