/*
 * PendingTask wraps a Runnable, and execute runs it on the calling thread. A null task fails only
 * when executed, with NullPointerException.
 */
package scheduler;

/** Dispatches tasks. */
public class Dispatcher {
    /** A task waiting to be executed. */
    public static class PendingTask {
        private final Runnable task;

        public PendingTask(Runnable task) {
            this.task = task;
        }

        public void execute() {
            task.run();
        }
    }
}
