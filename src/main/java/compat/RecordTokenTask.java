/*
 * When run, stores the given token in the check's package-private token field.
 * LifecycleCheck.onActivityPaused compares that token by identity with a paused activity's mToken.
 */
package compat;

/** Gives a lifecycle check the token of the activity being recreated. */
public final class RecordTokenTask implements Runnable {
    private final RecreateHelper.LifecycleCheck callbacks;
    private final Object token;

    public RecordTokenTask(RecreateHelper.LifecycleCheck callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.token = token;
    }
}
