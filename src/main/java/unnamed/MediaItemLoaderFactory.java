/*
 * The factory builds a loader that accepts items with a path, keys the cache by that path, and
 * gives each request a fetcher that opens a decrypting stream; Glide later calls cleanup to close
 * it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets Glide load a vault item: the item's file is encrypted, so it is read through FileCrypto.
 */
public class MediaItemLoaderFactory implements ModelLoaderFactory<MediaItem, InputStream> {
    @NonNull
    @Override
    public ModelLoader<MediaItem, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new ModelLoader<MediaItem, InputStream>() {
            @Override
            public LoadData<InputStream> buildLoadData(@NonNull MediaItem item, int width, int height, @NonNull Options options) {
                // Because the path is the whole key, items with the same path share cached
                // results.
                return new LoadData<>(new ObjectKey(item.path), new DecryptingFetcher(item));
            }

            @Override
            public boolean handles(@NonNull MediaItem item) {
                // Items without a path are declined, so Glide tries other loaders or fails for
                // them.
                return item.path != null;
            }
        };
    }

    @Override
    public void teardown() {
    }

    /** Opens the decrypted content of one item. */
    public static class DecryptingFetcher implements DataFetcher<InputStream> {
        public final MediaItem item;
        public InputStream stream;

        public DecryptingFetcher(MediaItem item) {
            this.item = item;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                // The stream is kept in a field so cleanup can close it once Glide has finished
                // decoding.
                stream = FileCrypto.openInputStream(new File(item.path));
                callback.onDataReady(stream);
            } catch (Exception e) {
                // Any exception from opening the file is handed to Glide as a load failure instead
                // of being thrown.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * Empty because opening the stream is one synchronous call with nothing to interrupt.
         */
        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the bytes come from the device, so by default it does not cache
            // the source data.
            return DataSource.LOCAL;
        }
    }
}
