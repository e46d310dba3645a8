// Stand-in for appcompat's menu item.
package androidx.appcompat.view.menu;

public class MenuItemImpl {
    public boolean expanded;

    /**
     * Only clears the flag, skipping appcompat's listener and menu callbacks.
     */
    public boolean collapseActionView() {
        boolean wasExpanded = expanded;
        expanded = false;
        return wasExpanded;
    }
}
