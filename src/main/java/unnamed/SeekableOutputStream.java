package unnamed;

import java.io.IOException;

/**
 * An output stream whose write position can be moved.
 */
public interface SeekableOutputStream {
    void flush() throws IOException;

    /**
     * @param pos The position to seek to.
     */
    void seek(long pos) throws IOException, IllegalAccessException;

    /**
     * @param byteCount The number of bytes to skip.
     */
    void skip(long byteCount) throws IOException, IllegalAccessException;

    public void close() throws IOException;
    /**
     * Writes byteCount bytes of buffer, starting at offset, at the current write position as moved
     * by seek or skip.
     */
    void write(byte buffer[], int offset, int byteCount)
            throws IOException;

}
