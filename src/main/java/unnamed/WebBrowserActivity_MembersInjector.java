package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

import dagger.android.DispatchingAndroidInjector;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * Static setters that each assign one dependency to a WebBrowserActivity. Field names do not
 * always follow the injected types: the MediaLinkFinder goes into viewModel, the DownloadQueue
 * into preferenceLiveData and DownloadStatusAdapter into downloadListener.
 */
public final class WebBrowserActivity_MembersInjector
{
  public static void injectFragmentInjector(WebBrowserActivity paramWebBrowserActivity, DispatchingAndroidInjector<Fragment> paramDispatchingAndroidInjector)
  {
    paramWebBrowserActivity.androidInjector = paramDispatchingAndroidInjector;
  }
  
  public static void injectOkHttpClient(WebBrowserActivity paramWebBrowserActivity, OkHttpClient paramOkHttpClient)
  {
    paramWebBrowserActivity.httpClient = paramOkHttpClient;
  }
  
  public static void injectAppHelper(WebBrowserActivity paramWebBrowserActivity, Executor paramExecutor)
  {
    paramWebBrowserActivity.executor = paramExecutor;
  }
  
  public static void injectMediaLinkFinder(WebBrowserActivity paramWebBrowserActivity, MediaLinkFinder paramMediaLinkFinder)
  {
    paramWebBrowserActivity.viewModel = paramMediaLinkFinder;
  }
  
  public static void injectUrlFilter(WebBrowserActivity paramWebBrowserActivity, DownloadQueue paramDownloadQueue)
  {
    paramWebBrowserActivity.preferenceLiveData = paramDownloadQueue;
  }
  
  public static void injectAnalytics(WebBrowserActivity paramWebBrowserActivity, Analytics paramAnalytics)
  {
    paramWebBrowserActivity.analytics = paramAnalytics;
  }
  
  public static void injectDownloadStatusAdapter(WebBrowserActivity paramWebBrowserActivity, DownloadStatusAdapter paramDownloadStatusAdapter)
  {
    paramWebBrowserActivity.downloadListener = paramDownloadStatusAdapter;
  }
  
  public static void injectVideoDetector(WebBrowserActivity paramWebBrowserActivity, UrlFilter paramUrlFilter)
  {
    paramWebBrowserActivity.urlFilter = paramUrlFilter;
  }
  
  public static void injectVaultDao(WebBrowserActivity paramWebBrowserActivity, BreakItemDao paramBreakItemDao)
  {
    paramWebBrowserActivity.albumDao = paramBreakItemDao;
  }
  
  public static void injectDownloadDao(WebBrowserActivity paramWebBrowserActivity, DownloadDao paramDownloadDao)
  {
    paramWebBrowserActivity.downloadDao = paramDownloadDao;
  }
  
  public static void injectViewModelFactory(WebBrowserActivity paramWebBrowserActivity, ViewModelProvider.Factory paramViewModelFactory)
  {
    paramWebBrowserActivity.viewModelFactory = paramViewModelFactory;
  }
  
  public static void injectTestDeviceIds(WebBrowserActivity paramWebBrowserActivity, TestDeviceIds paramTestDeviceIds)
  {
    paramWebBrowserActivity.testDeviceIds = paramTestDeviceIds;
  }
}
