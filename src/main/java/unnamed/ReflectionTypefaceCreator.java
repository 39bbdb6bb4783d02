/*
 * Creates a Typeface from one font family by calling Typeface.createFromFamiliesWithDefault
 * through reflection, naming "sans-serif" as the default family. The lookup method below returns
 * the Method that createFromFamiliesWithDefault later invokes.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatApi26Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionTypefaceCreator extends TypefaceCompatApi26Impl {

    @Override
    public Typeface createFromFamiliesWithDefault(Object family) {
        try {
            // The target method takes an array of the family class, so a one-element array of
            // mFontFamily holds the family.
            final Object familyArray = Array.newInstance(mFontFamily, 1);
            Array.set(familyArray, 0, family);
            // The receiver is null because the method is static.
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, familyArray, "sans-serif",
                    -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked, so callers get a RuntimeException that
            // wraps the cause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method obtainCreateFromFamiliesWithDefaultMethod(Class familyClass) throws NoSuchMethodException {
        final Class<?> typefaceClass = Typeface.class;
        // The array's runtime class is what the parameter list must match, since the first
        // parameter is a family array.
        final Class<?> familyArrayClass = Array.newInstance(familyClass, 1).getClass();

        Method m = typefaceClass.getDeclaredMethod("createFromFamiliesWithDefault",
                familyArrayClass, String.class, int.class, int.class);
        // Needed because the declared method is not public.
        m.setAccessible(true);
        return m;
    }
}
