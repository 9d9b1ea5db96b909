package app.compress;

import java.io.File;

import rx.Observable;
import rx.functions.Func0;

class CompressObservable implements Func0<Observable<File>>
{
    File file;
    Compressor compressor;

    @Override
    public Observable<File> call()
    {
        // Compression runs here, synchronously; the returned wrapper only carries the finished
        // file.
        return compressToObservable();
    }

    public Observable<File> compressToObservable()
    {
        return Observable.just(compressor.compressToFile(file));
    }
}
