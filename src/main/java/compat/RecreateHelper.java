/*
 * The Activity fields and ActivityThread methods are looked up once, when the class initializes.
 * Any later use of a lookup that failed throws and is swallowed. LifecycleCheck watches one
 * activity and records whether it was started and whether it was destroyed. RecordTokenTask
 * supplies the token of the record to stop. A pause of an activity still holding that token, after
 * the watched one was destroyed without starting, posts one stop of that token to the front of the
 * main queue. The stop uses the three-argument performStopActivity if it was found, otherwise the
 * two-argument one.
 */
package compat;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** Hidden platform parts that recreate an activity below API 28, each null where missing. */
public final class RecreateHelper {
    /**
     * Bound to the main looper, so a posted stop runs on the main thread whichever thread queued
     * it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field mainThreadField = activityField("mMainThread");
    public static final Field tokenField = activityField("mToken");
    public static final Method stopMethod = threadMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method legacyStopMethod = threadMethod("performStopActivity", IBinder.class, boolean.class);
    /**
     * Looked up only when SDK_INT is 26 or 27. On every other level it is null and no lookup is
     * tried.
     */
    public static final Method relaunchMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? threadMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    /**
     * Returns the declared field made accessible. Catching Throwable means any lookup or access
     * failure yields null instead of throwing out of the static initializers.
     */
    private static Field activityField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * ActivityThread is loaded by name because it is not public API. Any failure yields null, as
     * in activityField.
     */
    private static Method threadMethod(String name, Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    /** Stops the old activity of a relaunch when it pauses after being destroyed without having started. */
    public static final class LifecycleCheck implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        /**
         * Package-private so RecordTokenTask can set it. It is cleared once a stop is posted, so a
         * later pause with the same token posts nothing.
         */
        Object token;
        private boolean started;
        private boolean destroyed;

        public LifecycleCheck(Activity activity) {
            this.activity = activity;
        }

        /**
         * The parameter shadows the field, hence this.started. Only the watched instance counts,
         * compared by identity.
         */
        @Override
        public void onActivityStarted(Activity started) {
            if (started == activity) {
                this.started = true;
            }
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) {
                this.destroyed = true;
            }
        }

        @Override
        public void onActivityPaused(Activity paused) {
            try {
                // All four conditions must hold, and the token match is identity, not equals. If
                // tokenField is null, get throws NullPointerException, the outer catch drops it,
                // and nothing is stopped.
                if (destroyed && !started && token != null && tokenField.get(paused) == token) {
                    // A null mainThreadField also throws here, before the token is cleared, so a
                    // later pause would try again.
                    Object activityThread = mainThreadField.get(paused);
                    // Copied to a local before the field is cleared, because the lambda runs later
                    // and must stop the token seen now.
                    Object stopped = token;
                    token = null;
                    // Front of the queue, so the stop runs ahead of messages already waiting on
                    // the main looper.
                    mainHandler.postAtFrontOfQueue(() -> {
                        try {
                            // If both methods are null, the legacy invoke throws
                            // NullPointerException and the empty catch swallows it.
                            if (stopMethod != null) {
                                stopMethod.invoke(activityThread, stopped, false, "recreate");
                            } else {
                                legacyStopMethod.invoke(activityThread, stopped, false);
                            }
                        } catch (Throwable e) {
                        }
                    });
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
