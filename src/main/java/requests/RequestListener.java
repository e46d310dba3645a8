/*
 * Has a single method, so a lambda or method reference can serve as the listener.
 */
package requests;

/** Receives the result of a request. */
public interface RequestListener {
    void onResult(Object result);
}
