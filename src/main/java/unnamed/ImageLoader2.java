package unnamed;

/**
 * The start page's name for ImageLoader.
 */
public class ImageLoader2 extends ImageLoader {
}
