// Stand-in for Play Asset Delivery's obfuscated holder of the active asset pack names.
package p5;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class b1_2 {
    public static final Set<String> a = new CopyOnWriteArraySet<>();

    private b1_2() {
    }
}
