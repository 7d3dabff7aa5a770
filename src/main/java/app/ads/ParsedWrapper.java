/*
 * Cancellable BaseTask that only forwards its TaskParams to the base constructor.
 */
package app.ads;

public final class ParsedWrapper extends BaseTask implements Cancellable {
    public ParsedWrapper(TaskParams taskParams) {
        super(taskParams);
    }
}
