package app.compress;

import java.io.File;

import rx.b_2;
import rx.c.e;

class CompressObservable implements e
{
    File file;
    Compressor compressor;

    @Override
    public Object call()
    {
        // Compression runs here, synchronously; the returned wrapper only carries the finished
        // file.
        return compressToObservable();
    }

    public b_2<File> compressToObservable()
    {
        return b_2.b(compressor.compressToFile(file));
    }
}
