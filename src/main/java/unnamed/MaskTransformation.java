package unnamed;

import android.text.method.PasswordTransformationMethod;

/**
 * Shows the PIN's digits as dots.
 */
public class MaskTransformation extends PasswordTransformationMethod {
}
