/*
 * Runs a PIN-locked vault screen in three states kept in isSetupDone and isVerified: no lock set
 * up yet (setup panel), set up but not verified (a PinFragment in vault_frame), and verified (a
 * grid of album items plus a banner ad). onCreateView binds the views and observes
 * connectionState, so a background operation shows a shimmer overlay and its completion reloads
 * the state. onActivityCreated reads the setup flag from preferences, clears leftover child
 * fragments, resets verification and calls refreshVaultState, which picks the state to show. While
 * isShimmerVisible is true, opening, selecting and adding items show a snackbar instead. A support
 * ActionMode mirrors the adapter's selection and shows the selected count as its title.
 */
package com.video.downloader.allvideodownloader.vault.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.VideoPlayerActivity;
import com.video.downloader.allvideodownloader.vault.VaultIntentService;
import com.video.downloader.allvideodownloader.vault.activity.PinFragment;
import com.video.downloader.allvideodownloader.vault.activity.SelectMultipleImagesActivity;
import com.video.downloader.allvideodownloader.vault.adapter.AlbumAdapter;
import com.video.downloader.allvideodownloader.vault.view.AutoFitRecyclerView;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.rm3l.maoni.R;

import unnamed.ActionModeCallbackImpl;
import unnamed.AlbumSummary;
import unnamed.BaseFragment;
import unnamed.BookmarkItemAnimator;
import unnamed.BookmarkViewModel;
import unnamed.BreakItemDao;
import unnamed.ConsentManager;
import dagger.android.support.AndroidSupportInjection;
import unnamed.FileProviderHelper;
import unnamed.Logger;
import unnamed.MediaItem;
import unnamed.AppPreferences;
import unnamed.RefreshObserver;
import unnamed.ScrollListener;
import unnamed.SetupCallback;
import unnamed.ShowListener;
import unnamed.TestDeviceIds;
import unnamed.VaultAdListener;
import unnamed.VerifyCallback;

import pub.devrel.easypermissions.EasyPermissions;

public class VaultFragment extends BaseFragment implements View.OnClickListener, AlbumAdapter.SelectionListener, HasSupportFragmentInjector {

    /**
     * Injected by AndroidSupportInjection.inject in setupViewModel; both ViewModelProviders
     * lookups pass it to get the activity-scoped BookmarkViewModel.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public Executor executor;
    /**
     * Non-null only between startSupportActionMode and finishActionMode; startActionMode and
     * onItemDeselected reuse it rather than start a second mode.
     */
    public ActionMode actionMode;
    public Menu optionsMenu;
    /**
     * Set true when a selection starts a mode; cleared by finishActionMode and when deselection
     * empties the selection.
     */
    public boolean actionModeActive;
    public String logTag;
    public BookmarkViewModel viewModel;
    /**
     * Held so setupRecyclerView can remove the previous call's observer before it observes a
     * freshly fetched LiveData.
     */
    public LiveData<List<AlbumSummary>> albums;
    public AlbumAdapter adapter;
    /**
     * Reset to false in every onActivityCreated, so each recreation asks for the PIN again; other
     * classes set it through setVerified.
     */
    public boolean isVerified;
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector;
    public final ActionMode.Callback actionModeCallback;
    /**
     * Kept across calls and reused; built with lock type 101 for verifying or 102 for setting up,
     * and read back from its arguments under "lockType".
     */
    public PinFragment pinFragment;
    /**
     * True while the shimmer overlay is up; onItemOpened, onItemSelected and the add button check
     * it and show a snackbar instead of acting.
     */
    public boolean isShimmerVisible;
    /**
     * These view fields are assigned by VaultFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and set to null again by its unbind.
     */
    @BindView(2131296472)
    public LinearLayout empty;
    @BindView(2131296473)
    public ImageView emptyImage;
    @BindView(2131296474)
    public TextView emptyText;
    @BindView(2131296331)
    public FloatingActionButton add;
    @BindView(2131296705)
    public AutoFitRecyclerView mRecyclerView;
    @BindView(2131296771)
    public LinearLayout setup;
    @BindView(R.id.start)
    public MaterialButton start;
    @BindView(2131296866)
    public FrameLayout vault_frame;
    @BindView(2131296327)
    public RelativeLayout adContainer;
    @BindView(2131296773)
    public ShimmerLayout shimmer;
    @BindView(R.id.message)
    public AppCompatTextView message;
    public BreakItemDao helper;
    public View rootView;

