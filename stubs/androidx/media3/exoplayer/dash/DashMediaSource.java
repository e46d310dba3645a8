// Stand-in for media3's DashMediaSource.
package androidx.media3.exoplayer.dash;

public class DashMediaSource {
    public int manifestsProcessed;
    public boolean scheduleRefresh;

    /**
     * Only counts calls. The media3 method builds and publishes a timeline from the manifest.
     */
    public void processManifest(boolean scheduleRefresh) {
        manifestsProcessed++;
        this.scheduleRefresh = scheduleRefresh;
    }
}
