/*
 * A PendingRequest adds itself to its manager's pending list in its constructor, so creating one
 * is enough to register it. result starts null and finished starts false.
 */
package requests;

import java.util.ArrayList;
import java.util.List;

/** Keeps the requests whose results are still to be delivered. */
public class RequestManager {
    public final List<PendingRequest> pending = new ArrayList<>();

    /** A request that delivers its result to its listener at most once. */
    public static class PendingRequest {
        public final RequestManager manager;
        public final RequestListener listener;
        public Object result;
        public boolean finished;

        public PendingRequest(RequestManager manager, RequestListener listener) {
            this.manager = manager;
            this.listener = listener;
            // Added before the constructor returns. A null listener is accepted and still
            // registered. Nothing in this class ever removes an entry.
            manager.pending.add(this);
        }
    }
}
