/*
 * Resolves each listed name against its parent and keeps it only when isDirectory is true.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts folders only.
 */
public class DirectoryNameFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return new File(dir, name).isDirectory();
    }
}
