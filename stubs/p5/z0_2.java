// Stand-in for Play Core's obfuscated success listener of its tasks (name kept as the code uses it).
package p5;

public interface z0_2 {
    void a(Object result);
}
