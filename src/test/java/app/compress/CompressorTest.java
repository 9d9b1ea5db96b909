/*
 * Checks that Compressor shrinks an image to fit width and height bounds, keeps its aspect ratio,
 * and writes the result under the cache's Compressor folder. Native graphics mode makes the bitmap
 * encode and decode real.
 */
package app.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressorTest {

    /** An image is scaled down to fit the bounds, keeping its ratio, into the cache's Compressor folder. */
    @Test
    public void scalesIntoBounds() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File image = new File(context.getCacheDir(), "big.jpg");
        try (OutputStream out = new FileOutputStream(image)) {
            // A blank 2:1 image written as JPEG is the input.
            Bitmap.createBitmap(1600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File small = new Compressor.Builder(context).setMaxWidth(400).setMaxHeight(400).build().compressToFile(image);
        assertTrue(small.getPath().startsWith(context.getCacheDir().getPath() + File.separator + "Compressor"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header, so the size is checked without decoding pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(small.getPath(), bounds);
        // Width is the limit: 1600 down to 400 is a quarter, so 800 becomes 200, which is inside
        // the 400 height.
        assertEquals(400, bounds.outWidth);
        assertEquals(200, bounds.outHeight);
    }
}
