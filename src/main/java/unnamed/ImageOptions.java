package unnamed;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options that download thumbnails load with.
 */
public class ImageOptions {
    public static RequestOptions defaults() {
        return new RequestOptions();
    }
}
