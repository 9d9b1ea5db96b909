/*
 * Writes a bitmap to a file as a JPEG at full quality.
 */
package com.zalvatix.common.utils.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    /** Writes the bitmap to file as a JPEG. */
    public static void save(File file, Bitmap bitmap) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // The finally block closes the stream even when compressing or flushing throws, and the
        // IOException reaches the caller.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
