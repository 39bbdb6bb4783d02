/*
 * Builds the look of a calendar item from a style resource and applies it to a TextView. create
 * reads the insets, fill, text and stroke colors, stroke width and shape from the style's
 * MaterialCalendarItem attributes and passes them to the constructor. The constructor sets up a
 * filled, stroked content drawable and a mask drawable with the same shape. applyStyle then sets
 * the text color and a background wrapped in an InsetDrawable built from the stored insets. That
 * background is a ripple over the content, bounded by the mask, on API 21 and later, and the bare
 * content drawable on earlier levels.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.widget.TextView;

import com.google.android.material.R;

/** A Model class representing the styles and background drawables to use for a calendar item. */
public final class CalendarItemStyle {
    public final ColorStateList textColor;
    public final ShapeBackgroundDrawable contentDrawable;
    public final ShapeBackgroundDrawable maskDrawable;
    public final Rect insets;

    public CalendarItemStyle(
            ColorStateList fillColor,
            ColorStateList textColor,
            ColorStateList strokeColor,
            int strokeWidth,
            ShapeAppearance shapeAppearanceModel,
            Rect insets) {
        // The four inset sides are checked for negative values before any field is assigned,
        // because they later become the InsetDrawable padding in applyStyle.
        NullChecks.checkNonNegative(insets.left);
        NullChecks.checkNonNegative(insets.top);
        NullChecks.checkNonNegative(insets.right);
        NullChecks.checkNonNegative(insets.bottom);
        this.textColor = textColor;
        this.insets = insets;
        contentDrawable = new ShapeBackgroundDrawable();
        // The mask gets only the shape, with no fill or stroke, because inside the RippleDrawable
        // it just bounds the ripple to the item's outline.
        maskDrawable = new ShapeBackgroundDrawable();
        contentDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        maskDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        contentDrawable.setFillColor(fillColor);
        contentDrawable.setStroke(strokeWidth, strokeColor);
    }

    /** Creates a CalendarItemStyle for a given context and styleResId. */
    public static CalendarItemStyle create(Context context, int styleResId) {
        // A zero styleResId is rejected up front, because obtainStyledAttributes would then have
        // no style to read from.
        NullChecks.checkArgument(
                styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray a = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        // Each missing inset defaults to 0 pixels, so a style that sets no insets gives Rect(0, 0,
        // 0, 0) and no padding around the background.
        int insetLeft = a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
        int insetTop = a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
        int insetRight = a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
        int insetBottom = a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
        Rect margins = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        ColorStateList fillColor =
                ColorResources.getColorStateList(
                        context,
                        a,
                        R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList textColor =
                ColorResources.getColorStateList(
                        context,
                        a,
                        R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList strokeColor =
                ColorResources.getColorStateList(
                        context,
                        a,
                        R.styleable.MaterialCalendarItem_itemStrokeColor);
        int strokeWidth =
                a.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        // A missing shape appearance or overlay is passed on to ShapeAppearance as resource id 0.
        int shapeAppearanceResId = a.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
        ShapeAppearance shapeAppearanceModel = new ShapeAppearance(context, shapeAppearanceResId, shapeAppearanceOverlayResId);
        // The TypedArray is recycled only after every attribute has been read, because it must not
        // be used after recycling.
        a.recycle();
        return new CalendarItemStyle(
                fillColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, margins);
    }

    /** Applies this {@code CalendarItemStyle} styles and drawables to a {@link TextView}. */
    public void applyStyle(TextView textView) {
        textView.setTextColor(textColor);
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The ripple uses the text colors at alpha 30 of 255, about 12% opacity. Below API 21
            // there is no RippleDrawable, so the content drawable is used alone.
            ColorStateList rippleColor = textColor.withAlpha(30);
            drawable = new RippleDrawable(rippleColor, contentDrawable, maskDrawable);
        } else {
            drawable = contentDrawable;
        }
        // The insets shrink the visible background while the view keeps its full size. For
        // example, insets of 4 px top and bottom on a 48 px tall view leave a 40 px tall shape.
        InsetDrawable insetDrawable = new InsetDrawable(drawable, insets.left, insets.top, insets.right, insets.bottom);
        ViewBackgrounds.setBackground(textView, insetDrawable);
    }

    /**
     * The bottom and top getters return the pixel gaps read from the style, so callers can allow
     * for the space the background leaves.
     */
    public int getBottomInset() {
        return insets.bottom;
    }

    public int getTopInset() {
        return insets.top;
    }
}
