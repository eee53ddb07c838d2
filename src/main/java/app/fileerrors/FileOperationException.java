/*
 * Builds an IOException message from the first file, then optionally " -> " and the second file,
 * then optionally ": " and the reason.
 */
package app.fileerrors;

import java.io.File;
import java.io.IOException;

import intrinsics.ParamCheckKt;

/**
 * I/O failure concerning a file, with an optional second file and reason in the message.
 */
public class FileOperationException extends IOException {

    public FileOperationException(File file, File other, String reason) {
        super(buildMessage(file, other, reason));
    }

    /**
     * For example, a.txt with other b.txt and reason denied gives "a.txt -> b.txt: denied"; with
     * other and reason both null the message is just the file's toString.
     */
    private static String buildMessage(File file, File other, String reason) {
        ParamCheckKt.checkParameter("file", file);
        StringBuilder sb = new StringBuilder(file.toString());
        // Each optional part is appended only when present, so a null never shows up as the text
        // "null".
        if (other != null) {
            StringBuilder s1 = new StringBuilder(" -> ");
            {
                sb.append(s1.toString());
                sb.append(other);
            }
        }
        if (reason != null) {
            sb.append(new StringBuilder(": ").toString()).append(reason);
        }
        String s2 = sb.toString();
        ParamCheckKt.checkExpression("sb.toString()", s2);
        return s2;
    }
}
