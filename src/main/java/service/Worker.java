/*
 * process drains the queue FIFO on the calling thread. Jobs added while it runs are also run
 * before it returns.
 */
package service;

import java.util.ArrayDeque;
import java.util.Queue;

/** Runs its queued jobs in order. */
public class Worker {
    public final Queue<Runnable> queue = new ArrayDeque<>();

    public void process() {
        Runnable job;
        while ((job = queue.poll()) != null) {
            job.run();
        }
    }
}
