// Stand-in for lifecycle-runtime's lifecycle registry.
package androidx.lifecycle;

public class o_2 {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public void f(Lifecycle.Event event) {
        state = event.getTargetState();
    }
}
