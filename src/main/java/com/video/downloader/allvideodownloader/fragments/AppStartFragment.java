/*
 * Shows the browser's start page: a toolbar with an address bar, a tab counter and an options
 * menu, above a vertical list. The list's first row is a grid of speed-dial sites, the second a
 * history header, and the rest are recent history entries. Once the activity exists, an
 * activity-scoped view model supplies the speed dials, the history and the tab count through
 * LiveData observers, which refresh or replace the list adapters. HistoryItemAdapter builds a new
 * SpeedDialAdapter over the fragment's speedDials list each time its first row binds. Options-menu
 * clicks come to onClick, which mostly calls into the hosting WebBrowserActivity and then closes
 * the menu dialog.
 */
package com.video.downloader.allvideodownloader.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.video.downloader.allvideodownloader.AppConfig;
import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.SettingsActivity;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.rm3l.maoni.R;

import unnamed.AddIconClickListener;
import unnamed.AppPreferences;
import unnamed.BackClickListener;
import unnamed.BookmarkDialog;
import unnamed.BookmarkItemAnimator;
import unnamed.BookmarkViewModel;
import unnamed.BrowserMenuListener;
import unnamed.DeleteHistoryClickListener;
import unnamed.DownloadEntry;
import unnamed.DownloadsRepository;
import dagger.android.support.AndroidSupportInjection;
import unnamed.FragmentCancelListener;
import unnamed.GoHistoryClickListener;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryItemDeleteListener;
import unnamed.HistoryItemLongClickListener;
import unnamed.IntroClickListener;
import unnamed.MenuButtonClickListener;
import unnamed.MimeTypes;
import unnamed.NameFieldTouchListener;
import unnamed.AlertBuilder;
import unnamed.Logger;
import unnamed.OptionsDialog;
import unnamed.SpeedDialClickListener;
import unnamed.SpeedDialDeleteListener;
import unnamed.TabCountClickListener;
import unnamed.TabsCountObserver;
import unnamed.ToolbarClickListener;
import unnamed.UrlBarClickListener;
import unnamed.UrlDialogClickListener;
import unnamed.UrlFieldTouchListener;

/**
 * The fragment is itself the click listener for the options-menu entries, so setUpToolbar passes
 * this to each menu view it wires.
 */
public class AppStartFragment extends Fragment implements View.OnClickListener {
	/**
	 * Replaced wholesale by the speed-dial observer. The speed-dial adapter reads this list only
	 * when row 0 of the history list binds, so a new list shows after that row is rebound.
	 */
	public List<DownloadEntry> speedDials = new ArrayList();
	/**
	 * Starts empty so onCreateView can build an adapter before the history LiveData first delivers
	 * a list.
	 */
	public List<DownloadEntry> historyItems = new ArrayList();
	public BookmarkViewModel viewModel;
	/**
	 * Taken from the view model in onActivityCreated and null before that call.
	 */
	public DownloadsRepository bookmarkStore;
	public ViewModelProvider.Factory factory;

	public HistoryItemAdapter historyAdapter;
	public SpeedDialAdapter speedDialAdapter;
	public View rootView;
	public RecyclerView recyclerView;

	public OptionsDialog menuDialog;
	public MaterialCardView menuView;
	/**
	 * Shown on the tab counter button. setUpToolbar writes it onto the button each time it
	 * rebuilds the toolbar, so the count survives a re-inflated layout.
	 */
	public String tabCount = "1";
	public AppCompatButton tabCountButton;
	public Executor executor;

	public String logTag = AppStartFragment.class.getSimpleName();

	/**
	 * Set true in onAttach and false in onDetach.
	 */
	public boolean attached = false;


