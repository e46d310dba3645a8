// Stand-in for a media3 RTSP part.
package androidx.media3.exoplayer.rtsp;

public class f_2 {
    public int runs;

    public static void e(f_2 part) {
        part.runs++;
    }
}
