/*
 * Declares only a nested callback, which is handed the period that should continue loading.
 */
package media;

/** A media period that loads in steps. */
public interface Period {
    /** Asked to let a period continue loading. */
    interface Callback {
        void onContinueLoading(Period period);
    }
}
