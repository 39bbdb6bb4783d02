package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class EndIconPasswordToggle implements TextInputLayout.c {
    public final PasswordToggleDelegate host;

    public EndIconPasswordToggle(PasswordToggleDelegate host) {
        this.host = host;
    }

    @Override
    public void a(TextInputLayout textInputLayout, int state) {
        EditText editText = textInputLayout.q();
        // Masks the text again when the layout reports state 1
        if (editText != null && state == 1) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
