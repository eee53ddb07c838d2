// Stand-in for an obfuscated Play services failure callback (name kept as the code uses it).
package d3;

public interface h {
    void a(Exception exception);
}
