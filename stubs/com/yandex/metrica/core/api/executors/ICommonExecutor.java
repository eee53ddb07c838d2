// Stand-in for AppMetrica's ICommonExecutor: runs tasks now or after a delay.
package com.yandex.metrica.core.api.executors;

public interface ICommonExecutor {
    void execute(Runnable runnable);

    void executeDelayed(Runnable runnable, long delayMillis);
}
