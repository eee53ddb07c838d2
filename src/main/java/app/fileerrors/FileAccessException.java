/*
 * Exception for a file access failure: it checks that the first file is present, then hands both
 * files and the reason to FileOperationException's message builder.
 */
package app.fileerrors;

import java.io.File;

import intrinsics.ParamCheckKt;

public final class FileAccessException extends FileOperationException {

    public FileAccessException(File file, File other, String reason) {
        super(checkFile(file), other, reason);
    }

    private static File checkFile(File file) {
        ParamCheckKt.checkParameter("file", file);
        return file;
    }
}
