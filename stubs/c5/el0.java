// Stand-in for an obfuscated executor holder of the ads SDK (name kept as the code uses it); only its constructor is called.
package c5;

public final class el0 {
    public el0(int kind) {
    }
}
