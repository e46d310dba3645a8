/*
 * When run, removes the given callbacks from the application, so that LifecycleCheck gets no
 * further activity events. Run it with the same application the callbacks were registered on.
 */
package compat;

import android.app.Application;

/** Unregisters a lifecycle check once a recreate is over. */
public final class UnregisterCallbacksTask implements Runnable {
    private final Application application;
    private final RecreateHelper.LifecycleCheck callbacks;

    public UnregisterCallbacksTask(Application application, RecreateHelper.LifecycleCheck callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
