/*
 * Dagger members injector whose static methods write the view model factory, the executor and the
 * item DAO directly into ImagePagerActivity's fields.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;

import java.util.concurrent.Executor;

public final class ImagePagerActivityMembersInjector
    implements MembersInjector<ImagePagerActivity> {
  public ImagePagerActivityMembersInjector() {
  }

  /**
   * Each inject method is a plain field assignment with no check, so the activity holds exactly
   * what Dagger passes in.
   */
  public static void injectFactory(ImagePagerActivity instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectExecutor(ImagePagerActivity instance, Executor executor) {
    instance.executor = executor;
  }

  /**
   * The DAO is stored in the field named vault.
   */
  public static void injectItemDao(ImagePagerActivity instance, BreakItemDao itemDao) {
    instance.vault = itemDao;
  }

}
