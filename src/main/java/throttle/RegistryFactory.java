package throttle;

import sb.k_2;

public final class RegistryFactory extends k_2 implements rb.a_2 {
    public static final RegistryFactory INSTANCE = new RegistryFactory();

    public RegistryFactory() {
        super(0);
    }
    /**
     * Each call builds a new, empty registry with no config.
     */
    @Override
    public final Object invoke() {
        return new ThrottleRegistry();
    }
}
