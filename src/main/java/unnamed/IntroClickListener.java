/*
 * Handles the start page's intro button by storing the shown flag, hiding the button and then
 * opening the Intro screen from the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.Intro;
import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * Opens the intro and records "intro_shown", so the start page hides the intro icon from now on.
 */
public class IntroClickListener implements View.OnClickListener {
    public final AppStartFragment fragment;
    public final LinearLayout introIcon;

    public IntroClickListener(AppStartFragment fragment, LinearLayout introIcon) {
        this.fragment = fragment;
        this.introIcon = introIcon;
    }

    @Override
    public void onClick(View view) {
        AppPreferences.getInstance(DownloadApp.getAppContext()).putBoolean("intro_shown", true);
        // Hiding the icon here updates the page already on screen, while the stored flag covers
        // the pages built later.
        this.introIcon.setVisibility(View.GONE);
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), Intro.class));
    }
}
