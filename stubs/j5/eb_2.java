// Stand-in for the measurement SDK's obfuscated phenotype flag: e() gives the flag, f() its value (no server here, so the default).
package j5;

public final class eb_2 {
    public static final eb_2 b = new eb_2(0L);

    private final long value;

    private eb_2(long value) {
        this.value = value;
    }

    public eb_2 e() {
        return this;
    }

    public long f() {
        return value;
    }
}
