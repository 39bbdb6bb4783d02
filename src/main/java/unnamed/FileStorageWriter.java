/*
 * Adapts a RandomAccessFile to the FileDownloadOutputStream interface used by the FileDownloader
 * library. Writes go through a BufferedOutputStream over the same file descriptor, while seek and
 * setLength act on the RandomAccessFile itself, so both share one open file. The nested Factory
 * lets the library create one writer per target file and reports that seeking is supported.
 */
package unnamed;

import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileStorageWriter implements FileDownloadOutputStream {
    public final RandomAccessFile file;
    public final FileDescriptor fd;
    public final BufferedOutputStream output;

    /**
     * Opening in "rw" mode creates the file if it does not exist; the buffered stream wraps the
     * descriptor of that same open file rather than opening the path again.
     */
    public FileStorageWriter(File file) throws IOException {
        this.file = new RandomAccessFile(file, "rw");
        this.fd = this.file.getFD();
        this.output = new BufferedOutputStream(new FileOutputStream(this.file.getFD()));
    }

    @Override // FileDownloadOutputStream
    public void flushAndSync() throws IOException {
        this.output.flush();
        this.fd.sync();
    }

    @Override // FileDownloadOutputStream
    public void seek(long offset) throws IOException {
        this.file.seek(offset);
    }

    @Override // FileDownloadOutputStream
    public void close() throws IOException {
        this.output.close();
        this.file.close();
    }

    @Override // FileDownloadOutputStream
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.output.write(buffer, offset, length);
    }

    @Override // FileDownloadOutputStream
    public void setLength(long newLength) throws IOException {
        this.file.setLength(newLength);
    }


    public static class Factory implements FileDownloadHelper.OutputStreamCreator {
        @Override
        public FileDownloadOutputStream create(File file) throws IOException {
            return new FileStorageWriter(file);
        }

        @Override
        public boolean supportSeek() {
            return true;
        }
    }
}
