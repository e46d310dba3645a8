/*
 * Only holds the loader. This class contains no starting code.
 */
package engine;

/** Starts a loader's engine. */
public class LoaderInitTask {
    public final FlutterLoader loader;

    public LoaderInitTask(FlutterLoader loader) {
        this.loader = loader;
    }
}
