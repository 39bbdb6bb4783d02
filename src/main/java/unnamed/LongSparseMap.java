/*
 * Maps long keys to values held in two parallel arrays that are kept sorted by key and searched by
 * binary search. Deleting only marks a slot with the DELETED sentinel and sets garbage. gc later
 * squeezes the marked slots out, and the index-based calls keyAt, valueAt, size and indexOfKey
 * compact first, so their indexes count live entries only. put reuses a marked slot when the new
 * key lands exactly there, and grows both arrays together when they are full.
 */
package unnamed;

public class LongSparseMap<E> implements Cloneable {
    /**
     * Shared marker for removed slots; it is compared by identity, so no stored value can be
     * mistaken for it.
     */
    public static final Object DELETED = new Object();
    public boolean garbage = false;
    public long[] keys;
    /**
     * Number of used slots, live or marked, until gc recounts only the live ones.
     */
    public int size;
    public Object[] values;


    public LongSparseMap() {
        this(10);
    }

    public long keyAt(int i) {
        if (this.garbage) {
            gc();
        }
        return this.keys[i];
    }

    /**
     * Searches without compacting: marked slots keep their keys, so the array stays sorted, and a
     * hit on a marked slot returns the default.
     */
    public E getOrDefault(long j, E e) {
        Object obj;
        int a = SparseArrayUtils.binarySearch(this.keys, this.size, j);
        if (a >= 0 && (obj = this.values[a]) != DELETED) {
            return (E) obj;
        }
        return e;
    }

    public E get(long j) {
        return getOrDefault(j, null);
    }

    public int size() {
        if (this.garbage) {
            gc();
        }
        return this.size;
    }

    public void delete(long j) {
        int a = SparseArrayUtils.binarySearch(this.keys, this.size, j);
        if (a >= 0) {
            Object[] objArr = this.values;
            Object obj = objArr[a];
            Object obj2 = DELETED;
            if (obj != obj2) {
                objArr[a] = obj2;
                this.garbage = true;
            }
        }
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop below walks live entries only; a map that holds
        // itself as a value prints (this Map) instead of recursing.
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i));
            sb.append('=');
            E valueAt = valueAt(i);
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Capacity 0 shares the empty arrays; the first put then grows them, since size 0 is not below
     * length 0.
     */
    public LongSparseMap(int i) {
        if (i == 0) {
            this.keys = SparseArrayUtils.EMPTY_LONGS;
            this.values = SparseArrayUtils.EMPTY_OBJECTS;
            return;
        }
        int c = SparseArrayUtils.idealLongArraySize(i);
        this.keys = new long[c];
        this.values = new Object[c];
    }

    public void put(long j, E e) {
        int a = SparseArrayUtils.binarySearch(this.keys, this.size, j);
        if (a >= 0) {
            this.values[a] = e;
            return;
        }
        // A negative search result encodes the insertion point as its bitwise complement: keys {3,
        // 9} searched for 5 give -2, so i is 1.
        int i = ~a;
        if (i < this.size) {
            Object[] objArr = this.values;
            // Reusing a marked slot keeps the order, because the new key sorts between that slot's
            // neighbours. With keys {3, 7, 9} after delete(7), put(5) gets i = 1 and overwrites
            // the marked slot.
            if (objArr[i] == DELETED) {
                this.keys[i] = j;
                objArr[i] = e;
                return;
            }
        }
        // Compacting only when the arrays are full may avoid a resize; positions shift, so the
        // insertion point is searched again.
        if (this.garbage && this.size >= this.keys.length) {
            gc();
            i = ~SparseArrayUtils.binarySearch(this.keys, this.size, j);
        }
        int i2 = this.size;
        if (i2 >= this.keys.length) {
            int c = SparseArrayUtils.idealLongArraySize(i2 + 1);
            long[] jArr = new long[c];
            Object[] objArr2 = new Object[c];
            long[] jArr2 = this.keys;
            System.arraycopy(jArr2, 0, jArr, 0, jArr2.length);
            Object[] objArr3 = this.values;
            System.arraycopy(objArr3, 0, objArr2, 0, objArr3.length);
            this.keys = jArr;
            this.values = objArr2;
        }
        int i3 = this.size;
        // Shifts the tail right by one to open slot i; both arrays move the same range.
        if (i3 - i != 0) {
            long[] jArr3 = this.keys;
            System.arraycopy(jArr3, i, jArr3, i + 1, i3 - i);
            Object[] objArr4 = this.values;
            System.arraycopy(objArr4, i, objArr4, i + 1, this.size - i);
        }
        this.keys[i] = j;
        this.values[i] = e;
        this.size++;
    }

    @Override
    public LongSparseMap<E> clone() {
        try {
            // The arrays are copied, but the value objects in them are shared with the original.
            LongSparseMap<E> longSparseMap = (LongSparseMap) super.clone();
            longSparseMap.keys = (long[]) this.keys.clone();
            longSparseMap.values = (Object[]) this.values.clone();
            return longSparseMap;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public boolean containsKey(long j) {
        return indexOfKey(j) >= 0;
    }

    @Deprecated
    public void remove(long j) {
        delete(j);
    }

    public int indexOfKey(long j) {
        if (this.garbage) {
            gc();
        }
        return SparseArrayUtils.binarySearch(this.keys, this.size, j);
    }

    /**
     * Values are nulled so they can be collected; the key array and capacity stay as they are.
     */
    public void clear() {
        int i = this.size;
        Object[] objArr = this.values;
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = null;
        }
        this.size = 0;
        this.garbage = false;
    }

    /**
     * Marks by raw slot index without compacting first; i must be below size.
     */
    public void removeAt(int i) {
        Object[] objArr = this.values;
        Object obj = objArr[i];
        Object obj2 = DELETED;
        if (obj != obj2) {
            objArr[i] = obj2;
            this.garbage = true;
        }
    }

    /**
     * Moves each live entry down over the marked ones in one pass and nulls each vacated value
     * slot.
     */
    public final void gc() {
        int i = this.size;
        long[] jArr = this.keys;
        Object[] objArr = this.values;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = objArr[i3];
            if (obj != DELETED) {
                if (i3 != i2) {
                    jArr[i2] = jArr[i3];
                    objArr[i2] = obj;
                    objArr[i3] = null;
                }
                i2++;
            }
        }
        this.garbage = false;
        this.size = i2;
    }

    public void append(long j, E e) {
        int i = this.size;
        // A key not greater than the last one falls back to put to keep the array sorted; a larger
        // key is written straight at the end.
        if (i != 0 && j <= this.keys[i - 1]) {
            put(j, e);
            return;
        }
        if (this.garbage && this.size >= this.keys.length) {
            gc();
        }
        int i2 = this.size;
        if (i2 >= this.keys.length) {
            int c = SparseArrayUtils.idealLongArraySize(i2 + 1);
            long[] jArr = new long[c];
            Object[] objArr = new Object[c];
            long[] jArr2 = this.keys;
            System.arraycopy(jArr2, 0, jArr, 0, jArr2.length);
            Object[] objArr2 = this.values;
            System.arraycopy(objArr2, 0, objArr, 0, objArr2.length);
            this.keys = jArr;
            this.values = objArr;
        }
        long[] jArr3 = this.keys;
        int i3 = this.size;
        jArr3[i3] = j;
        this.values[i3] = e;
        this.size = i3 + 1;
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Compacts first so i counts live entries; an index at or beyond size() returns null below
     * capacity and throws beyond it.
     */
    public E valueAt(int i) {
        if (this.garbage) {
            gc();
        }
        return (E) this.values[i];
    }
}
