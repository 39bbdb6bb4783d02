/*
 * Listens for end-icon changes on a TextInputLayout and masks the edit text's content again once
 * the password toggle icon has been replaced by another icon.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class EndIconPasswordToggle implements TextInputLayout.OnEndIconChangedListener {
    public final PasswordToggleDelegate host;

    public EndIconPasswordToggle(PasswordToggleDelegate host) {
        this.host = host;
    }

    @Override
    public void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
        // getEditText can return null when the layout holds no EditText, hence the null check
        // below.
        EditText editText = textInputLayout.getEditText();
        // Masks the text again when the password toggle was the end icon before
        if (editText != null && previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
