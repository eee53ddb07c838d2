// Stand-in for AppMetrica's handler-thread executor: an ICommonExecutor that runs its tasks on one looper.
package com.yandex.metrica.core.api.executors;

import android.os.Handler;
import android.os.Looper;

public final class HandlerExecutor implements ICommonExecutor {
    private final Handler handler;

    public HandlerExecutor(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void executeDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
