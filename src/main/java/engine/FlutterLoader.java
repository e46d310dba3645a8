/*
 * Only holds the FlutterJNI it is given. Nothing in this class calls into it.
 */
package engine;

import io.flutter.embedding.engine.FlutterJNI;

/** Loads the engine through its native interface. */
public class FlutterLoader {
    public final FlutterJNI flutterJni;

    public FlutterLoader(FlutterJNI flutterJni) {
        this.flutterJni = flutterJni;
    }
}
