/*
 * Observes the tab count. Each non-null value is stored as text on the fragment and shown on its
 * tab count button, and every update, null included, is logged.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

public class TabsCountObserver implements Observer<Integer> {
   public final AppStartFragment fragment;

   public TabsCountObserver(AppStartFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChanged(Integer count) {
      Logger.tag(this.fragment.logTag).log("onChanged: tabsCount");
      if (count != null) {
         fragment.tabCount = String.valueOf(count);
         fragment.tabCountButton.setText(fragment.tabCount);
      }

   }
}
