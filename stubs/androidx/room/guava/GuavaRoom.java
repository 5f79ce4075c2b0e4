/*
 * Stand-in for androidx.room:room-guava's GuavaRoom (that artifact is not served here).
 * It runs the callable on the database's query or transaction executor and hands back a real
 * Guava ListenableFuture, which is all the committed DAO _Impl code asks of it.
 */
package androidx.room.guava;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class GuavaRoom {
    private GuavaRoom() {
    }

    public static <T> ListenableFuture<T> createListenableFuture(
            RoomDatabase roomDatabase, boolean inTransaction, Callable<T> callable) {
        Executor executor = inTransaction
                ? roomDatabase.getTransactionExecutor()
                : roomDatabase.getQueryExecutor();
        ListenableFutureTask<T> task = ListenableFutureTask.create(callable);
        executor.execute(task);
        return task;
    }

    /** As above; releases the query once the future completes and cancels the signal with it. */
    public static <T> ListenableFuture<T> createListenableFuture(
            RoomDatabase roomDatabase, boolean inTransaction, Callable<T> callable,
            RoomSQLiteQuery query, boolean releaseQuery, CancellationSignal cancellationSignal) {
        ListenableFuture<T> future = createListenableFuture(roomDatabase, inTransaction, callable);
        future.addListener(() -> {
            if (future.isCancelled() && cancellationSignal != null) {
                cancellationSignal.cancel();
            }
            if (releaseQuery) {
                query.release();
            }
        }, MoreExecutors.directExecutor());
        return future;
    }
}
