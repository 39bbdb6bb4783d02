package unnamed;

import android.graphics.Rect;

/**
 * Applies a Rect to the given target.
 */
public final class RectApplier implements RectProperties.Applier<RectHolder> {
  /**
   * Hands the given bounds to the target's setRect unchanged.
   */
  @Override
  public void apply(RectHolder target, Rect bounds) {
      target.setRect(bounds);
  }
}
