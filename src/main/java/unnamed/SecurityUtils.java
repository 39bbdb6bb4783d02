package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Small helpers for the PIN screen and for ending background loads.
 */
public class SecurityUtils {

    /**
     * Ends a running subscription; null or already disposed is left alone.
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static String dropLastChar(String text) {
        return text.substring(0, text.length() - 1);
    }
}
