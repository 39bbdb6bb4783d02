package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionTypefaceCreator extends ReflectiveTypefaceFactory {

    @Override
    public Typeface createFromFamilies(Object family) {
        try {
            // The method takes an array of families, so the one family is wrapped in a one-element
            // array of the family class.
            final Object familyArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(familyArray, 0, family);
            // The method is static, so the receiver is null. The array, sans-serif and two -1
            // values fill its four parameters in order.
            return (Typeface) createFromFamiliesMethod.invoke(null, familyArray, "sans-serif",
                    -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method obtainCreateFromFamiliesMethod(Class familyClass) throws NoSuchMethodException {
        final Class<?> typefaceClass = Typeface.class;
        final Class<?> familyArrayClass = Array.newInstance(familyClass, 1).getClass();

        // Lookup is by exact signature. setAccessible allows the call even when the method is not
        // public.
        Method m = typefaceClass.getDeclaredMethod("createFromFamiliesWithDefault",
                familyArrayClass, String.class, int.class, int.class);
        m.setAccessible(true);
        return m;
    }
}
