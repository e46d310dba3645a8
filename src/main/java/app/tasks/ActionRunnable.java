/*
 * Bundles many unrelated deferred actions into one Runnable: the int type selects a switch branch,
 * and target is the object that branch casts and acts on. Callers build one with a type and a
 * matching target, then hand it to a handler or executor. Each call to run() performs the selected
 * action and keeps no state of its own between calls. A target of the wrong class for its type
 * throws ClassCastException at the cast. Branches cover back-press dispatch, toolbar and popup
 * teardown, activity recreation, process lifecycle events, media loading and request completion.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.media3.exoplayer.dash.DashMediaSource;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import media.LoadingPeriod;
import media.Period;

import transition.TransitionUtils;

import ui.ContextTask;
import ui.PopupController;

import util.Checks;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); any value without a case of its own goes to the default
     * branch.
     */
    public final int type;
    /**
     * The object the chosen branch casts and acts on; the class it needs depends on type.
     */
    public final Object target;

    public ActionRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object targetValue = this.target;
        int typeValue = this.type;
        // Stays null unless case 2 finds an expanded presenter that has a current item.
        androidx.appcompat.view.menu.MenuItemImpl menuItem = null;
        switch (typeValue) {
            case 0: {
                BaseActivity owner = (BaseActivity) targetValue;
                Checks.checkNotNullParameter(owner, "this$0");
                // The super back press can fail if state was already saved or the fragment host is
                // gone. Only those two exact messages are swallowed, so such a back press is
                // dropped; any other exception of those types is rethrown.
                try {
                    BaseActivity.invokeSuperOnBackPressed(owner);
                } catch (IllegalStateException e) {
                    if (!Checks.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!Checks.areEqual(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                return;
            }
            case 2: {
                // The toolbar may have no expanded presenter, or one with no expanded item; in
                // either case nothing is collapsed.
                Toolbar.ExpandedActionViewMenuPresenter expanded = ((Toolbar) targetValue).mExpandedMenuPresenter;
                if (expanded != null) {
                    menuItem = expanded.mCurrentExpandedItem;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                }
                return;
            }
            case 3:
                ((PopupController) targetValue).setShown(false);
                return;
            case 4: {
                Activity activity = (Activity) targetValue;
                // A finishing activity is not recreated at all.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    boolean recreated = false;
                    if (sdk >= 28) {
                        activity.recreate();
                        recreated = true;
                    } else {
                        // On API 26/27 the activity is relaunched through the activity thread; recreate() is the fallback.
                        boolean relaunchDirectly = sdk == 26 || sdk == 27;
                        Method relaunchMethod = compat.RecreateHelper.relaunchMethod;
                        // Below API 28 the reflective path needs at least one of the two stop
                        // methods, and on 26 or 27 also the relaunch method. Otherwise recreated
                        // stays false and the fallback below calls recreate().
                        if ((!relaunchDirectly || relaunchMethod != null)
                                && (compat.RecreateHelper.stopMethod != null || compat.RecreateHelper.legacyStopMethod != null)) {
                            try {
                                // Token and activity thread are read reflectively; a null for
                                // either skips the reflective path and leaves recreated false.
                                Object token = compat.RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = compat.RecreateHelper.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The callbacks are registered before the relaunch, and a
                                        // task carrying the token is posted to the main handler.
                                        // The finally block posts their unregistration even if the
                                        // relaunch throws.
                                        compat.RecreateHelper.LifecycleCheck callbacks = new compat.RecreateHelper.LifecycleCheck(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = compat.RecreateHelper.mainHandler;
                                        handler.post(new compat.RecordTokenTask(callbacks, token));
                                        try {
                                            if (relaunchDirectly) {
                                                // Nine arguments are passed by position to the
                                                // reflected relaunch method; if they do not fit its
                                                // signature, invoke throws and the catch falls back
                                                // to recreate().
                                                relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new compat.UnregisterCallbacksTask(application, callbacks));
                                        }
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable e) {
                                // Any failure on the reflective path clears the flag, so the plain
                                // recreate() below runs instead.
                                recreated = false;
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 5:
                ((androidx.emoji2.text.g_2.b_2) targetValue).c();
                return;
            case 6: {
                ArrayList list = (ArrayList) targetValue;
                Checks.checkNotNullParameter(list, "$transitioningViews");
                // Hides every view in the transitioning list by setting it INVISIBLE; the list
                // must be non-null.
                TransitionUtils.setViewsVisibility(list, View.INVISIBLE);
                return;
            }
            case 7: {
                androidx.lifecycle.ProcessLifecycleOwner handle = (androidx.lifecycle.ProcessLifecycleOwner) targetValue;
                Checks.checkNotNullParameter(handle, "this$0");
                int count = handle.resumedCounter;
                androidx.lifecycle.LifecycleRegistry registry = handle.registry;
                // ON_PAUSE is dispatched only when the resumed count is zero, and that sets pauseSent.
                if (count == 0) {
                    handle.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs a started count of zero and pauseSent set, so it never goes out
                // before a pause was recorded.
                if (handle.startedCounter == 0 && handle.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    handle.stopSent = true;
                }
                return;
            }
            case 8: {
                DashMediaSource source = (DashMediaSource) targetValue;
                source.processManifest(false);
                return;
            }
            case 9: {
                requests.RequestManager.PendingRequest request = (requests.RequestManager.PendingRequest) targetValue;
                // The finished flag makes this run at most once per request: a second run does
                // nothing. The listener is optional, and removal from the manager's pending
                // collection happens whether or not one is set.
                if (!request.finished) {
                    requests.RequestListener listener = request.listener;
                    if (listener != null) {
                        listener.onResult(request.result);
                    }
                    request.manager.pending.remove(request);
                    request.finished = true;
                }
                return;
            }
            case 10:
                ((playback.PlayerHost.HostListener) targetValue).onEvent();
                return;
            case 11: {
                playback.Player player = (playback.Player) targetValue;
                // The invalidated flag is set before refresh(), so refresh() runs with it already
                // true.
                player.invalidated = true;
                player.refresh();
                return;
            }
            case 12:
                androidx.media3.exoplayer.rtsp.f_2.e((androidx.media3.exoplayer.rtsp.f_2) targetValue);
                return;
            case 13: {
                LoadingPeriod holder = (LoadingPeriod) targetValue;
                // A released holder gets no continue-loading call; otherwise the callback receives
                // the holder itself.
                if (!holder.released) {
                    Period.Callback listener = holder.callback;
                    listener.onContinueLoading(holder);
                }
                return;
            }
            case 15: {
                Context context = (Context) targetValue;
                // Each run builds a new executor with no core threads, at most one thread and an
                // unbounded queue. Its single worker runs the ContextTask built from 8 and the
                // context, and with zero keep-alive it ends once the queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ContextTask(8, context));
                return;
            }
            case 16: {
                mediakit.GlobalObjectRef ref = (mediakit.GlobalObjectRef) targetValue;
                try {
                    // deleteMethod is invoked with a null receiver, so it must be static; it takes
                    // the stored ref value, which is then logged in decimal through %d with the
                    // English locale. Any throwable, including one from invoke, is printed and not
                    // rethrown.
                    ref.deleteMethod.invoke(null, ref.ref);
                    Log.i("media_kit", String.format(Locale.ENGLISH, "com.alexmercerind.mediakitandroidhelper.MediaKitAndroidHelper.deleteGlobalObjectRef: %d", ref.ref));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            case 17:
                ((scheduler.Dispatcher.PendingTask) targetValue).execute();
                return;
            case 18:
                ((engine.LoaderInitTask) targetValue).loader.flutterJni.prefetchDefaultFontManager();
                return;
            default: {
                // Any type without its own case, such as 1 or 14, lands here and must carry a
                // service.Worker target, or the cast throws.
                service.Worker owner = (service.Worker) targetValue;
                Checks.checkNotNullParameter(owner, "this$0");
                owner.process();
                return;
            }
        }
    }
}
