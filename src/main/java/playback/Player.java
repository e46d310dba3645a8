/*
 * refresh notifies every listener, in insertion order, only while invalidated is set. The flag is
 * cleared before the listeners are notified, so a second refresh with no new invalidation notifies
 * no one.
 */
package playback;

import java.util.ArrayList;
import java.util.List;

/** A player that tells its listeners when it refreshes after being invalidated. */
public class Player {
    public boolean invalidated;
    public final List<Listener> listeners = new ArrayList<>();

    public void refresh() {
        if (invalidated) {
            invalidated = false;
            for (Listener listener : listeners) {
                listener.onEvent();
            }
        }
    }

    /** Told of a player's events. */
    public interface Listener {
        void onEvent();
    }
}
