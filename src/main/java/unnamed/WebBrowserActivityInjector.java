/*
 * Assigns dependencies to a WebBrowserActivity, one static setter per activity field, as an
 * implementation of Mea for that activity type. Each setter only stores the reference it is given;
 * nothing here checks for null or fixes the order in which the setters run.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

import dagger.android.DispatchingAndroidInjector;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * Static setters that each assign one dependency to a WebBrowserActivity. Field names do not
 * follow the injected types: Preferences go into
 * loadingState, Analytics into downloadConfig and DownloadStatusAdapter into downloadListener.
 */
public final class WebBrowserActivityInjector
  implements Mea<WebBrowserActivity>
{
  /**
   * Stores the injector for Fragment types in the activity's androidInjector field.
   */
  public static void injectDispatchingAndroidInjector(WebBrowserActivity paramWebBrowserActivity, DispatchingAndroidInjector<Fragment> paramDispatchingAndroidInjector)
  {
    paramWebBrowserActivity.androidInjector = paramDispatchingAndroidInjector;
  }
  
  public static void injectHttpClient(WebBrowserActivity paramWebBrowserActivity, OkHttpClient paramOkHttpClient)
  {
    paramWebBrowserActivity.httpClient = paramOkHttpClient;
  }
  
  public static void injectExecutor(WebBrowserActivity paramWebBrowserActivity, Executor paramExecutor)
  {
    paramWebBrowserActivity.executor = paramExecutor;
  }
  
  /**
   * The activity receives the reference itself, so it shares this finder's link set, thumbnail and
   * checked addresses with every other holder of that reference.
   */
  public static void injectMediaLinkFinder(WebBrowserActivity paramWebBrowserActivity, MediaLinkFinder paramMediaLinkFinder)
  {
    paramWebBrowserActivity.mediaLinkFinder = paramMediaLinkFinder;
  }
  
  public static void injectPreferences(WebBrowserActivity paramWebBrowserActivity, Preferences paramPreferences)
  {
    paramWebBrowserActivity.loadingState = paramPreferences;
  }
  
  public static void injectAnalytics(WebBrowserActivity paramWebBrowserActivity, Analytics paramAnalytics)
  {
    paramWebBrowserActivity.downloadConfig = paramAnalytics;
  }
  
  /**
   * The method name says settings, but it takes a DownloadStatusAdapter.
   */
  public static void injectSettings(WebBrowserActivity paramWebBrowserActivity, DownloadStatusAdapter paramDownloadStatusAdapter)
  {
    paramWebBrowserActivity.downloadListener = paramDownloadStatusAdapter;
  }
  
  public static void injectUrlFilter(WebBrowserActivity paramWebBrowserActivity, UrlFilter paramUrlFilter)
  {
    // Stores the filter as urlBlocker; it is of the same type whose isBlocked check fetchUrl uses.
    paramWebBrowserActivity.urlBlocker = paramUrlFilter;
  }
  
  /**
   * Despite the name injectRepository, this stores a BreakItemDao in albumDao.
   */
  public static void injectRepository(WebBrowserActivity paramWebBrowserActivity, BreakItemDao paramBreakItemDao)
  {
    paramWebBrowserActivity.albumDao = paramBreakItemDao;
  }
  
  /**
   * Despite the name injectNavigator, this stores a DownloadDao in downloadDao.
   */
  public static void injectNavigator(WebBrowserActivity paramWebBrowserActivity, DownloadDao paramDownloadDao)
  {
    paramWebBrowserActivity.downloadDao = paramDownloadDao;
  }
  
  /**
   * Stores the ViewModelProvider.Factory in viewModelFactory.
   */
  public static void injectActivityCallbacks(WebBrowserActivity paramWebBrowserActivity, ViewModelProvider.Factory paramViewModelFactory)
  {
    paramWebBrowserActivity.viewModelFactory = paramViewModelFactory;
  }
  
  /**
   * Stores the TestDeviceIds value in deviceHelper.
   */
  public static void injectActivityHelper(WebBrowserActivity paramWebBrowserActivity, TestDeviceIds paramTestDeviceIds)
  {
    paramWebBrowserActivity.deviceHelper = paramTestDeviceIds;
  }
}
