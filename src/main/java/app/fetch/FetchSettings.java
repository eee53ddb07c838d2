/*
 * Persists one ConfigContainer as UTF-8 JSON in a private file named by fileName, and reads it
 * back. Both methods synchronise on this instance, so a read and a write through the same object
 * never overlap.
 */
package app.fetch;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps one ConfigContainer in a file of the app's files directory; a missing file reads as null.
 */
public final class FetchSettings {
    public final Context context;
    public final String fileName;

    public FetchSettings(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public synchronized Void write(ConfigContainer container) throws IOException {
        // MODE_PRIVATE truncates rather than appends, so the file holds only the latest container.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(container.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The null return only fits the Callable<Void> that FetchCallable returns.
        return null;
    }

    public synchronized ConfigContainer read() throws IOException {
        try (FileInputStream in = context.openFileInput(fileName)) {
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes, 0, bytes.length);
            return ConfigContainer.copyOf(new JSONObject(new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8)));
        } catch (FileNotFoundException | JSONException e) {
            return null;
        }
    }
}
