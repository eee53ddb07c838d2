// Stand-in for an obfuscated Play Asset Delivery result type (name kept as the code uses it).
package a4;

public interface r_2 {
    void D2();
}
