/*
 * Shows a four-slide onboarding sequence on white and closes itself when the user taps either Done
 * or Skip. Each page change repaints the status bar, navigation bar and window background white.
 * Once creation completes, the library's own bar and navigation colors are set as well, so the
 * screen stays white throughout.
 */
package com.video.downloader.allvideodownloader;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

import unnamed.SlideFactory;

public class Intro extends AppIntro {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides appear in the order they are added, so this order fixes the sequence the user
        // swipes through.
        addSlide(SlideFactory.newSlide(R.layout.intro_layout1, getResources().getColor(R.color.colorWhite)));
        addSlide(SlideFactory.newSlide(R.layout.intro_layout2, getResources().getColor(R.color.colorWhite)));
        addSlide(SlideFactory.newSlide(R.layout.intro_layout3, getResources().getColor(R.color.colorWhite)));
        addSlide(SlideFactory.newSlide(R.layout.intro_layout4, getResources().getColor(R.color.colorWhite)));

        setSlideOverAnimation();
    }

    @Override
    public void onDonePressed(Fragment fragment) {
        super.onDonePressed(fragment);
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // The system bar background flag must be on and translucent status off, or
        // setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorWhite));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorWhite));
            getWindow().setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        setBarColor(getResources().getColor(R.color.colorWhite));
        setNavBarColor(R.color.colorWhite);
    }

    @Override
    public void onSkipPressed(Fragment fragment) {
        super.onSkipPressed(fragment);
        finish();
    }
}
