/*
 * Lets property animations read a SwitchCompat float through its field z and write it through its
 * method a.
 */
package unnamed;

import android.util.Property;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchFloatProperty extends Property<SwitchCompat, Float> {

    public SwitchFloatProperty(Class floatClass, String str) {
        super(floatClass, str);
    }

    @Override
    public Float get(SwitchCompat switchCompat) {
        return switchCompat.z;
    }

    @Override
    public void set(SwitchCompat switchCompat, Float f) {
        // Unboxes f, so a null value throws NullPointerException.
        switchCompat.a(f.floatValue());
    }

}
