/*
 * Applies one visibility value to every view in the list, in order. An empty list changes nothing.
 */
package transition;

import android.view.View;

import java.util.ArrayList;

/** Helpers for the views of a transition. */
public final class TransitionUtils {
    public static void setViewsVisibility(ArrayList<View> views, int visibility) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