    /**
     * Starts locked, unverified and idle; actionModeCallback is final, so one callback instance
     * serves every action mode this fragment starts.
     */
    public VaultFragment() {
        actionMode = null;
        optionsMenu = null;
        actionModeCallback = new ActionModeCallbackImpl(this);
        actionModeActive = false;
        logTag = VaultFragment.class.getSimpleName();
        isSetupDone = false;
        isVerified = false;
        isShimmerVisible = false;
    }

    /**
     * Returns the menu it stored, so a caller can assign and use it in one expression.
     */
    public static Menu setMenu(VaultFragment fragment, Menu menu) {
        return fragment.optionsMenu = menu;
    }

    public static void setupRecyclerViewOf(VaultFragment fragment) {
        fragment.setupRecyclerView();
    }

    /**
     * Loaded from the "prefsIsLockedModified" preference, default false, in onActivityCreated and
     * again when connectionState reports "COMPLETE".
     */
    public boolean isSetupDone;

    /**
     * Passes the item's id as the "imageItem" extra to the player; while busy it only shows the
     * snackbar.
     */
    @Override
    public void onItemOpened(MediaItem item) {
        if (!isShimmerVisible) {
            startActivity(
                    new Intent(DownloadApp.getAppContext(), VideoPlayerActivity.class).putExtra("imageItem", item.id));
        } else {
            Snackbar.make(mRecyclerView, 2131755255, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when a non-empty "prefsPrimaryEmailId" is stored. Otherwise it builds an email
     * dialog and returns false whether or not the dialog is shown; the positive button gets no
     * listener here, and ShowListener receives the dialog and the input field once it shows.
     */
    public final boolean checkPrimaryEmail() {
        String primaryEmail = AppPreferences.getInstance().getString("prefsPrimaryEmailId", "");
        if (primaryEmail.equals("")) {
            Logger.forTag(logTag).debug("checkEmail: showing dialog");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 2131820809);
            View dialogView = LayoutInflater.from(getActivity()).inflate(2131492965, null);
            EditText emailInput = dialogView.findViewById(2131296544);
            emailInput.setText("");
            emailInput.setHint(2131755151);
            builder.setView(dialogView);
            builder.setMessage(getString(2131755149));
            builder.setCancelable(true);
            builder.setPositiveButton(2131755384, null);
            builder.setNegativeButton(getString(2131755068), null);
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new ShowListener(this, dialog, emailInput));
            // Skipped while the activity is finishing; the method still returns false.
            if (!getActivity().isFinishing()) {
                dialog.show();
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Landscape gives 5 columns; portrait or an undefined orientation gives 3.
     */
    public final int getSpanCount() {
        byte portraitColumns = 3;
        byte landscapeColumns = 5;
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeColumns : portraitColumns;
    }

    /**
     * Injection must come first because viewModelFactory is an injected field;
     * getViewLifecycleOwner needs the view from onCreateView, which onActivityCreated follows.
     */
    public final void setupViewModel() {
        AndroidSupportInjection.inject(this);
        viewModel = ViewModelProviders
                .of(getActivity(), viewModelFactory)
                .get(BookmarkViewModel.class);
        viewModel.stateLiveData.observe(getViewLifecycleOwner(), new RefreshObserver(this));
    }

    /**
     * With no lock set up it shows the setup panel; with a lock but no verification it shows the
     * PIN screen in verify mode; once verified it builds the grid. Callers re-run it after
     * changing isSetupDone or isVerified.
     */
    public final void refreshVaultState() {
        Logger.forTag(logTag).debug("configureViewModel: called");
        Logger.forTag(logTag).debug("configureViewModel: called in mainFragment setupDone " + isSetupDone);
        Log.e(logTag, "configureViewModel: called in mainFragment isVerified " + isVerified);
        if (!isSetupDone) {
            Logger.forTag(logTag).debug("configureViewModel: lock setup was not done 1");
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment pinHost = fragmentManager.findFragmentById(2131296866);
            // Any fragment still in vault_frame is removed, so only the setup panel shows in that
            // area.
            if (pinHost != null) {
                Logger.forTag(logTag).debug("configureViewModel: fragment removed");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(pinHost);
                transaction.commit();
            }

            setup.setVisibility(View.VISIBLE);
            vault_frame.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
        } else if (!isVerified) {
            Logger.forTag(logTag).debug("configureViewModel: verificartion");
            add.setVisibility(View.GONE);
            vault_frame.setVisibility(View.VISIBLE);
            setup.setVisibility(View.GONE);
            if (pinFragment == null || pinFragment.getArguments().getInt("lockType") != 101) {
                // 101 asks for verification; onClick uses 102 for setup. An existing instance is
                // reused only if it was created to verify.
                pinFragment = PinFragment.newInstance(101);
            }

            // The listener is set on every call, a reused instance included, so the PIN result
            // reaches this fragment through VerifyCallback.
            pinFragment.listener = createVerifyListener();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace swaps out whatever fragment holds vault_frame; the "pin" tag names the PIN
            // screen in the child manager.
            transaction.replace(2131296866, pinFragment, "pin");
            transaction.commit();
        } else {
            setupRecyclerView();
        }
    }

    /**
     * Wraps this fragment in the callback the PIN screen invokes after a verify attempt.
     */
    public final PinFragment.PinCallback createVerifyListener() {
        return new VerifyCallback(this);
    }

    /**
     * Wraps this fragment in the callback the PIN screen invokes after the lock is first set up.
     */
    public final PinFragment.PinCallback createSetupListener() {
        return new SetupCallback(this);
    }

    /**
     * With no active mode it only clears the flag; the reference is dropped so the next selection
     * starts a fresh mode.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }

        actionModeActive = false;
    }

    /**
     * Each call installs a new adapter and observes the albums in place of the previous call's
     * observer; the banner is added to adContainer only while it holds none.
     */
    public final void setupRecyclerView() {
        // Reads the orientation on each call, so rebuilding after a rotation changes the column
        // count.
        mRecyclerView.setNumColumns(this.getSpanCount());
        adapter = new AlbumAdapter(this, this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnScrollListener(new ScrollListener());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new BookmarkItemAnimator());
        add.setOnClickListener(this);

        // The animator installed above is a BookmarkItemAnimator, so change animations are turned
        // off; with the zero change duration below, notifyDataSetChanged redraws cells without a
        // cross-fade.
        RecyclerView.ItemAnimator animator;
        {
            animator = mRecyclerView.getItemAnimator();
            if (animator instanceof BookmarkItemAnimator) {
                ((BookmarkItemAnimator) animator).setSupportsChangeAnimations(false);
            }

        }

        mRecyclerView.getItemAnimator().setChangeDuration(0L);
        add.setVisibility(View.VISIBLE);
        add.bringToFront();
        Logger.forTag(logTag).debug("configureViewModel: gettting locked files");
        // Dropping the old observers keeps a single observer updating the grid however many times
        // this runs.
        if (albums != null) {
            albums.removeObservers(getViewLifecycleOwner());
        }
        albums = viewModel.getAlbums();
        // Flattens every album's items into one list. Albums with 3 and 0 items give 3 cells and
        // show the grid; no albums, or only empty ones, show the empty panel.
        albums.observe(getViewLifecycleOwner(), albums -> {
            Logger.forTag(logTag).debug("configureViewModel: files " + albums);
            Logger.forTag(logTag).debug("configureViewModel: showing recycler");
            List files = new ArrayList();
            for (AlbumSummary al : albums) {
                files.addAll(al.items);
            }
            // Both branches hide vault_frame and keep the add button visible and in front of the
            // grid or the empty panel.
            if (files.size() > 0) {
                Logger.forTag(logTag).debug("configureViewModel: items " + files.size());
                mRecyclerView.setVisibility(View.VISIBLE);
                vault_frame.setVisibility(View.GONE);
                empty.setVisibility(View.GONE);
                adapter.setItems(files);
                adapter.notifyDataSetChanged();
                mRecyclerView.bringToFront();
                add.setVisibility(View.VISIBLE);
                add.bringToFront();
            } else {
                Logger.forTag(logTag).debug("configureViewModel: loadAlbums() files were null or empty");
                Logger.forTag(logTag).debug("configureViewModel: lock setup was done 2");
                vault_frame.setVisibility(View.GONE);
                vault_frame.setVisibility(View.GONE);
                emptyImage.setImageResource(2131231019);
                emptyText.setText(2131755040);
                emptyImage.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                empty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
                add.bringToFront();
                Logger.forTag(logTag).debug("configureViewModel: add visible " + (add.getVisibility() == View.VISIBLE));
            }
        });
        add.setVisibility(View.VISIBLE);
        add.bringToFront();
        // A banner is already present, so later calls stop here once the grid is set.
        if (adContainer.getChildCount() > 0) {
            return;
        }
        MobileAds.initialize(getActivity().getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView adView = new AdView(getActivity());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest;
        // With non-personalized consent only, the network extra "npa" = "1" asks the AdMob adapter
        // for non-personalized ads.
        if (ConsentManager.getInstance().getConsentInfo().getConsentStatus() == GDPRConsent.NON_PERSONAL_CONSENT_ONLY) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        } else {
            adRequest = new AdRequest.Builder().addTestDevice(TestDeviceIds.DEVICE_ID).build();
        }
        adView.setAdListener(new VaultAdListener(this));

        adContainer.addView(adView);
        adView.loadAd(adRequest);
    }

    /**
     * Acts only when at least one item is selected; the title joins the count and a string, e.g. 3
     * selected gives "3 " plus that text.
     */
    public final void startActionMode() {
        int selectedCount = adapter.getSelectedCount();
        if (selectedCount > 0) {
            actionModeActive = true;
            if (actionMode == null) {
                actionMode = ((AppCompatActivity) getActivity())
                        .startSupportActionMode(actionModeCallback);
            }

            ActionMode mode = actionMode;
            if (mode != null) {
                if (adapter == null) {
                } else {
                    mode.setTitle(adapter.getSelectedCount() + " " + getResources().getString(2131755395));
                }
            }
        }

    }

    /**
     * Does nothing before setupRecyclerView has created an adapter; otherwise it clears the
     * selection, redraws and ends the mode.
     */
    public void resetSelection() {
        if (adapter != null) {
            adapter.inSelectionMode=(false);
            adapter.clearSelection();
            adapter.notifyDataSetChanged();
            finishActionMode();
        }
    }

    /**
     * Order matters: the view model and its observer come first, then the setup flag, the
     * child-fragment cleanup, the verification reset and the state refresh.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        setupViewModel();
        Logger.forTag(logTag).debug("onActivityCreated: ");
        isSetupDone = AppPreferences.getInstance().getBoolean("prefsIsLockedModified", false);
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment pinHost = fragmentManager.findFragmentById(2131296866);
        if (pinHost != null) {
            Logger.forTag(logTag).debug("onActivityCreated: fragment removed");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(pinHost);
            transaction.commit();
        }

        List fragments;
        // Every child found here, the PIN host included, is removed in its own transaction, so the
        // state is rebuilt from an empty vault_frame.
        fragments = fragmentManager.getFragments();

        // Remove every child fragment left over from an earlier state
        {
            FragmentTransaction removal;
            for (Object child : fragments) {
                if (child != null) {
                    removal = fragmentManager.beginTransaction();
                    removal.remove((Fragment) child);
                    removal.commit();
                }
            }
        }

        // Forces the verify step on every activity creation, even when the lock is already set up.
        isVerified = false;
        refreshVaultState();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.start) {
            vault_frame.setVisibility(View.VISIBLE);
            setup.setVisibility(View.GONE);
            // An existing pinFragment, possibly one created with 101, is kept as is; only its
            // listener changes below.
            if (pinFragment == null) {
                pinFragment = PinFragment.newInstance(102);
            } else {
                Logger.forTag(logTag).debug("onClick: in setup using restored fragment");
            }

            pinFragment.listener = this.createSetupListener();
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            transaction.replace(2131296866, pinFragment, "pin");
            transaction.commit();
        } else if (id == 2131296331) {
            Logger.forTag(logTag).debug("onClick: add_fab");
            Logger.forTag(logTag).debug("onClick: mail " + AppPreferences.getInstance().getString("prefsPrimaryEmailId", ""));
            String[] strings = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            Logger.forTag(logTag).debug("onClick: " + EasyPermissions.hasPermissions(getActivity(), strings));
            // With no stored email the tap only shows the email dialog; the user must tap again
            // after saving one.
            if (AppPreferences.getInstance().getString("prefsPrimaryEmailId", "").equals("")) {
                checkPrimaryEmail();
            } else if (requestStoragePermission(103)) {
                if (!isServiceRunning(VaultIntentService.class)) {
                    // Launched from the activity, so result code 103 goes to the activity's
                    // onActivityResult; the extra "video" is true.
                    getActivity().startActivityForResult(
                            new Intent(getActivity(), SelectMultipleImagesActivity.class).putExtra("video", true),
                            103);
                } else {
                    Snackbar.make(mRecyclerView, 2131755255, Snackbar.LENGTH_SHORT).show();
                }
            } else {
                Logger.forTag(logTag).debug("onClick: add_fab");
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.forTag(logTag).debug("onCreate: ");
    }

    /**
     * Inflates and binds the layout, installs the toolbar as the action bar, wires both buttons
     * and starts observing connectionState.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131492949, container, false);
        ButterKnife.bind(this, rootView);
        ((AppCompatActivity) getActivity()).setSupportActionBar(rootView.findViewById(R.id.toolbar));
        (rootView.findViewById(2131296341)).setBackground(getResources().getDrawable(2131231066));
        start.setClickable(true);
        start.setOnClickListener(this);
        add.setClickable(true);
        add.setOnClickListener(this);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(2131755440);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowCustomEnabled(false);
        }

        viewModel = ViewModelProviders
                .of(getActivity(), viewModelFactory)
                .get(BookmarkViewModel.class);
        // "COMPLETE" ends busy mode, ends any selection, stamps timestampLiveData with the current
        // time, re-reads the setup flag and refreshes the state; any other non-null text becomes
        // the shimmer message.
        viewModel.connectionState.observe(getViewLifecycleOwner(), (String state) -> {
            if (state != null) {
                Logger.forTag(logTag).debug("ConnectionLiveData: message " + state);
                if (state.equals("COMPLETE")) {
                    isShimmerVisible = false;
                    shimmer.setVisibility(View.GONE);
                    finishActionMode();
                    viewModel.timestampLiveData.setValue(System.currentTimeMillis());
                    isSetupDone = AppPreferences.getInstance().getBoolean("prefsIsLockedModified", false);
                    refreshVaultState();
                } else {
                    isShimmerVisible = true;
                    message.setText(state);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmerAnimation();
                    shimmer.bringToFront();
                }
            }

        });
        // When the service is already running as the view is built, the overlay shows with a fixed
        // message before any connectionState update arrives.
        if (this.isServiceRunning(VaultIntentService.class)) {
            isShimmerVisible = true;
            message.setText(DownloadApp.getAppContext().getResources().getString(2131755044));
            shimmer.setVisibility(View.VISIBLE);

            shimmer.startShimmerAnimation();
            shimmer.bringToFront();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.forTag(logTag).debug("onDestroyView: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.forTag(logTag).debug("onPause: ");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static ActionMode getActionMode(VaultFragment vaultFragment) {
        return vaultFragment.actionMode;
    }

    /**
     * Returns the value it assigned.
     */
    public static boolean setVerified(VaultFragment vaultFragment, boolean verified) {
        return vaultFragment.isVerified = verified;
    }

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return this.supportFragmentInjector;
    }

    /**
     * While busy the adapter's selection is cleared and redrawn, so a tap during an operation
     * leaves nothing selected.
     */
    @Override
    public void onItemSelected(MediaItem item) {
        if (!isShimmerVisible) {
            startActionMode();
        } else {
            adapter.inSelectionMode = false;
            adapter.selectedPositions.clear();
            adapter.notifyDataSetChanged();
            Snackbar.make(mRecyclerView, 2131755255, Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Busy mode while the selected items are deleted: the shimmer shows and item actions wait.
     */
    public void showLoading() {
        isShimmerVisible = true;
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmerAnimation();
        shimmer.bringToFront();
    }

    /**
     * Clears the busy flag so item actions work again.
     */
    public void hideLoading() {
        isShimmerVisible = false;
        shimmer.setVisibility(View.GONE);
    }

    /**
     * The deleted rows leave the grid through the albums' live query; this ends the selection.
     */
    public void refreshList() {
        resetSelection();
    }

    /**
     * Names the unhide confirmation (UnlockAlbumClickListener) calls: the selection ends and the
     * screen is rebuilt from the albums.
     */
    public void finishSelection() {
        finishActionMode();
    }

    /**
     * Runs the full state selection again, which rebuilds the grid when verified.
     */
    public void reloadAlbums() {
        refreshVaultState();
    }

    /**
     * With no adapter yet there is nothing to redraw.
     */
    public void updateViews() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void shareFiles(List<String> filePaths) {
        ArrayList uris = new ArrayList();

        for (String filePath : filePaths) {
            uris.add(FileProviderHelper.getUriForFile(new File(filePath)));
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
        shareIntent.putExtra("android.intent.extra.TEXT", getString(2131755404) + " http://play.google.com/store/apps/details?id=" + DownloadApp.getAppContext().getPackageName());
        shareIntent.setType("image/*");
        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.startActivity(Intent.createChooser(shareIntent, getString(2131755398)));
    }

    // Asks for write access to storage; returns true only if it is already granted
    public boolean requestStoragePermission(int requestCode) {
        // A detached fragment has no activity, so it returns false without requesting anything.
        if (getActivity() != null) {
            int writeState = ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
            List<String> missing = new ArrayList<>();
            if (writeState != PackageManager.PERMISSION_GRANTED) {
                missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(getActivity(), missing.toArray(new String[missing.size()]), requestCode);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Removing the last selected item leaves selection mode and ends the action mode; otherwise it
     * makes sure a mode exists and updates its count title.
     */
    @Override
    public void onItemDeselected(MediaItem item) {
        if (adapter.selectedPositions.size() == 0) {
            adapter.inSelectionMode = false;
            actionModeActive = false;
            finishActionMode();
        } else {
            if (actionMode == null) {
                actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
            }

            ActionMode mode = actionMode;
            if (mode != null) {
                mode.setTitle(adapter.getSelectedCount() + " " + getResources().getString(2131755395));
            }
        }

    }

    /**
     * Compares fully qualified class names against every running service the ActivityManager
     * reports; a match means an operation is still in progress.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) DownloadApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
