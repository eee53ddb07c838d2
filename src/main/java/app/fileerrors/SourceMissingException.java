/*
 * Reports a missing source file with no second file, so the message is the file's path followed by
 * ": The source file doesn't exist."
 */
package app.fileerrors;

import java.io.File;

import intrinsics.ParamCheckKt;

/**
 * Thrown when the source file doesn't exist.
 */
public final class SourceMissingException extends FileOperationException {

    public SourceMissingException(File file) {
        super(checkFile(file), null, "The source file doesn't exist.");
    }

    private static File checkFile(File file) {
        ParamCheckKt.checkParameter("file", file);
        return file;
    }
}
