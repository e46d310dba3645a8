/*
 * Holds a callback and a released flag. Nothing in this class reads the flag or calls the
 * callback.
 */
package media;

/** A period that asks its callback to continue loading until it is released. */
public class LoadingPeriod implements Period {
    public final Callback callback;
    public boolean released;

    public LoadingPeriod(Callback callback) {
        this.callback = callback;
    }
}
