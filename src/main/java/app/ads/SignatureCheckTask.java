/*
 * A cancellable BaseTask built from TaskParams; the no-argument constructor always throws.
 */
package app.ads;

public final class SignatureCheckTask extends BaseTask implements Cancellable {
    public SignatureCheckTask() {
        super(null);
        throw null;
    }

    public SignatureCheckTask(TaskParams taskParams) {
        super(taskParams);
    }
}
