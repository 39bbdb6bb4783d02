/*
 * Also requires a regular file, so a directory whose name ends like an image is rejected.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts image files by extension.
 */
public class ImageFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return MediaTypes.isImage(name) && new File(dir, name).isFile();
    }
}
