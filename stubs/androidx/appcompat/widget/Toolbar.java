// Stand-in for appcompat's Toolbar.
package androidx.appcompat.widget;

public class Toolbar {
    public f_2 K;

    public static class f_2 {
        public androidx.appcompat.view.menu.f_2 b;
    }
}
