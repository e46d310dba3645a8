/*
 * The override sends every back press to ActionRunnable type 0. invokeSuperOnBackPressed gives
 * code outside the class a way to reach Activity.onBackPressed, because a super call can only be
 * made from inside.
 */
package app.tasks;

import android.app.Activity;

/** An activity whose back press runs through ActionRunnable type 0. */
public class BaseActivity extends Activity {
    public static void invokeSuperOnBackPressed(BaseActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        new ActionRunnable(0, this).run();
    }
}
