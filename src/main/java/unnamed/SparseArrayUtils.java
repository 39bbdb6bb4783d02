package unnamed;

/**
 * Array helpers for LongSparseMap.
 */
public class SparseArrayUtils {
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches the first size keys, which are sorted ascending. Returns the index of the key, or
     * the bitwise complement of the index where it would be inserted.
     */
    public static int binarySearch(long[] array, int size, long value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    /**
     * A capacity of at least need longs that fills an allocation of a power of two bytes less
     * 12 bytes of header.
     */
    public static int idealLongArraySize(int need) {
        int bytes = need * 8;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                bytes = (1 << i) - 12;
                break;
            }
        }
        return bytes / 8;
    }
}
