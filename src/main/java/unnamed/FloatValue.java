/*
 * Mutable, cloneable holder for one float, starting at 0 unless a value is given.
 */
package unnamed;

public class FloatValue implements Cloneable {
    public float value = 0;

    public FloatValue() {
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * Does nothing here: both values and the context are ignored.
     */
    public void applyPair(float value1, float value2, ValueContext cl) {
    }

    @Override
    public FloatValue clone() {
        try {
            // Object.clone copies the field, so the clone starts with the same float but changes
            // independently.
            return (FloatValue)super.clone();
        } catch (CloneNotSupportedException e) {
            // Since we are Cloneable it will never happen
            throw new AssertionError(e);
        }
    }

    public FloatValue(float value) {
        this.value = value;
    }
}
