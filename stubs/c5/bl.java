// Stand-in for an obfuscated executor holder of the ads SDK (name kept as the code uses it); only its constructor is called.
package c5;

public final class bl {
    public bl(int kind) {
    }
}
