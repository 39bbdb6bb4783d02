/*
 * Wraps a TypedArray together with the Context it came from, so attribute reads can resolve
 * resource ids through compat loaders. The static obtain methods fetch attributes from an
 * AttributeSet, optionally with a default style attribute and resource, or from a style resource
 * id. Most getters forward straight to the TypedArray. The drawable, color state list and font
 * getters first resolve a resource id through CompatResources, DrawableManager or FontLoader.
 * recycle must be called once reading is done, and no getter may be used after it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public class TypedArrayWrapper {
    public final Context context;
    public final TypedArray typedArray;

    /**
     * Scratch TypedValue for font loading. It is created on the first getFont call that finds a
     * font id and reused after that.
     */
    public TypedValue typedValue;

    public TypedArrayWrapper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static TypedArrayWrapper obtain(Context context, AttributeSet set, int[] attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(set, attrs);
        return new TypedArrayWrapper(context, typedArray);
    }

    public static TypedArrayWrapper obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
        return new TypedArrayWrapper(context, typedArray);
    }

    public static TypedArrayWrapper obtain(Context context, int id, int[] attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(id, attrs);
        return new TypedArrayWrapper(context, typedArray);
    }

    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }

    public void recycle() {
        typedArray.recycle();
    }

    /**
     * A non-zero resource id is loaded through CompatResources. An attribute that holds no
     * resource id, such as an inline color, falls back to the TypedArray's own drawable.
     */
    public Drawable getDrawable(int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return CompatResources.getDrawable(context, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Unlike getDrawable, there is no fallback here: an absent attribute, or one that holds no
     * resource id, yields null. The drawable is requested from DrawableManager with true as the
     * third argument.
     */
    public Drawable getVectorDrawable(int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return DrawableManager.getInstance().getDrawable(context, resourceId, true);
            }
        }
        return null;
    }

    public CharSequence getText(int index) {
        return typedArray.getText(index);
    }

    public String getString(int index) {
        return typedArray.getString(index);
    }

    public CharSequence[] getTextArray(int index) {
        return typedArray.getTextArray(index);
    }

    public int getDimensionPixelOffset(int index, int defValue) {
        return typedArray.getDimensionPixelOffset(index, defValue);
    }

    public int getDimensionPixelSize(int index, int defValue) {
        return typedArray.getDimensionPixelSize(index, defValue);
    }

    public int getLayoutDimension(int index, int defValue) {
        return typedArray.getLayoutDimension(index, defValue);
    }

    public float getDimension(int index, float defValue) {
        return typedArray.getDimension(index, defValue);
    }

    public int getInt(int index, int defValue) {
        return typedArray.getInt(index, defValue);
    }

    public int getInteger(int index, int defValue) {
        return typedArray.getInteger(index, defValue);
    }

    public float getFloat(int index, float defValue) {
        return typedArray.getFloat(index, defValue);
    }

    public int getColor(int index, int defValue) {
        return typedArray.getColor(index, defValue);
    }

    /**
     * The compat lookup is tried first. When it returns null, or the attribute is not a resource
     * reference, the TypedArray's own color state list is returned.
     */
    public ColorStateList getColorStateList(int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = CompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public int getResourceId(int index, int defValue) {
        return typedArray.getResourceId(index, defValue);
    }

    public Typeface getFont(int index, @SuppressWarnings("SameParameterValue") int style, FontLoader.FontCallback fontCallback) {
        // Returns null, without creating the TypedValue, when the attribute has no font resource
        // id.
        int fontFamilyId = typedArray.getResourceId(index, 0);
        if (fontFamilyId == 0) {
            return null;
        }
        if (typedValue == null) {
            typedValue = new TypedValue();
        }
        return FontLoader.loadFont(context, fontFamilyId, typedValue, style, fontCallback);
    }

    public boolean getBoolean(int index, boolean defValue) {
        return typedArray.getBoolean(index, defValue);
    }
}
