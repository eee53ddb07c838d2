// Stand-in for Play Core's obfuscated SignatureNotFoundException: the file carries no signature.
package c5;

public final class o6_2 extends Exception {
    public o6_2(String message) {
        super(message);
    }
}
