/*
 * run does something only when type is 8. Every other type leaves the context untouched.
 */
package ui;

import android.content.Context;

import java.io.File;

/** Runs one context action chosen by type; type 8 deletes the files in the cache folder. */
public final class ContextTask implements Runnable {
    public final int type;
    public final Context context;

    public ContextTask(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void run() {
        if (type == 8) {
            // listFiles returns null if the folder cannot be listed, hence the check. Only direct
            // children are deleted. A non-empty subfolder stays, because File.delete fails on it
            // and the result is ignored.
            File[] files = context.getCacheDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
}
