/*
 * Contract of the generated component that injects a MainActivity's dependencies.
 */
package app.main;

import com.dalmetra.MainActivity;

/**
 * @noinspection NullableProblems
 * @noinspection unused
 */
@SuppressWarnings("all")
public interface MainActivityInjectable {

    void inject(MainActivity activity);

}
