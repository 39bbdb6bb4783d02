/*
 * Click handler that toggles the dropdown of the host's text field. The field must be an
 * AutoCompleteTextView, or the cast throws.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownClickListener implements View.OnClickListener {
    public final DropdownIconDelegate host;

    public DropdownClickListener(DropdownIconDelegate host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final AutoCompleteTextView view = (AutoCompleteTextView) host.textInputLayout.getEditText();
        DropdownIconDelegate.toggleDropdown(host, view);
    }
}
