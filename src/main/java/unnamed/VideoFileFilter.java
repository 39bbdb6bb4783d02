/*
 * Keeps names that MediaTypes counts as video and that are also regular files, so directories are
 * rejected.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts video files by extension.
 */
public class VideoFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return MediaTypes.isVideo(name) && new File(dir, name).isFile();
    }
}
