// Stand-in for emoji2's EmojiCompat.
package androidx.emoji2.text;

public class g_2 {
    public static class b_2 {
        public boolean loaded;

        public void c() {
            loaded = true;
        }
    }
}
