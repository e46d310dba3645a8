/*
 * setShown(true) shows the popup as a drop-down below the anchor, and setShown(false) dismisses
 * it. A repeated call simply repeats the PopupWindow call.
 */
package ui;

import android.view.View;
import android.widget.PopupWindow;

/** Shows a popup as a drop-down at its anchor, or dismisses it. */
public class PopupController {
    private final PopupWindow popup;
    private final View anchor;

    public PopupController(PopupWindow popup, View anchor) {
        this.popup = popup;
        this.anchor = anchor;
    }

    public void setShown(boolean shown) {
        if (shown) {
            popup.showAsDropDown(anchor);
        } else {
            popup.dismiss();
        }
    }
}
