/*
 * Drives ActionRunnable one type code at a time against small targets and asserts the visible
 * effect of run. Each test builds its target, calls run(type, target), then reads public flags or
 * counters on the target, or the shared seen list. Robolectric supplies the activities, the main
 * looper and the log capture.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.dash.DashMediaSource;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import requests.RequestManager;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    /**
     * Static and shared by every test, so each test that reads it clears it first.
     */
    private static final List<Object> seen = new ArrayList<>();

    private static void run(int type, Object target) {
        new ActionRunnable(type, target).run();
    }

    /**
     * Public and static with a long parameter, so getMethod finds it and it needs no instance. The
     * ref arrives boxed as a Long.
     */
    public static void delete(long ref) {
        seen.add(ref);
    }

    public static void failDelete(long ref) {
        throw new IllegalStateException();
    }

    @Test
    public void backPressFinishesAndNullTargetThrows() {
        // setup drives the activity through to resumed before the back press.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.onBackPressed();
        // Type 0 reached Activity.onBackPressed, which finishes the activity.
        assertTrue(activity.isFinishing());
        // A null target with type 0 throws NullPointerException rather than being ignored.
        assertThrows(NullPointerException.class, () -> run(0, null));
    }

    @Test
    public void collapsesExpandedItemOnly() {
        Toolbar toolbar = new Toolbar();
        // No presenter yet, so type 2 must do nothing rather than throw.
        run(2, toolbar);
        Toolbar.ExpandedActionViewMenuPresenter presenter = new Toolbar.ExpandedActionViewMenuPresenter();
        toolbar.mExpandedMenuPresenter = presenter;
        // There is a presenter but no expanded item, which is still a no-op.
        run(2, toolbar);
        MenuItemImpl item = new MenuItemImpl();
        item.expanded = true;
        presenter.mCurrentExpandedItem = item;
        run(2, toolbar);
        assertFalse(item.expanded);
    }

    @Test
    public void dismissesPopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        // Places the anchor in the activity's window before the popup is shown from it.
        activity.setContentView(anchor);
        PopupWindow popup = new PopupWindow(new View(activity), 10, 10);
        ui.PopupController controller = new ui.PopupController(popup, anchor);
        controller.setShown(true);
        assertTrue(popup.isShowing());
        run(3, controller);
        assertFalse(popup.isShowing());
    }

    @Test
    public void recreatesUnlessFinishing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        run(4, activity);
        // Idling runs what type 4 queued on the main looper, after which the old activity reports
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isDestroyed());
        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        finishing.finish();
        run(4, finishing);
        shadowOf(Looper.getMainLooper()).idle();
        // A finishing activity stays undestroyed even after idling, so type 4 skipped it.
        assertFalse(finishing.isDestroyed());
    }

    @Test
    public void loadsMetadata() {
        androidx.emoji2.text.g_2.b_2 loader = new androidx.emoji2.text.g_2.b_2();
        run(5, loader);
        assertTrue(loader.loaded);
    }

    @Test
    public void hidesViews() {
        Context context = RuntimeEnvironment.getApplication();
        // A mutable ArrayList copy, because List.of returns an immutable list of another type.
        ArrayList<View> views = new ArrayList<>(List.of(new View(context), new View(context)));
        run(6, views);
        for (View view : views) {
            assertEquals(View.INVISIBLE, view.getVisibility());
        }
    }

    @Test
    public void pausesThenStopsProcess() {
        ProcessLifecycleOwner busy = new ProcessLifecycleOwner();
        busy.resumedCounter = 1;
        // resumedCounter 1 means nothing is dispatched, so the registry stays INITIALIZED.
        run(7, busy);
        assertEquals(Lifecycle.State.INITIALIZED, busy.registry.state);
        ProcessLifecycleOwner started = new ProcessLifecycleOwner();
        started.startedCounter = 1;
        // startedCounter 1 and resumedCounter 0 lead to a pause only. ON_PAUSE targets STARTED and
        // no stop is sent.
        run(7, started);
        assertTrue(started.pauseSent);
        assertEquals(Lifecycle.State.STARTED, started.registry.state);
        assertFalse(started.stopSent);
        ProcessLifecycleOwner idle = new ProcessLifecycleOwner();
        // With both counters at 0, the stop follows, and ON_STOP's target state is CREATED.
        run(7, idle);
        assertEquals(Lifecycle.State.CREATED, idle.registry.state);
        assertTrue(idle.stopSent);
    }

    @Test
    public void processesManifest() {
        DashMediaSource source = new DashMediaSource();
        run(8, source);
        assertEquals(1, source.manifestsProcessed);
    }

    @Test
    public void deliversOnceAndLeavesPending() {
        RequestManager manager = new RequestManager();
        // Registered with its manager by the constructor, with a result to deliver.
        RequestManager.PendingRequest request = new RequestManager.PendingRequest(manager, seen::add);
        request.result = "done";
        RequestManager.PendingRequest silent = new RequestManager.PendingRequest(manager, null);
        // Cleared after the constructors run, which do not touch seen.
        seen.clear();
        run(9, request);
        // A second run of the same request must not deliver again.
        run(9, request);
        // A null listener must neither throw nor add anything.
        run(9, silent);
        assertEquals(List.of("done"), seen);
        // Every run left the pending list, including the silent one.
        assertTrue(manager.pending.isEmpty());
    }

    @Test
    public void hostListenerGetsEvent() {
        playback.PlayerHost host = new playback.PlayerHost();
        run(10, host.new HostListener());
        assertEquals(1, host.events);
    }

    @Test
    public void refreshSeesInvalidated() {
        playback.PlayerHost host = new playback.PlayerHost();
        playback.Player player = new playback.Player();
        player.listeners.add(host.new HostListener());
        // The player starts not invalidated, yet the host gets one event. So type 11 must set
        // invalidated before refreshing, and refresh then clears it again.
        run(11, player);
        assertFalse(player.invalidated);
        assertEquals(1, host.events);
    }

    @Test
    public void runsRtspPart() {
        androidx.media3.exoplayer.rtsp.f_2 part = new androidx.media3.exoplayer.rtsp.f_2();
        run(12, part);
        assertEquals(1, part.runs);
    }

    @Test
    public void continuesLoadingUnlessReleased() {
        seen.clear();
        media.LoadingPeriod period = new media.LoadingPeriod(seen::add);
        run(13, period);
        // The callback received the period itself.
        assertEquals(List.of(period), seen);
        period.released = true;
        // Once released, the callback is not called, so seen still holds one entry.
        run(13, period);
        assertEquals(1, seen.size());
    }

    @Test
    public void clearsCacheInBackground() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File cached = new File(context.getCacheDir(), "old");
        assertTrue(cached.createNewFile());
        run(15, context);
        // Type 15 deletes off the test thread, so the test polls up to 100 times, 50 ms apart, for
        // about 5 seconds in all.
        for (int i = 0; i < 100 && cached.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(cached.exists());
    }

    @Test
    public void deletesRefThenLogs() throws Exception {
        seen.clear();
        // delete records 7 as a Long, hence 7L. One log line tagged media_kit follows the
        // deletion.
        run(16, new mediakit.GlobalObjectRef(getClass().getMethod("delete", long.class), 7));
        assertEquals(List.of(7L), seen);
        assertEquals(1, ShadowLog.getLogsForTag("media_kit").size());
        // Clears the logs so the failing case counts from zero.
        ShadowLog.clear();
        // failDelete throws inside the invoke. run must not rethrow it, since nothing here expects
        // an exception, and it logs nothing.
        run(16, new mediakit.GlobalObjectRef(getClass().getMethod("failDelete", long.class), 8));
        assertTrue(ShadowLog.getLogsForTag("media_kit").isEmpty());
    }

    @Test
    public void executesPendingTask() {
        seen.clear();
        run(17, new scheduler.Dispatcher.PendingTask(() -> seen.add("ran")));
        assertEquals(List.of("ran"), seen);
    }

    @Test
    public void prefetchesFontManager() {
        FlutterJNI jni = new FlutterJNI();
        // Type 18 reaches jni through loader.flutterJni.
        run(18, new engine.LoaderInitTask(new engine.FlutterLoader(jni)));
        assertTrue(jni.fontManagerPrefetched);
    }

    @Test
    public void otherTypesProcessWorkerQueue() {
        seen.clear();
        service.Worker worker = new service.Worker();
        worker.queue.add(() -> seen.add(1));
        worker.queue.add(() -> seen.add(2));
        // Type 1 drains the worker's queue in FIFO order, giving [1, 2] and an empty queue.
        run(1, worker);
        assertEquals(List.of(1, 2), seen);
        assertTrue(worker.queue.isEmpty());
    }
}
