// Stand-in for Play Core's obfuscated failure listener of its tasks (name kept as the code uses it).
package c5;

public interface yq0 {
    void d(Exception e);
}
