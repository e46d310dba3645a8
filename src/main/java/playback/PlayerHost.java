/*
 * Each HostListener is an inner instance bound to its host. Every onEvent adds one to that host's
 * events.
 */
package playback;

/** Hosts a player and counts the events that reach it. */
public class PlayerHost {
    public int events;

    /** The host's listener on its player. */
    public class HostListener implements Player.Listener {
        @Override
        public void onEvent() {
            events++;
        }
    }
}
