package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileStorageWriter implements RandomAccessOutput {
    public final RandomAccessFile file;
    public final FileDescriptor fd;
    public final BufferedOutputStream output;

    public FileStorageWriter(File file) throws IOException {
        this.file = new RandomAccessFile(file, "rw");
        this.fd = this.file.getFD();
        // The buffered stream writes through the RandomAccessFile's own descriptor, so both share
        // one file position.
        this.output = new BufferedOutputStream(new FileOutputStream(this.file.getFD()));
    }

    @Override // RandomAccessOutput
    public void flush() throws IOException {
        // Buffered bytes must reach the descriptor before sync, or they would not be forced to the
        // device.
        this.output.flush();
        this.fd.sync();
    }

    @Override // RandomAccessOutput
    public void skip(long j) throws IOException {
        this.file.seek(j);
    }

    @Override // RandomAccessOutput
    public void close() throws IOException {
        // The stream is closed first so that buffered bytes are written before the file closes.
        this.output.close();
        this.file.close();
    }

    @Override // RandomAccessOutput
    public void write(byte[] bArr, int i, int i2) throws IOException {
        this.output.write(bArr, i, i2);
    }

    @Override // RandomAccessOutput
    public void seek(long j) throws IOException {
        this.file.setLength(j);
    }


    public static class Factory implements RandomAccessOutputs.Factory {
        @Override
        public RandomAccessOutput create(File file) throws IOException {
            return new FileStorageWriter(file);
        }

        @Override
        public boolean isSupported() {
            return true;
        }
    }
}