	@Override
	public void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		// A retained instance keeps its fields, such as the lists and tabCount, across
		// configuration changes while its view is rebuilt.
		this.setRetainInstance(true);
	}

	public void refresh() {
		// Delegates to the view model. viewModel is assigned only in onActivityCreated, so calling
		// this earlier throws NullPointerException.
		this.viewModel.refresh();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AndroidSupportInjection.inject(this);
		// Scoped to the activity, so any fragment of the same activity that asks for
		// BookmarkViewModel this way gets this same instance.
		this.viewModel = ViewModelProviders.of(this.getActivity(), factory).get(BookmarkViewModel.class);
		this.bookmarkStore = this.viewModel.downloadsRepository;
		this.viewModel.load();
		// Each delivery takes over the delivered list and appends one sentinel entry for the
		// add-site tile, unless an entry equal to it is already present.
		this.viewModel.getSpeedDials().observe(getViewLifecycleOwner(), (dials) -> {
			Logger.tag(AppStartFragment.class.getSimpleName()).debug("onActivityCreated: SpeedDials size " + dials.size());
			this.speedDials = dials;
			DownloadEntry site = new DownloadEntry();
			site.createdTime = -1;
			site.url = getResources().getString(R.string.album_title_speed_dial);
			// The title contains about:add, which the speed-dial binder maps to the add-bookmark
			// icon instead of loading a favicon. None of the earlier keyword checks in that binder
			// match this title.
			site.title = "about:addVideoSites";
			site.category = 0;
			site.status = 5;
			if (!this.speedDials.contains(site)) {
				this.speedDials.add(site);
			}

			// Notifying rebinds row 0, which builds a fresh SpeedDialAdapter over the new list.
			// The call is skipped while no history adapter exists.
			if (this.historyAdapter != null) {
				this.historyAdapter.notifyDataSetChanged();
			}

		});
		// Each delivery replaces historyItems and installs a new HistoryItemAdapter rather than
		// notifying the existing one. The new adapter also builds a new speed-dial adapter when it
		// binds row 0.
		this.viewModel.getHistory(20).observe(getViewLifecycleOwner(), (history) -> {
			historyItems = history;
			historyAdapter = new HistoryItemAdapter(getActivity(), historyItems);
			recyclerView.setAdapter(historyAdapter);
		});

		this.viewModel.tabCount.observe(getViewLifecycleOwner(), new TabsCountObserver(this));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with attachToRoot false, because the fragment manager adds the returned view to
		// the container itself.
		this.rootView = inflater.inflate(R.layout.fragment_app_start_page, container, false);
		// On the first attach rootView is still null and setUpToolbar only logs, so the toolbar is
		// first wired here, once the layout exists.
		setUpToolbar();
		// Built over the current historyItems but not set on the RecyclerView here; only the
		// history observer calls setAdapter.
		historyAdapter = new HistoryItemAdapter(this.getActivity(), historyItems);
		recyclerView = rootView.findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
		recyclerView.setItemAnimator(new BookmarkItemAnimator());
		LinearLayout introIcon = rootView.findViewById(R.id.intro_image);
		// The intro panel shows until the intro_shown preference becomes true, and the preference
		// reads as false when it was never written. IntroClickListener receives the panel so it
		// can act on it when tapped.
		boolean introShown = AppPreferences.getInstance(DownloadApp.getAppContext()).get("intro_shown", Boolean.valueOf(false));
		if (!introShown){
			introIcon.setVisibility(View.VISIBLE);
			introIcon.setClickable(true);
			introIcon.setOnClickListener(new IntroClickListener(this, introIcon));
		}else{
			introIcon.setVisibility(View.GONE);
		}


		AppConfig.log("bookmark fragment isGetActivityNull " + (this.getActivity() == null));
		return rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.attached = true;
		// Runs before onCreateView has inflated a layout on a first attach. In that case it only
		// logs, because rootView is null.
		this.setUpToolbar();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.attached = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		AppConfig.log("bookmark fragment resumed");
		// Every resume rebuilds the toolbar wiring, including a new options dialog and menu view,
		// and writes tabCount back onto the button.
		this.setUpToolbar();

	}

	@Override
	public void onPause() {
		super.onPause();
	}


	/**
	 * Wires every toolbar control and builds a new options-menu dialog each time it runs. It needs
	 * an attached activity, because it reads resources and getActivity(). While no layout has been
	 * inflated it does nothing but log.
	 */
	public void setUpToolbar() {
		if (this.rootView != null) {
			final Toolbar toolbar = this.rootView.findViewById(R.id.toolbar);
			this.rootView.findViewById(R.id.appbar).setBackground(getResources().getDrawable(R.drawable.toolbar_bgg));
			ImageView backIcon = this.rootView.findViewById(R.id.back_icon);
			backIcon.setClickable(true);
			backIcon.setOnClickListener(new BackClickListener(this));

			final TextView textToolbar = this.rootView.findViewById(R.id.toolbar_text);
			ImageView addIcon = this.rootView.findViewById(R.id.toolbar_icon);
			textToolbar.setClickable(true);
			textToolbar.setOnClickListener(new UrlBarClickListener(this));
			addIcon.setClickable(true);
			addIcon.setOnClickListener(new ToolbarClickListener(this));



			AppCompatImageButton menuDialogButton = rootView.findViewById(R.id.menu_dialog_btn);
			menuDialogButton.setClickable(true);
			menuDialogButton.setOnClickListener(new MenuButtonClickListener(this));


			// menuDialog and menuView are replaced here, so onClick acts on the dialog and menu
			// built by the latest call.
			menuDialog = new OptionsDialog( getActivity());

			LayoutInflater inflater= (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent because it becomes the dialog's content view below.
			menuView= (MaterialCardView) inflater.inflate(R.layout.browser_options_menu, null);
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.layout_animation_fall_down);
			// 0.3f is the delay between children as a fraction of the animation's length, so the
			// menu rows fall in one after another rather than together.
			LayoutAnimationController controller = new LayoutAnimationController(animation, 0.3f);
			menuView.setLayoutAnimation(controller);

			// Five entries are hidden on this page; of those, only exit and vault still get this
			// fragment as their click listener below.
			menuView.findViewById(R.id.vault_btn).setVisibility(View.GONE);
			menuView.findViewById(R.id.history_btn).setVisibility(View.GONE);
			menuView.findViewById(R.id.downloads_btn).setVisibility(View.GONE);
			menuView.findViewById(R.id.menu_exit).setVisibility(View.GONE);
			menuView.findViewById(R.id.add_bookmark_btn).setVisibility(View.GONE);

			menuView.findViewById(R.id.menu_exit).setOnClickListener(this);
			menuView.findViewById(R.id.menu_share).setOnClickListener(this);
			menuView.findViewById(R.id.menu_incognito).setOnClickListener(this);
			menuView.findViewById(R.id.vault_btn).setOnClickListener(this);
			menuView.findViewById(R.id.desktop_mode_menu_item).setOnClickListener(this);
			menuView.findViewById(R.id.desktop_reload).setOnClickListener(this);
			menuView.findViewById(R.id.settings_btn).setOnClickListener(this);

			menuDialog.setContentView(menuView);

			ImageView addSiteIcon = this.rootView.findViewById(R.id.add_icon);
			addSiteIcon.setClickable(true);
			addSiteIcon.setOnClickListener(new AddIconClickListener(this));
			tabCountButton = rootView.findViewById(R.id.tab_count);
			// The button may be a new view after re-inflation, so the last known tab count is
			// written onto it again.
			tabCountButton.setText(tabCount);
			tabCountButton.setClickable(true);
			tabCountButton.setOnClickListener(new TabCountClickListener(this));
			Logger.tag(logTag).debug("setUpToolbar: setText " + tabCount);

		} else {
			Logger.tag(logTag).debug("setUpToolbar: View was null");
		}


	}


	/**
	 * Delegates to buildAddSiteDialog on the given fragment, which must be attached because the
	 * dialog is built from getActivity().
	 */
	public static void showAddSiteDialog(AppStartFragment fragment) {
		fragment.buildAddSiteDialog();
	}


	/**
	 * Builds and shows the add-site sheet from the bookmark_dialog layout. The clear image cancels
	 * through FragmentCancelListener, and the done image passes the URL field, the name field and
	 * the dialog to UrlDialogClickListener. The title view is looked up with an id from the
	 * ButterKnife R class, not from the app's own R.
	 */
	public final void buildAddSiteDialog() {
		BookmarkDialog dialog = new BookmarkDialog(getActivity(), R.style.MaterialDialogSheet);
		LayoutInflater inflater= (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogLayout = inflater.inflate(R.layout.bookmark_dialog, null);
		ImageView mClearUrlImage = dialogLayout.findViewById(R.id.clear_url_image);
		ImageView mDoneImage = dialogLayout.findViewById(R.id.option_done_image);
		mClearUrlImage.setClickable(true);
		mDoneImage.setClickable(true);
		EditText nameField = dialogLayout.findViewById(R.id.dialog_title);
		EditText urlField = dialogLayout.findViewById(R.id.dialog_edit);

		TextView titleText = dialogLayout.findViewById(butterknife.R.id.title);
		titleText.setText(R.string.dialog_title_bookmark);
		urlField.setHint(R.string.dialog_url);
		// The name hint is upper-cased in code with the default locale, while the URL hint uses
		// its resource text unchanged.
		nameField.setHint(getResources().getString(R.string.dialog_title_hint).toUpperCase());

		urlField.setOnTouchListener(new UrlFieldTouchListener(this));
		nameField.setOnTouchListener(new NameFieldTouchListener(this));
		mClearUrlImage.setOnClickListener(new FragmentCancelListener(this, dialog));
		mDoneImage.setOnClickListener(new UrlDialogClickListener(this, urlField, nameField, dialog));
		dialog.setContentView(dialogLayout);
		dialog.show();
	}


	/**
	 * Opens a list dialog of the history_menu array entries. BrowserMenuListener receives both the
	 * fragment and the chosen history item, so the selected entry can act on that item.
	 */
	public void showItemOptions(DownloadEntry item) {
		AlertBuilder optionsBuilder = new AlertBuilder(getActivity(), R.style.MaterialAlertDialogSheet);
		optionsBuilder.setTitle(0);
		optionsBuilder.setItems(R.array.history_menu);
		optionsBuilder.setBackground(R.drawable.toolbar_bgg);
		optionsBuilder.setListener(new BrowserMenuListener(this,item));
		optionsBuilder.build().show();
	}

	/**
	 * Sends the text as a plain-text ACTION_SEND intent through the system chooser, using the app
	 * name as both subject and chooser title. startActivity needs the fragment attached.
	 */
	public void shareText(String url) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, DownloadApp.appContext.getResources().getString(R.string.app_name));
		share.putExtra(Intent.EXTRA_TEXT, url);
		startActivity(Intent.createChooser(share, getResources().getString(R.string.app_name)));
	}

	/**
	 * Handles the options-menu entries by view id. After its own action, each listed case
	 * dismisses menuDialog when one exists, and unlisted ids do nothing. Every case except share,
	 * exit and settings casts the host activity to WebBrowserActivity, so those clicks throw
	 * ClassCastException under any other host.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.desktop_reload: {
				((WebBrowserActivity)this.getActivity()).desktopReload();
				if (menuDialog != null){
					menuDialog.dismiss();
				}
				break;
			}
			case R.id.add_bookmark_btn: {
				((WebBrowserActivity)this.getActivity()).loadUrl("about:home", false);
				if (menuDialog != null){
					menuDialog.dismiss();
				}
				break;
			}
			case R.id.history_btn: {
				((WebBrowserActivity) getActivity()).openHistory("", "");
				if (menuDialog != null){
					menuDialog.dismiss();
				}
				break;
			}
			case R.id.downloads_btn: {
				((WebBrowserActivity) getActivity()).openDownloads("", "");
				if (menuDialog != null){
					menuDialog.dismiss();
				}
				break;
			}
			case R.id.menu_share: {
				// The shared text is the share_url string followed by the store page address,
				// built from this app's package name.
				shareText(getResources().getString(R.string.share_url) + " https://play.google.com/store/apps/details?id=" + DownloadApp.appContext.getPackageName());
				if (menuDialog != null){
					menuDialog.dismiss();
				}
				break;
			}

			case R.id.menu_exit: {
				if (menuDialog != null){
					menuDialog.dismiss();
				}
				break;
			}
			case R.id.desktop_mode_menu_item: {
				// The menu icon follows the boolean that toggleDesktopMode returns: true shows the
				// checked drawable and false the plain one. The icon is looked up in menuView, the
				// menu built by the latest setUpToolbar call.
				if (((WebBrowserActivity) getActivity()).toggleDesktopMode()) {
					ImageView menuIcon = menuView.findViewById(R.id.desktop_mode_icon);
					menuIcon.setImageResource(R.drawable.icon_desktop_checked);
				} else {
					ImageView menuIcon = menuView.findViewById(R.id.desktop_mode_icon);
					menuIcon.setImageResource(R.drawable.icon_desktop);
				}
				if (menuDialog != null){
					menuDialog.dismiss();
				}
				break;
			}
			case R.id.menu_incognito: {
				((WebBrowserActivity) getActivity()).toggleIncognito();
				if (menuDialog != null){
					menuDialog.dismiss();
				}
				break;
			}
			case R.id.settings_btn: {
				Intent settings = new Intent(getActivity(), SettingsActivity.class);
				startActivity(settings);
				if (menuDialog != null){
					menuDialog.dismiss();
				}
				break;
			}
		}
	}

	/**
	 * Lays the start page list out as row 0, the speed-dial grid, then row 1, the history header,
	 * then one row per history entry. Entry rows read items at their position minus two.
	 */
	public class HistoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public final AppStartFragment fragment = AppStartFragment.this;
		public List<DownloadEntry> items;
		public LayoutInflater inflater;
		public Context context;

		public HistoryItemAdapter(Context context, List<DownloadEntry> items) {
			this.inflater = LayoutInflater.from(context);
			this.items = items;
			this.context = context;
		}

		// Speed dial row and header come before the history entries
		@Override
		public int getItemCount() {
			// With 3 entries the count is 5: rows 0 and 1, plus entries at positions 2 to 4. With
			// none the count is 1, so only the speed-dial row shows and the header is left out.
			return this.items.size() > 0 ? this.items.size() + 2 : 1;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			Logger.tag(AppStartFragment.class.getSimpleName()).debug("onCreateViewHolder: " + viewType);
			View view;
			// Any type other than 0 and 1, which here means -1, gets the plain history row layout.
			if (viewType == 0) {
				view = this.inflater.inflate(R.layout.videos_view, parent, false);
				return new AppStartFragment.HistoryItemAdapter.VideosViewHolder(view);
			} else if (viewType == 1) {
				view = this.inflater.inflate(R.layout.header_view, parent, false);
				return new AppStartFragment.HistoryItemAdapter.HeaderViewHolder(view);
			} else {
				view = this.inflater.inflate(R.layout.list_item, parent, false);
				return new AppStartFragment.HistoryItemAdapter.ViewHolder(view);
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof AppStartFragment.HistoryItemAdapter.VideosViewHolder) {
				AppStartFragment.HistoryItemAdapter.VideosViewHolder vh = (AppStartFragment.HistoryItemAdapter.VideosViewHolder)holder;
				// A 5-column grid manager and a new SpeedDialAdapter are created on every bind of
				// row 0. The fragment's speedDialAdapter field is pointed at the latest one.
				GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
				vh.recycler.setLayoutManager(manager);
				vh.recycler.setItemAnimator(new BookmarkItemAnimator());
				speedDialAdapter = new SpeedDialAdapter( getActivity(), speedDials);
				vh.recycler.setAdapter(speedDialAdapter);
			} else if (holder instanceof AppStartFragment.HistoryItemAdapter.ViewHolder) {
				AppStartFragment.HistoryItemAdapter.ViewHolder vh = (AppStartFragment.HistoryItemAdapter.ViewHolder)holder;
				// Positions map to entries by subtracting the two leading rows, so position 2
				// reads items.get(0). The entry's url goes into itemTitle and its title into
				// textUrl.
				DownloadEntry item = this.items.get(position - 2);
				vh.itemTitle.setText(item.url);
				vh.textUrl.setText(item.title);
			}

		}

		// 0: speed dials, 1: header, -1: history entry
		@Override
		public int getItemViewType(int position) {
			return position < 2 ? position : -1;
		}



		/**
		 * Holds one history entry row. ButterKnife.bind must run before the listeners are set,
		 * because it fills the fields they are attached to. Each listener gets both the holder and
		 * the adapter.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.nav_icon)
			public ImageView navIcon;
			@BindView(R.id.item_title)
			public TextView itemTitle;
			@BindView(R.id.text_url)
			public TextView textUrl;
			@BindView(R.id.del_icon)
			public ImageView delIcon;
			@BindView(R.id.main_relative)
			public RelativeLayout relative;

			public ViewHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);
				relative.setClickable(true);
				relative.setOnClickListener(new HistoryItemClickListener(this, HistoryItemAdapter.this));
				relative.setOnLongClickListener(new HistoryItemLongClickListener(this, HistoryItemAdapter.this));
				delIcon.setClickable(true);
				delIcon.setOnClickListener(new HistoryItemDeleteListener(this, HistoryItemAdapter.this));
			}
		}

		/**
		 * Holds the header row. After its fields are bound, the go-history text and the
		 * delete-history icon get listeners that also receive the adapter.
		 */
		public class HeaderViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.go_history)
			public TextView goHistory;
			@BindView(R.id.del_history)
			public ImageView deleteHistory;

			public HeaderViewHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);
				goHistory.setClickable(true);
				goHistory.setOnClickListener(new GoHistoryClickListener(this, HistoryItemAdapter.this));
				deleteHistory.setClickable(true);
				deleteHistory.setOnClickListener(new DeleteHistoryClickListener(this, HistoryItemAdapter.this));
			}
		}

		/**
		 * Holds the speed-dial row. It only binds the inner RecyclerView; that view's layout
		 * manager and adapter are set each time the row is bound.
		 */
		public class VideosViewHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.recycler)
			public RecyclerView recycler;

			public VideosViewHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);

			}
		}
	}

	/**
	 * Shows each speed-dial entry as a tile with an icon on a tinted rounded background, plus a
	 * delete icon on tiles whose position is marked in checkedItems.
	 */
	public class SpeedDialAdapter extends RecyclerView.Adapter<SpeedDialAdapter.SpeedDialViewHolder> {
		public final AppStartFragment fragment = AppStartFragment.this;
		/**
		 * Maps positions to whether the tile's delete icon shows. A position that is absent reads
		 * as false.
		 */
		public SparseBooleanArray checkedItems;
		public LayoutInflater inflater;
		public List<DownloadEntry> items;
		public Context context;

		public class SpeedDialViewHolder extends RecyclerView.ViewHolder {
			public RelativeLayout container;
			public TextView title;
			public ImageView icon;
			public FrameLayout iconBackground;
			public ImageView overlayIcon;
			public ImageView deleteIcon;

			public SpeedDialViewHolder(View view) {
				super(view);
				this.container = view.findViewById(R.id.container);
				this.title = view.findViewById(butterknife.R.id.title);
				this.icon = view.findViewById(butterknife.R.id.icon);
				this.iconBackground = view.findViewById(R.id.icon_background);
				this.overlayIcon = view.findViewById(R.id.overlay_icon);
				this.deleteIcon = view.findViewById(R.id.delete_icon);
			}
		}

		public SpeedDialAdapter(Context context, List<DownloadEntry> items) {

			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.items = items;
			this.checkedItems = new SparseBooleanArray();
		}

		@Override
		public void onBindViewHolder(SpeedDialViewHolder holder, int position) {
			final DownloadEntry item = items.get(position);
			// The tile text comes from the entry's url field, while the title field decides the
			// icon below. In the fallback branch the text is replaced again.
			holder.title.setText(item.url);
			holder.container.setClickable(true);
			// Click and long click each get their own SpeedDialClickListener instance, both tied
			// to this entry.
			holder.container.setOnClickListener(new SpeedDialClickListener(this, item));
			holder.container.setOnLongClickListener(new SpeedDialClickListener(this, item));
			// Checks run in order on substrings of the title, so the first keyword found wins. The
			// title must not be null, because contains is called on it.
			if (item.title.contains("facebook")) {
				holder.icon.setImageResource(R.drawable.ic_facebook);
				setIconBackgroundColor(holder.iconBackground, Color.parseColor("#3b5998"));
			} else if (item.title.contains("instagram")) {
				holder.icon.setImageResource(R.drawable.ic_instagram);
				setIconBackgroundColor(holder.iconBackground, Color.parseColor("#d72f83"));
			}else if (item.title.contains("google")) {
				holder.icon.setImageResource(R.drawable.ic_google);
				setIconBackgroundColor(holder.iconBackground, Color.parseColor("#3D62CC"));
			}else if (item.title.contains("vimeo")) {
				holder.icon.setImageResource(R.drawable.ic_vimeo);
				setIconBackgroundColor(holder.iconBackground, Color.parseColor("#51A7E1"));
			}else if (item.title.contains("dailymotion")) {
				holder.icon.setImageResource(R.drawable.ic_dailymotion);
				setIconBackgroundColor(holder.iconBackground, Color.parseColor("#0064dc"));
			}else if (item.title.contains("tiktok")) {
				holder.icon.setImageResource(R.drawable.ic_tiktok);
				setIconBackgroundColor(holder.iconBackground, Color.parseColor("#000000"));
			}else if (item.title.contains("imdb")) {
				holder.icon.setImageResource(R.drawable.ic_imdb);
				setIconBackgroundColor(holder.iconBackground, Color.parseColor("#E6B91E"));
			}else if (item.title.contains("gag")) {
				holder.icon.setImageResource(R.drawable.ic_9gag);
				setIconBackgroundColor(holder.iconBackground, Color.parseColor("#000000"));
			}else if (item.title.contains("sharechat")) {
				holder.icon.setImageResource(R.drawable.ic_sharechat);
				setIconBackgroundColor(holder.iconBackground, Color.parseColor("#1C2938"));
			}else if (item.title.contains("tumblr")) {
				holder.icon.setImageResource(R.drawable.ic_tumblr);
				setIconBackgroundColor(holder.iconBackground, Color.parseColor("#39485D"));
			}else if (item.title.contains("about:addbookmark") || item.title.contains("about:add")) {
				holder.icon.setImageResource(R.drawable.ic_add_bookmark);
				setIconBackgroundColor(holder.iconBackground, Color.parseColor("#999999"));
			}  else {
				// Any other title gets its favicon loaded by Glide from a public favicon service,
				// keyed on the domain MimeTypes.getDomain takes from the title. The tile text
				// becomes the name MimeTypes.getSiteName returns.
				Glide.with(context).load("http://www.google.com/s2/favicons?domain_url="
						+ MimeTypes.getDomain(item.title))
						.into(holder.icon);
				setIconBackgroundColor(holder.iconBackground, Color.parseColor("#999999"));
				holder.title.setText(MimeTypes.getSiteName(item.title));
			}

			// Views are recycled, so both branches set the visibility; a reused tile does not keep
			// a delete icon shown for an earlier position.
			if (this.checkedItems.get(position, false)) {
				holder.deleteIcon.setVisibility(View.VISIBLE);

				holder.deleteIcon.setClickable(true);
				holder.deleteIcon.setOnClickListener(new SpeedDialDeleteListener(this, item));
			} else {
				holder.deleteIcon.setVisibility(View.GONE);
			}

		}

		/**
		 * Tints a copy of the rounded background drawable. mutate gives this tile its own drawable
		 * state, so setting the color does not recolor other tiles loaded from the same resource.
		 * The color is applied through whichever of the three drawable types the resource turns
		 * out to be, and any other type is left untinted.
		 */
		public final void setIconBackgroundColor(FrameLayout iconBackground, int color) {
			Drawable iconBackgroundDrawable = getResources().getDrawable(R.drawable.ic_drawable_rounded).mutate();
			if (iconBackgroundDrawable instanceof ShapeDrawable) {
				((ShapeDrawable) iconBackgroundDrawable).getPaint().setColor(color);
			} else if (iconBackgroundDrawable instanceof GradientDrawable) {
				((GradientDrawable) iconBackgroundDrawable).setColor(color);
			} else if (iconBackgroundDrawable instanceof ColorDrawable) {
				((ColorDrawable) iconBackgroundDrawable).setColor(color);
			}
			iconBackground.setBackgroundDrawable(iconBackgroundDrawable);
		}

		@Override
		public int getItemCount() {
			// When built from the fragment's speedDials, the count includes the add-site sentinel
			// appended by the speed-dial observer.
			return this.items.size();
		}

		@Override
		public SpeedDialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			Logger.tag(AppStartFragment.class.getSimpleName()).debug("onCreateViewHolder: " + viewType);
			// Inflated against the parent for layout parameters but not attached, as the
			// RecyclerView adds the view itself.
			View view = this.inflater.inflate(R.layout.speed_dial_item, parent, false);
			return new SpeedDialViewHolder(view);
		}

	}
}
