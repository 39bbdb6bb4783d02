/*
 * Shows download records in a single-column RecyclerView and turns adapter callbacks into opening
 * files, a status-dependent item menu, pausing, restarting and sharing. stateFlag picks the data
 * source: 1 observes getDownloads from a fragment-scoped BookmarkViewModel, and any other value
 * observes downloads from the activity-scoped one. The flag comes from the arguments, then from
 * saved state, and is written back on save. While the fragment is started it is registered on
 * EventBus, and onDownloadEvent patches the items list in place. Downloads start through
 * FileDownloader, and their records are deleted and saved through the view model.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.video.downloader.allvideodownloader.AppStartBrowserActivity;
import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import dagger.android.support.AndroidSupportInjection;

public class DownloadListFragment extends Fragment
        implements DownloadsAdapter.OnItemActionListener {
  /**
   * Menu hide codes: 0 hides the remove entry and 1 hides the share entry; showItemMenu uses the
   * bare numbers 2 to 6 for the others.
   */
  private static final int ACTION_DELETE_FOREVER = 0;
  private static final int ACTION_SHARE = 1;

  /**
   * stateFlag value that selects the fragment-scoped download source and the completed-only event
   * handling.
   */
  private static final int STATE_PRIVATE_FOLDER = 1;
  public boolean resumed = true;
  /**
   * Item that the last menu or open request was made for; set by showItemMenu and
   * onDeleteRequested.
   */
  public DownloadItem selectedItem = null;
  public DownloadStatusAdapter downloadListener;
  public View rootView;
  public DownloadDao downloadDao;
  public Executor executor;
  public int stateFlag = 0;
  /**
   * Codes of menu entries to hide, rebuilt by showItemMenu from the selected item's status.
   */
  public Integer[] menuActions = null;
  /**
   * List handed to the adapter at creation; observeItems replaces it with each non-empty emission
   * and onDownloadEvent edits it in place.
   */
  public List<DownloadItem> items = new ArrayList<DownloadItem>();
  public String TAG = DownloadListFragment.class.getSimpleName();
  public long refreshInterval;
  public ViewModelProvider.Factory viewModelFactory;
  public BookmarkViewModel viewModel;
  public Analytics analytics;
  public RecyclerView recyclerView;
  public DownloadsAdapter adapter;

  public final void observeDownloads() {
    // Scoped to this fragment, whereas observeItems scopes to the activity, so the two modes read
    // different view model instances.
    viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(BookmarkViewModel.class);
    LiveData<List<DownloadItem>> liveData = viewModel.getDownloads();
    // Removing this owner's observers first keeps repeated calls from loadData and the connection
    // callback from stacking duplicate observers.
    liveData.removeObservers(this);
    liveData.observe(this, //LifecycleOwner
            new DownloadListObserver(this, liveData));

  }

  @Override
  public void onResumeRequested(int position) {
    // Positions at or past the item count are ignored.
    if (adapter.getItemCount() > position) {
      DownloadItem downloadItem = adapter.getItem(position);
      // When hosted in the browser activity, the page is loaded there directly; otherwise a new
      // browser activity is started with pageUrl as its data Uri.
      if (getActivity() != null && getActivity() instanceof AppStartBrowserActivity) {
        ((AppStartBrowserActivity) getActivity()).loadUrl(downloadItem.pageUrl, true);
        ((AppStartBrowserActivity) getActivity()).showBrowser();
      } else {
        Intent intent = new Intent(getActivity(), AppStartBrowserActivity.class);
        intent.setData(Uri.parse(downloadItem.pageUrl));
        startActivity(intent);
      }
    }
  }

  public final void observeItems() {
    // Scoped to the hosting activity rather than this fragment.
    BookmarkViewModel activityViewModel = ViewModelProviders.of(getActivity(), viewModelFactory)
            .get(BookmarkViewModel.class);

    LiveData<List<DownloadItem>> data = activityViewModel.downloads;
    data.removeObservers(this);
    data.observe(this, downloadItems -> {

      // A non-empty list replaces items and shows the list; a null or empty one hides the list and
      // hands the empty state to an EmptyStateObserver on the count.
      if (downloadItems != null && downloadItems.size() > 0) {
        items = downloadItems;
        adapter.setItems(items);
        rootView.findViewById(R.id.emptyView).setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
      } else {
        recyclerView.setVisibility(View.GONE);
        LiveData<Long> liveData = activityViewModel.getCount();
        liveData.removeObservers(this);
        liveData.observe(this, //LifecycleOwner
                new EmptyStateObserver(this, liveData));

      }

    });
  }

  /**
   * onCreateView, onActivityCreated and onResume all call this; each call replaces the observer
   * for the current mode that an earlier call registered.
   */
  public void loadData() {
    refreshInterval = 10;
    AndroidSupportInjection.inject(this);
    if (stateFlag == STATE_PRIVATE_FOLDER) {
      observeDownloads();
    } else {
      observeItems();

    }
  }

  @Override
  public void onOpenRequested(int position) {
    if (adapter.getItemCount() > position) {
      DownloadItem item = adapter.getItem(position);
      // Completed items get the item menu; any other status, including null, gets the download
      // confirmation dialog.
      if ("STATUS_COMPLETED".equals(item.status)) {
        showItemMenu(position);
      } else {
        showConfirmDialog(item);
      }
    }
  }

  @Override
  public void onDeleteRequested(int position) {
    if (adapter.getItemCount() > position && adapter.getItem(position) instanceof DownloadItem) {
      selectedItem = adapter.getItem(position);
      if (selectedItem.status == null)
        return;

      if (selectedItem.status.equals("STATUS_COMPLETED")) {

        Logger.tag(TAG).d("path " + selectedItem.path + " filename " + selectedItem.title);

        File file = new File(selectedItem.path);
        Logger.tag(TAG).d(file.getAbsolutePath() + " file " + file.exists());
        // The extension is lowercased with dots stripped, e.g. "clip.MP4" gives "mp4" whether or
        // not getExtension keeps the dot; the platform lookup is then overridden with "audio/",
        // "video/" or "image/" plus the extension when it is in the matching list.
        String fileExtension = MimeTypes.getExtension(file.getName()).toLowerCase().replace(".", "");
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        if (MimeTypes.audioExtensions().contains(fileExtension)) {
          mimeType = "audio/" + fileExtension;
        } else if (MimeTypes.videoExtensions().contains(fileExtension)) {
          mimeType = "video/" + fileExtension;
        } else if (MimeTypes.imageExtensions().contains(fileExtension)) {
          mimeType = "image/" + fileExtension;
        }
        // With no list match and no platform entry, mimeType stays null.
        openFile(file, mimeType);
      } else {
        // Incomplete items get the item menu instead of being opened.
        showItemMenu(position);

      }
    }
  }

  public final void showItemMenu(int position) {
    // Nothing is shown while DownloadApp.menuLocked is set or the position is out of range.
    if (adapter.getItemCount() > position && adapter.getItem(position) instanceof DownloadItem && !DownloadApp.menuLocked) {
      selectedItem = adapter.getItem(position);
      Logger.tag(TAG).d("showDownloadDialog: for " + selectedItem);
      // Each number hides one entry of the item menu below
      if (selectedItem.status != null) {
        if (selectedItem.status.equals("STATUS_IN_PROGRESS"))
        {
          // In progress: hides removebut, copyLink, action_delete and showInfo, leaving shareLink,
          // resumeBut1 and resumeBut visible.
          menuActions = new Integer[]{ACTION_DELETE_FOREVER, 2, 3, 6};
        } else if (selectedItem.status.equals("STATUS_PAUSED"))
        {
          menuActions = new Integer[]{ACTION_DELETE_FOREVER, 2, 5};
        } else if (selectedItem.status.equals("STATUS_FAILED")
                || selectedItem.status.equals("DATA_STATUS_ERROR"))
        {
          menuActions = new Integer[]{ACTION_DELETE_FOREVER, 2, 6, 5};
        } else if (selectedItem.status.equals("STATUS_COMPLETED"))
        {
          // Completed: hides shareLink, showInfo and resumeBut, so removebut, copyLink,
          // action_delete and resumeBut1 stay visible.
          menuActions = new Integer[]{ACTION_SHARE, 6, 5};
        } else if (selectedItem.status.equals("STATUS_QUEUED") ||
                selectedItem.status.equals("DATA_STATUS_CONNECTED")
                || selectedItem.status.equals("DATA_STATUS_RETRY")) {
          menuActions = new Integer[]{ACTION_DELETE_FOREVER, 2, 4, 5};
        } else {
          // Any other status, and a null one below, hides everything except shareLink and
          // action_delete.
          menuActions = new Integer[]{ACTION_DELETE_FOREVER, 2, 4, 6, 5};
        }
      } else {
        menuActions = new Integer[]{ACTION_DELETE_FOREVER, 2, 4, 6, 5};
      }
      // The PopupMenu only inflates download_item_menu into a Menu; it is never shown, and the
      // dialog built below displays the entries instead.
      PopupMenu popupMenu = new PopupMenu(getActivity(), null);

      Menu menu = popupMenu.getMenu();

      popupMenu.getMenuInflater().inflate(R.menu.download_item_menu, menu);
      if (menuActions != null && Arrays.asList(menuActions).contains(ACTION_DELETE_FOREVER))
        menu.findItem(R.id.removebut).setVisible(false);
      if (Arrays.asList(menuActions).contains(ACTION_SHARE))
        menu.findItem(R.id.shareLink).setVisible(false);


      if (Arrays.asList(menuActions).contains(2))
        menu.findItem(R.id.copyLink).setVisible(false);
      if (Arrays.asList(menuActions).contains(3))
        menu.findItem(R.id.action_delete).setVisible(false);
      if (Arrays.asList(menuActions).contains(4))
        menu.findItem(R.id.resumeBut1).setVisible(false);
      if (Arrays.asList(menuActions).contains(5))
        menu.findItem(R.id.resumeBut).setVisible(false);
      if (Arrays.asList(menuActions).contains(6))
        menu.findItem(R.id.showInfo).setVisible(false);

      AlertBuilder alertDialogBuilder = new AlertBuilder(getActivity(), R.style.ForminatorDialogTheme_SingleChoice);
      alertDialogBuilder.setGravity(0);
      alertDialogBuilder.setTitle(selectedItem.title);
      alertDialogBuilder.setMenu(menu);
      alertDialogBuilder.setIcon(R.drawable.ic_wait);
      alertDialogBuilder.setItemClickListener(new MenuActionHandler(this));

      alertDialogBuilder.build().show();

    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);
    // Injection runs here before viewModelFactory is used below; loadData injects again.
    AndroidSupportInjection.inject(this);
    if (viewModel == null) {
      viewModel = ViewModelProviders.of(this, viewModelFactory)
              .get(BookmarkViewModel.class);
    }
    Logger.tag(TAG).d("onActivityCreated: ");
    if (savedInstanceState != null) {
      stateFlag = savedInstanceState.getInt("state");
    }
    this.loadData();

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.download_item, container, false);

    Logger.tag(TAG).d("onCreateView: ");

    Bundle bundle = this.getArguments();
    if (bundle != null) {
      if (bundle.containsKey("state")) {
        // Arguments supply the mode first; saved state, when it has the key, overrides it just
        // below.
        stateFlag = bundle.getInt("state");
      }
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("state")) {
      stateFlag = savedInstanceState.getInt("state");
    }

    recyclerView = rootView.findViewById(R.id.download_items);
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
    int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.card_spacing);
    recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPixels));

    SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
    // Without change animations, notifyItemChanged redraws a row in place instead of cross-fading
    // it.
    itemAnimator.setSupportsChangeAnimations(false);
    recyclerView.setItemAnimator(itemAnimator);
    recyclerView.setHasFixedSize(true);
    // Built over the current items list with this fragment as the action listener, so adapter
    // callbacks land in the on...Requested and onItem methods here.
    adapter = new DownloadsAdapter(items, getActivity(), this);
    // Stable ids require the adapter to return a fixed id per item from getItemId.
    adapter.setHasStableIds(true);
    recyclerView.setAdapter(adapter);

    this.loadData();

    // Tied to the view lifecycle, so it stops when the view is destroyed; a "COMPLETE" message
    // re-attaches the observer for the current mode.
    new ConnectionLiveData(getActivity().getApplicationContext()).observe(getViewLifecycleOwner(), message -> {
      if (message != null) {
        Logger.tag(TAG).d("ConnectionLiveData: message " + message);
        if (message.equals("COMPLETE")) {
          if (stateFlag == STATE_PRIVATE_FOLDER) {
            observeDownloads();
          } else {
            observeItems();

          }
        }
      }

    });

    Logger.tag(TAG).d("onCreateView state was " + stateFlag);
    return rootView;

  }

  @Subscribe(threadMode = ThreadMode.MAIN) // This handles the event posted
  public void onDownloadEvent(final DownloadItem d) {
    // Private-folder mode only appends completed items not already listed; the other mode drops
    // items once they complete, replaces a listed item in place and appends an unlisted one.
    // Membership goes by DownloadItem.equals.
    if (stateFlag == STATE_PRIVATE_FOLDER) {
      if (d.status.equals("STATUS_COMPLETED")) {
        if (items.contains(d)) return;
        else {
          items.add(d);
          adapter.notifyItemInserted(items.indexOf(d));
        }
      } else {
        return;
      }
    } else {
      if (d.status.equals("STATUS_COMPLETED")) {
        if (items.contains(d)) {
          int i = items.indexOf(d);
          items.remove(i);
          adapter.notifyItemRemoved(i);
        } else {
          return;
        }
      } else {
        if (items.contains(d)) {
          items.set(items.indexOf(d), d);
          adapter.notifyItemChanged(items.indexOf(d));
        }
        else {
          items.add(d);
          adapter.notifyItemInserted(items.indexOf(d));
        }
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // resumed records only whether the fragment is between onResume and onPause.
    resumed = false;
    Logger.tag(TAG).d("onPause In DWBase");
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
    Logger.tag(TAG).d("onResume In DWBase");
    this.loadData();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Lets onCreateView and onActivityCreated restore the mode after recreation.
    outState.putInt("state", stateFlag);
    Logger.tag(TAG).d("onSaveInstanceState: ");

  }

  @Override
  public void onStart() {
    super.onStart();
    // Events reach onDownloadEvent only between onStart and onStop; each registration is undone in
    // onStop.
    EventBus.getDefault().register(this);

  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onCancelRequested(int position) {
    showItemMenu(position);
  }

  @Override
  public void onItemLongClick(int position) {
    showItemMenu(position);
  }

  /**
   * Only an in-progress item is paused; any other status goes to cancelDownload, which restarts it
   * from scratch. The status write runs on the executor and is skipped when executor or
   * downloadDao is null.
   */
  public void pauseDownload(DownloadItem d) {
    if (d.status.equals("STATUS_IN_PROGRESS")) {
      Logger.tag(TAG).d("pause: pause called");
      // The running task is looked up by the record id cast to int; when no task or origin is
      // found, only the status write happens.
      if (FileDownloadList.getImpl().get((int) d.id) != null
              && FileDownloadList.getImpl().get((int) d.id).getOrigin() != null) {
        FileDownloadList.getImpl().get((int) d.id).getOrigin().pause();
      }
      if (executor != null) {
        executor.execute(() -> {

          if (downloadDao != null) {
            // The status change and DAO update happen on the executor, after this method returns.
            d.status = "DATA_STATUS_WAITING";
            downloadDao.update(d);
          }

        });
      }
    } else {
      cancelDownload(d);
    }
  }

  public void cancelDownload(DownloadItem d) {
    // Pausing first stops any running transfer before its record is deleted and its files removed.
    if (FileDownloadList.getImpl().get((int) d.id) != null
            && FileDownloadList.getImpl().get((int) d.id).getOrigin() != null) {
      FileDownloadList.getImpl().get((int) d.id).getOrigin().pause();
    }
    if (viewModel == null) {
      viewModel = ViewModelProviders.of(this, viewModelFactory)
              .get(BookmarkViewModel.class);
    }
    // The record is deleted and DownloadChangedEvent posted before the restart saves a fresh
    // record.
    viewModel.deleteItem(d);

    DownloadChangedEvent event = new DownloadChangedEvent();
    EventBus.getDefault().post(event);

    // Starts the download again from scratch, removing the old files
    startDownload(d, true);
  }

  public void showDeleteDialog(final DownloadItem item) {
    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
    alertBuilder.setTitle(item.title);
    alertBuilder.setMessage(getString(R.string.confirm_delete));
    alertBuilder.setPositiveButton("OK", new ConfirmDeleteListener(this, item));
    alertBuilder.setNegativeButton(android.R.string.cancel, new CancelDeleteListener(this));

    // The dialog is skipped while the activity is finishing, since its window cannot be attached
    // then.
    if (!getActivity().isFinishing()) alertBuilder.show();


  }

  @Override
  public void onItemClicked(int pos) {
    if (adapter.getItemCount() > pos) {
      final DownloadItem d;
      d = adapter.getItem(pos);
      if (d.status == null) {
        return;
      }
      // Completed taps do nothing; failed, errored or paused items restart from scratch via
      // cancelDownload; in-progress items go to pauseDownload; connecting, warning, retrying,
      // queued, waiting and unknown statuses are left alone.
      if (d.status.equals("STATUS_COMPLETED")) {
        return;
      } else if (d.status.equals("STATUS_FAILED")
              || d.status.equals("DATA_STATUS_ERROR"))
      {
        cancelDownload(d);
      } else if (d.status.equals("STATUS_IN_PROGRESS")) {
        pauseDownload(d);
      } else if (d.status.equals("STATUS_PAUSED")) {
        cancelDownload(d);
      } else if (d.status.equals("DATA_STATUS_CONNECTED") || d.status.equals("DATA_STATUS_WARN") || d.status.equals("DATA_STATUS_RETRY")) {

      } else if (d.status.equals("STATUS_QUEUED")) {

      } else if (d.status.equals("DATA_STATUS_WAITING")) {

      }
    }

  }

  public void resumeDownload(DownloadItem d) {
    // Only a paused item restarts with its existing files kept; any other status is deleted and
    // restarted from scratch.
    if (d.status.equals("STATUS_PAUSED")) {
      Logger.tag(TAG).d("resume: resume called");
      startDownload(d, false);
    } else {
      cancelDownload(d);
    }
  }

  public void showConfirmDialog(final DownloadItem item) {
    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
    alertBuilder.setTitle(item.title);
    alertBuilder.setMessage(getString(R.string.confirm_download));
    alertBuilder.setPositiveButton(android.R.string.ok, new DeleteDownloadListener(this, item));
    alertBuilder.setNegativeButton(android.R.string.cancel, new CancelDownloadListener(this));
    if (!getActivity().isFinishing()) alertBuilder.show();

  }

  /**
   * An empty url or title makes this a no-op. When deleteOldFiles is true, the target and its
   * ".temp" sibling are deleted first, e.g. "/x/a.mp4" and "/x/a.mp4.temp".
   */
  public void startDownload(DownloadItem item, boolean deleteOldFiles) {
    if (TextUtils.isEmpty(item.url)
            || TextUtils.isEmpty(item.title)) {
      return;
    }
    if (viewModel == null) {
      viewModel = ViewModelProviders.of(this, viewModelFactory)
              .get(BookmarkViewModel.class);
    }
    // item.path must be non-null, since new File rejects null.
    File target_path = new File(item.path);
    if (deleteOldFiles) {
      if (target_path.exists()) {
        target_path.delete();
      }
      File temp_path = new File(target_path.getAbsolutePath() + ".temp");
      if (temp_path.exists()) {
        temp_path.delete();
      }

    }
    // The id is derived from url and absolute path; if it differs from the stored id, the old
    // record is deleted so the saved record is keyed by the new task's id.
    long downloadId = FileDownloadUtils.generateId(item.url, target_path.getAbsolutePath(), false);
    BaseDownloadTask downloadInfo = FileDownloader.getImpl().create(item.url);
    downloadInfo.setPath(target_path.getAbsolutePath());
    // Asks FileDownloader for up to 100 progress callbacks over the transfer, delivered to
    // downloadListener.
    downloadInfo.setCallbackProgressTimes(100);
    downloadInfo.setListener(this.downloadListener);
    downloadInfo.start();
    if (downloadId != item.id) {
      viewModel.deleteItem(item);
    }
    item.id = downloadId;

    // Every start is saved as queued, whether new or resumed.
    item.status = "STATUS_QUEUED";
    viewModel.saveItem(item);
  }


  public void shareDownload(DownloadItem item) {
    Intent intent = new Intent(Intent.ACTION_SEND);

    // dataType picks a MIME wildcard; an unlisted dataType leaves the intent without a type.
    if (item.dataType.equals("DATA_VIDEO")) {
      intent.setType("video/*");
    }
    if (item.dataType.equals("DATA_AUDIO")) {
      intent.setType("audio/*");
    }
    if (item.dataType.equals("DATA_IMAGE")) {
      intent.setType("image/*");
    }
    if (item.dataType.equals("DATA_DOC")) {
      intent.setType("*/*");
    }
    intent.putExtra(Intent.EXTRA_STREAM, (FileUriProvider.getUriFor(new File(item.path), getActivity().getApplicationContext())));
    // The read grant lets the receiving app open the shared Uri.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    startActivity(Intent.createChooser(intent, getString(R.string.share_download)));
  }


  public void openFile(File file, String mimeType) {

    try {

      // Names ending in .mp4, .webm, .3gp or .mkv open in VideoPlayerActivity with a one-item
      // VIDEO_LIST; the check is case-sensitive, so "A.MP4" goes to the chooser path.
      if (file.getName().endsWith(".mp4") || file.getName().endsWith(".webm")
              || file.getName().endsWith(".3gp") || file.getName().endsWith(".mkv")) {
        Intent player = new Intent(getActivity(), VideoPlayerActivity.class);
        player.putExtra("DATA", file.getAbsolutePath());
        ArrayList<String> videoList = new ArrayList<>();
        videoList.add(file.getAbsolutePath());
        player.putStringArrayListExtra("VIDEO_LIST", videoList);
        startActivity(player);
      } else {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String providerName = getActivity().getPackageName();
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

          uri = Uri.fromFile(file);
        } else {

          uri = FileProvider.getUriForFile(getActivity(), providerName + ".provider", file);
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }

        intent.setDataAndType(uri, mimeType);
        startActivity(Intent.createChooser(intent, getString(R.string.open_file)));
      }
    } catch (ActivityNotFoundException e) {
      Snackbar.make(recyclerView, R.string.err_open_with, Snackbar.LENGTH_SHORT).show();
    }
  }
}
