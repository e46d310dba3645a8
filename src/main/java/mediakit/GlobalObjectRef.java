/*
 * Stores a reflective Method and a long handle side by side. Nothing in this class invokes the
 * method or frees the handle.
 */
package mediakit;

import java.lang.reflect.Method;

/** A native global reference and the static method that deletes it. */
public class GlobalObjectRef {
    public final Method deleteMethod;
    public final long ref;

    public GlobalObjectRef(Method deleteMethod, long ref) {
        this.deleteMethod = deleteMethod;
        this.ref = ref;
    }
}
