// Stand-in for appcompat's Toolbar.
package androidx.appcompat.widget;

public class Toolbar {
    public ExpandedActionViewMenuPresenter mExpandedMenuPresenter;

    public static class ExpandedActionViewMenuPresenter {
        public androidx.appcompat.view.menu.MenuItemImpl mCurrentExpandedItem;
    }
}
