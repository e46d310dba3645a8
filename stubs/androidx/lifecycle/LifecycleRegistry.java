// Stand-in for lifecycle-runtime's LifecycleRegistry.
package androidx.lifecycle;

public class LifecycleRegistry {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    /**
     * Only sets the state. The library's registry also brings its observers to that state.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event.getTargetState();
    }
}
