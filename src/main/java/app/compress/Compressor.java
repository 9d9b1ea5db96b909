package app.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class Compressor
{
    private Context context;
    private String destinationPath;
    /**
     * These defaults are assigned again in the constructor with the same values, so a change here
     * alone has no effect on new instances.
     */
    private float maxWidth = 612.0f;
    private float maxHeight = 816.0f;
    private Bitmap.CompressFormat compressFormat;
    private Bitmap.Config config;
    private int quality;

    /**
     * Private, so instances come only from Builder. The Builder has no setter for format or
     * config, so every instance writes JPEG from an ARGB_8888 bitmap.
     */
    private Compressor(Context context)
    {
        this.context = context;
        this.maxWidth = 612;
        this.maxHeight = 816;
        this.compressFormat = Bitmap.CompressFormat.JPEG;
        this.config = Bitmap.Config.ARGB_8888;
        this.quality = 80;
        // Compressed images go to a "Compressor" folder inside the cache directory
        destinationPath = context.getCacheDir().getPath() + File.separator + "Compressor";
    }

    /**
     * Each call reads the current field values, so settings changed between calls apply to the
     * next compression.
     */
    public File compressToFile(File imageFile)
    {
        return CompressorEngine.compress(context, Uri.fromFile(imageFile), maxWidth, maxHeight,
                compressFormat, config, quality, destinationPath);
    }

    public static class Builder
    {
        /**
         * build() hands out this same instance rather than a copy, so a setter called after
         * build() still changes the returned Compressor.
         */
        private Compressor compressor;

        public Builder(Context context)
        {
            compressor = new Compressor(context);
        }

        public Builder setMaxWidth(float maxWidth)
        {
            compressor.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight)
        {
            compressor.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality)
        {
            compressor.quality = quality;
            return this;
        }

        public Compressor build()
        {
            return compressor;
        }
    }
}
