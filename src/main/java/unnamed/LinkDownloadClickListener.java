/*
 * Starts a download from the URL and name typed into two text fields, then closes the activity
 * either way.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.video.downloader.allvideodownloader.LinkActivity;

import org.apache.commons.io.FilenameUtils;

public class LinkDownloadClickListener implements View.OnClickListener {

    public final LinkActivity activity;
    public final EditText urlInput;
    public final EditText nameInput;

    public LinkDownloadClickListener(LinkActivity activity, EditText urlInput, EditText nameInput) {
        super();
        this.activity = activity;
        this.urlInput = urlInput;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View v) {

        String link = urlInput.getEditableText().toString();

        // FilenameUtils.getExtension takes the text after the last dot in the last path segment,
        // and returns "" if there is none; that raw extension is then passed through
        // resolveExtension.
        String extension = UrlUtil.resolveExtension(FilenameUtils.getExtension(link));
        // For example, a name of "clip" and a resolved extension of "mp4" gives "clip.mp4".
        String fileName = nameInput.getEditableText().toString() + "." + extension;

        // An empty link starts nothing, but the activity still finishes below.
        if (!link.equals("")) {
            UrlUtil.handleLink(link, fileName);
        }

        activity.finish();
    }
}
