/*
 * Shows a bottom-sheet style screen that prefills a link and a file name from the intent that
 * opened it. It passes both fields to the download handler, with a separate close handler on the
 * back button. onCreate reads the link from several sources in turn, each later one overwriting
 * the earlier: app extras, then intent data, then a text share. initViews then picks the file name
 * and trims it to its last path segment.
 */
package com.video.downloader.allvideodownloader;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.CloseClickListener;
import unnamed.LinkDownloadClickListener;
import unnamed.IntentKeys;
import unnamed.UrlUtil;

public class LinkActivity extends AppCompatActivity {

    public String sharedName;
    public String sharedUrl;

    // Returns the part after the last '/', unless that part is shorter than two characters.
    public final String lastPathSegment(String path) {
        if (path.contains("/")) {
            int slash = path.lastIndexOf('/');
            // The slash must sit past index 0 and leave at least two characters after it. For
            // example, "a/b/clip.mp4" has its slash at 3 with length 12, and 3 <= 9 gives
            // "clip.mp4". "a/x" fails 1 <= 0 and stays whole, as does "/file" with its slash at 0.
            if (slash > 0 && slash <= path.length() - 3) {
                path = path.substring(slash + 1);
            }
        }
        return path;
    }

    /**
     * Must run after setContentView, since every view it looks up belongs to the bottom_dialog
     * layout.
     */
    public final void initViews() {

        ImageView back = findViewById(R.id.back);
        ImageView downloadDialog = findViewById(R.id.download);
        EditText etCopiedUrl = findViewById(R.id.copied_url);
        EditText etFileName = findViewById(R.id.file_name);

        // Without a shared URL both fields keep their layout text; a shared name takes priority
        // over any name derived from the URL.
        if (sharedUrl != null) {
            etCopiedUrl.setText(sharedUrl);
            if (sharedName != null) {
                etFileName.setText(lastPathSegment(sharedName));
            } else if (UrlUtil.isBareUrl(sharedUrl)) {
                etFileName.setText(lastPathSegment(URLUtil.guessFileName(sharedUrl, null, null)));
            } else {
                etFileName.setText(lastPathSegment(sharedUrl));
            }
        }
        back.setClickable(true);
        back.setOnClickListener(new CloseClickListener(this));

        downloadDialog.setClickable(true);
        downloadDialog.setOnClickListener
                (new LinkDownloadClickListener(this, etCopiedUrl, etFileName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setTheme(R.style.BottomSheetDialogTheme);
        setContentView(R.layout.bottom_dialog);

        // Full width, wrapped height and bottom gravity make the window sit like a bottom sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        AppConfig.log("type " + getIntent().getType());
        AppConfig.log("action " + getIntent().getAction());

        Bundle extras = getIntent().getExtras();
        if (!(extras == null || extras.keySet() == null)) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                AppConfig.log(String.format("%s", key));
                if (value != null) {
                    AppConfig.log(String.format("%s", value.toString()));
                }
            }
        }

        if (getIntent().hasExtra(IntentKeys.EXTRA_URL)) {
            sharedUrl = getIntent().getStringExtra(IntentKeys.EXTRA_URL);
        }
        if (getIntent().hasExtra(IntentKeys.EXTRA_NAME)) {
            sharedName = getIntent().getStringExtra(IntentKeys.EXTRA_NAME);
        }

        // Intent data, when present, replaces any EXTRA_URL value read above.
        if (getIntent().getDataString() != null) {
            sharedUrl = getIntent().getDataString();
            AppConfig.log("intent has data String " + sharedUrl);
        } else if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            AppConfig.log("intent has data " + data);
            sharedUrl = data.toString();
        }
        // A text share overrides everything above: the shared text becomes the URL and the subject
        // the name, each null when that extra is absent.
        if (getIntent().getAction() == Intent.ACTION_SEND) {
            sharedUrl = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            sharedName = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
        }

        initViews();
    }
}
