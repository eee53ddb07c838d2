/*
 * Zero-argument Kotlin function that builds a new ThrottleRegistry on each call; ThrottleManager
 * passes INSTANCE to lazy, so the registry is created on first access.
 */
package throttle;

import kotlin.jvm.internal.Lambda;

public final class RegistryFactory extends Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public static final RegistryFactory INSTANCE = new RegistryFactory();

    public RegistryFactory() {
        super(0);
    }
    @Override
    public final Object invoke() {
        return new ThrottleRegistry();
    }
}
