/*
 * Decodes an image from a content URI in two passes and saves a reduced copy. The first pass reads
 * only the bounds, which fix the scale and a power-of-two sample size. The second decodes the
 * reduced pixels, which are then resized exactly and compressed into destinationPath. Any
 * IOException along the way gives null.
 */
package app.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Scales an image down to fit maxWidth x maxHeight, keeping its ratio, and writes it into
 * destinationPath under its own name.
 */
class CompressorEngine
{
    static File compress(Context context, Uri imageUri, float maxWidth, float maxHeight,
                         Bitmap.CompressFormat compressFormat, Bitmap.Config config, int quality,
                         String destinationPath)
    {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds only: fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            decode(context, imageUri, options);
            // Capped at 1, so a smaller image is never enlarged. Example: 4000x3000 into a
            // 1280x1280 box gives min(0.32, 0.4267) = 0.32, so the output is 1280x960.
            float scale = Math.min(1f, Math.min(maxWidth / options.outWidth, maxHeight / options.outHeight));
            int width = Math.max(1, Math.round(options.outWidth * scale));
            int height = Math.max(1, Math.round(options.outHeight * scale));
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Picks the largest power of two that still decodes at least the target size. With
            // scale 0.32, 1*2*0.32 = 0.64 moves the sample size to 2, then 2*2*0.32 = 1.28 stops,
            // so 2000x1500 is decoded before the exact resize.
            while (options.inSampleSize * 2 * scale <= 1f) {
                options.inSampleSize *= 2;
            }
            options.inPreferredConfig = config;
            Bitmap bitmap = decode(context, imageUri, options);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            File dir = new File(destinationPath);
            dir.mkdirs();
            // Named after the last segment of the URI path, so a second image with the same name
            // replaces the first.
            File out = new File(dir, new File(imageUri.getPath()).getName());
            try (OutputStream stream = new FileOutputStream(out)) {
                scaled.compress(compressFormat, quality, stream);
            }
            return out;
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException
    {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
