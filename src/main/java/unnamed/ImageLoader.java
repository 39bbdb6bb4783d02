package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Entry point for image loading through Glide. Vault items load through the MediaItem loader that
 * GlideConfiguration registers.
 */
public class ImageLoader {

    /** Loads a vault item at full size, fitted into the view. */
    public static void loadMedia(MediaItem item, int placeholder, ImageView view) {
        Glide.with(view).load(item).placeholder(placeholder).error(placeholder).fitCenter().into(view);
    }

    /** Loads a vault item as a cropped grid thumbnail. */
    public static void loadThumbnail(MediaItem item, int placeholder, ImageView view) {
        Glide.with(view).load(item).placeholder(placeholder).error(placeholder).centerCrop().into(view);
    }

    public static void loadItem(MediaItem item, int placeholder, ImageView view) {
        loadThumbnail(item, placeholder, view);
    }

    /** Shows a drawable resource. */
    public static void loadResource(int drawableId, ImageView view) {
        Glide.with(view).load(drawableId).into(view);
    }

    public static void loadDrawable(int drawableId, ImageView view) {
        loadResource(drawableId, view);
    }

    public static void loadIcon(int drawableId, ImageView view) {
        loadResource(drawableId, view);
    }
}
