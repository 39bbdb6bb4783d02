/*
 * Reflectively calls a method named makePathElements on obj with a List, a null File and a second
 * List, and returns its Object array.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class PathElementsFinder implements PathElementsFactory {
    @Override
    public final Object[] makePathElements(Object obj, List<File> list, File file, List<IOException> list2) {
        return ReflectUtil.invoke(obj, "makePathElements", Object[].class, List.class, list, File.class, null, List.class, list2);
    }
}
