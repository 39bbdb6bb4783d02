/*
 * Exposes an extended floating action button's corner size as a float property for animation,
 * reading the top-right corner and writing the value back through setCornerRadius.
 */
package unnamed;

import android.util.Property;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabSizeProperty extends Property<View, Float> {
   public ExtendedFabSizeProperty(Class type, String name) {
      super(type, name);
   }

   @Override
   public Float get(View view) {
      return ((ExtendedFloatingActionButton)view).getShapeAppearanceModel().getTopRightCorner().getCornerSize();
   }

   /**
    * The float is cut to an int before it is applied, so 12.9 becomes 12.
    */
   @Override
   public void set(View view, Float value) {
      ((ExtendedFloatingActionButton)view).getShapeAppearanceModel().setCornerRadius(value.intValue());
   }
}
