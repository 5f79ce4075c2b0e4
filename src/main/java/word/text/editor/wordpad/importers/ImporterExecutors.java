/*
 * Threading shared by the importers: WORK is an unbounded cached pool for blocking reads and
 * parsing, and Post queues callbacks on the main looper.
 */
package word.text.editor.wordpad.importers;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ImporterExecutors {
    static final ExecutorService WORK = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImporterExecutors() {
    }

    static void Post(@NonNull Runnable action) {
        MAIN.post(action);
    }
}
