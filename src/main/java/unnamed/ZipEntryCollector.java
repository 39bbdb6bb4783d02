/*
 * Processor that gets entries from a zip file through SplitExtractor, passing the stored loader
 * and filter, and adds them to a Set shared with the caller, so repeated entries appear once.
 */
package unnamed;

import java.io.IOException;
import java.util.Set;
import java.util.zip.ZipFile;

public final class ZipEntryCollector implements ZipFileProcessor {
    public final Set collected;
    public final SplitExtractor loader;
    public final EntryFilter filter;

    public ZipEntryCollector(SplitExtractor loader, Set collected, EntryFilter filter) {
        this.loader = loader;
        this.collected = collected;
        this.filter = filter;
    }

    @Override
    public final void collect(ZipFile zipFile, Set<ZipEntryInfo> set) throws IOException {
        // Results accumulate across calls, and an IOException from extraction propagates before
        // anything is added.
        collected.addAll(SplitExtractor.extractEntries(this.loader, set, this.filter, zipFile));
    }
}
