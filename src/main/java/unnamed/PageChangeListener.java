/*
 * Sets the image pager's action-bar title to the 1-based page number and the item count whenever a
 * page is selected; scroll callbacks are ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;

/**
 * Keeps the title at "n of total" while paging.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ImagePagerActivity activity;

    public PageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is 0-based, so the third page of 10 shows "3 of 10"; the total is read from
        // activity.items on each call.
        activity.setActionBarTitle(true, (position + 1) + " of " + activity.items.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
