// Stand-in for lifecycle-process's ProcessLifecycleOwner.
package androidx.lifecycle;

/**
 * Holds the counters as plain fields and dispatches no lifecycle events.
 */
public class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
