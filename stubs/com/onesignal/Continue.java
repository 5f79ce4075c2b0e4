// Stand-in for OneSignal's Continue helper (OneSignal is not served here): wraps a callback that
// receives the outcome of a stand-in call; nothing real happens behind it.
package com.onesignal;

import java.util.function.Consumer;

public final class Continue<R> {

    private final Consumer<Result<R>> onFinished;

    private Continue(Consumer<Result<R>> onFinished) {
        this.onFinished = onFinished;
    }

    public static <R> Continue<R> with(Consumer<Result<R>> onFinished) {
        return new Continue<>(onFinished);
    }

    /** Called by the stand-in SDK to deliver an outcome. */
    void resume(boolean success, R data) {
        onFinished.accept(new Result<>(success, data));
    }

    public static final class Result<R> {
        private final boolean success;
        private final R data;

        Result(boolean success, R data) {
            this.success = success;
            this.data = data;
        }

        public boolean isSuccess() {
            return success;
        }

        public R getData() {
            return data;
        }
    }
}
