// Stand-in for Play Core's obfuscated logger: k(message) writes a warning to the Android log.
package y6;

import android.util.Log;

public final class e2_2 {
    public static final e2_2 e = new e2_2("AssetPacks");

    private final String tag;

    private e2_2(String tag) {
        this.tag = tag;
    }

    public void k(String message) {
        Log.w(tag, message);
    }
}
