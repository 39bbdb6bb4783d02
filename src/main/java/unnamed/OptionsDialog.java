package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.video.downloader.allvideodownloader.R;

/**
 * A title-less dialog that shows the view given to setContentView, such as the browser's options
 * menu.
 */
public class OptionsDialog extends AppCompatDialog {

    public OptionsDialog(Context context) {
        this(context, R.style.OptionsDialogTheme);
    }

    public OptionsDialog(Context context, int theme) {
        super(context, theme);
    }
}
