// Stand-in for the Parse Android SDK (1.x): a file whose bytes the stand-in keeps on the device;
// its URL is a file:// URL that the image loader can show.
package com.parse;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ParseFile {
    private static int saved;

    private final String name;
    private final byte[] data;
    private String url;

    public ParseFile(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }

    /** Null until the file is saved. */
    public String getUrl() {
        return url;
    }

    public void saveInBackground(final SaveCallback callback) {
        ParseException error = null;
        if (url == null) {
            File dir = new File(Parse.context.getFilesDir(), "parse-files");
            File file = new File(dir, (++saved) + "-" + System.currentTimeMillis() + "-" + name);
            try {
                dir.mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                out.write(data);
                out.close();
                url = Uri.fromFile(file).toString();
            } catch (IOException e) {
                error = new ParseException(ParseException.OBJECT_NOT_FOUND, e.getMessage());
            }
        }
        ParseServer.post(callback, error);
    }
}
