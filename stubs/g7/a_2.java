// Stand-in for an obfuscated measurement-SDK supplier interface (name kept as the code uses it).
package g7;

public interface a_2 {
    Object e_5();
}
