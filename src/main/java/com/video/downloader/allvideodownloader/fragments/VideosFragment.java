/*
 * Shows a grid of local video files behind a storage-permission check, plus a banner ad in
 * adViewContainer. onAttach injects dependencies, and onCreate retains the instance across
 * configuration changes. onCreateView inflates and binds the layout, then loads a banner whose
 * request depends on the stored consent state. onActivityCreated gets the activity-scoped
 * BookmarkViewModel, observes storageGranted, and runs checkStoragePermission, which either starts
 * a load through videoLoader or shows a permission panel. showVideos, also reachable through the
 * static showVideosOn, drops paths that no longer exist and installs a new VideoTypeAdapter that
 * draws each file's thumbnail with Glide.
 */
package com.video.downloader.allvideodownloader.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.video.downloader.allvideodownloader.model.SendItem;
import com.video.downloader.allvideodownloader.vault.view.AutoFitRecyclerView;

import dagger.android.support.AndroidSupportInjection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.rm3l.maoni.R;

import unnamed.AdLoadListener;
import unnamed.BookmarkViewModel;
import unnamed.ConsentManager;
import unnamed.Logger;
import unnamed.PermissionClickListener;
import unnamed.TestDeviceIds;
import unnamed.VideoItemClickListener;
import unnamed.VideoListObserver;
import unnamed.VideosLoadObserver;

import pub.devrel.easypermissions.EasyPermissions;

public class VideosFragment extends Fragment {
    public final String fragmentName = "displayFragment";
    public ViewModelProvider.Factory viewModelFactory;
    @BindView(R.id.recycler)
    public AutoFitRecyclerView recycler;
    public String tag = VideosFragment.class.getSimpleName();

    public static void showVideosOn(VideosFragment videosFragment,
                                    ArrayList<SendItem> videoPaths) {
        videosFragment.showVideos(videoPaths);
    }

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Replaced by a fresh instance on every showVideos call that finds the recycler bound.
     */
    public VideoTypeAdapter adapter;
    /**
     * Set in onCreateView; checkStoragePermission allows for null, but showVideos uses it whenever
     * recycler is bound.
     */
    public View rootView;
    public BookmarkViewModel viewModel;
    public long lastRefreshTime = 0;

    /**
     * Builds a new list on each call, so callers may change it; entries are lowercase with no
     * leading dot.
     */
    public static ArrayList<String> getSupportedExtensions() {
        ArrayList<String> types = new ArrayList<>();
        types.add("3gp");
        types.add("mp4");
        types.add("webm");
        types.add("mkv");
        return types;
    }


    /**
     * Does nothing while detached. Otherwise it observes the loader in place of an earlier call's
     * observer and starts a load stamped with the current time.
     */
    public void loadVideos() {
        Logger.tag(tag).debug("inside init loader Videos ");

        if (getActivity() != null) {
            viewModel.videoLoader.removeObservers(this);
            viewModel.videoLoader.observe(this,
                    new VideoListObserver(this));
            viewModel.videoLoader.setValue(System.currentTimeMillis());
        }
    }

    public void checkStoragePermission() {

        Logger.tag(tag).debug("Show storage button pressed. Checking permission.");
        // hasPermissions is true only when every permission in this array is granted, so both read
        // and write are needed before a load starts.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            Logger.tag(tag).debug(
                    "storage permission has already been granted. getting videos");
            loadVideos();
        } else {
            // Without a view, nothing is shown and no load starts.
            if (rootView != null) {
                rootView.findViewById(R.id.recycler).setVisibility(View.GONE);
                rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                rootView.findViewById(R.id.permissionRelativeLayout)
                        .setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.setPermission).setClickable(true);

                // PermissionClickListener gets the same array, so the request covers exactly what
                // was checked.
                rootView.findViewById(R.id.setPermission)
                        .setOnClickListener(new PermissionClickListener(this, permissions));
            }
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this instance is shared with other fragments of that
        // activity.
        viewModel = ViewModelProviders.of(getActivity(),
                viewModelFactory)
                .get(BookmarkViewModel.class);

        // Observed with the view lifecycle owner because the view is recreated while the retained
        // fragment instance lives on.
        viewModel.storageGranted.observe(getViewLifecycleOwner(),
                new VideosLoadObserver(this));

        // Runs after viewModel is assigned, because loadVideos reads viewModel.videoLoader.
        checkStoragePermission();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
        Logger.tag(tag).debug("onAttach: ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so fields such as adapter and viewModel are
        // kept while onCreateView runs again for the new view.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_videos, container, false);
        ButterKnife.bind(this, rootView);
        MobileAds.initialize(getActivity()
                        .getApplicationContext(),
                "ca-app-pub-0000000000000000~0000000000");
        rootView.findViewById(R.id.flipper)
                .setBackground(getResources()
                        .getDrawable(R.drawable.light_gradient));
        {

            RelativeLayout adLayout = rootView.findViewById(R.id.adViewContainer);
            adLayout.removeAllViews();
            final AdView adView = new AdView(getActivity());
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdSize(AdSize.SMART_BANNER);
            AdRequest adRequest;

            GDPRConsent consent =
                    ConsentManager.getInstance()
                            .getConsentState().getConsent();
            // Non-personalized-only consent sends an extras bundle with npa set to "1" for
            // AdMobAdapter; any other consent state builds a request that adds the test device id
            // instead.
            if (consent == GDPRConsent.NON_PERSONAL_CONSENT_ONLY) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,
                        extras).build();

            } else {
                adRequest = new AdRequest.Builder().addTestDevice(TestDeviceIds.DEVICE_ID).build
                        ();
            }
            adView.setAdListener(new AdLoadListener(this, adLayout));
            adLayout.addView(adView);
            adView.loadAd(adRequest);
        }
        return rootView;
    }

    /**
     * Example: portrait gives 3 columns and landscape 5; any orientation value other than
     * landscape counts as 3.
     */
    public final int getColumnCount() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 3;
    }

    /**
     * Synchronized on this fragment, so concurrent calls run one at a time. Keeps only entries
     * whose path exists on disk at call time; for example, 10 paths with 2 deleted files give an
     * 8-item grid.
     */
    public final synchronized void showVideos(ArrayList<SendItem> videoFiles) {
        List<SendItem> files = new CopyOnWriteArrayList<>();

        for (int i = 0; i < videoFiles.size(); i++) {
            SendItem f = videoFiles.get(i);

            File file = new File(f.getPath());

            if (file.exists()) {
                files.add(f);
            }
        }

        // While the recycler is unbound, the filtered list is dropped and nothing changes on
        // screen.
        if (recycler != null) {
            recycler.setNumColumns(getColumnCount());
            adapter = new VideoTypeAdapter(files,
                    getActivity());


            recycler.setAdapter(adapter);
            recycler.setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.permissionRelativeLayout)
                    .setVisibility(View.GONE);
            rootView.findViewById(R.id.progressBar)
                    .setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    public class VideoTypeAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Thumbnails are requested at 150 by 150 pixels whatever the column width.
         */
        public final int thumbWidth = 150;
        public final int thumbHeight = 150;
        public Context context;
        /**
         * The same list the fragment built; the constructor stores the reference without copying.
         */
        public List<SendItem> items;
        public LayoutInflater inflater;

        public VideoTypeAdapter(List<SendItem> videos,
                                Activity context) {
            items = videos;
            this.context = context;
            WindowManager wm =
                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            inflater = LayoutInflater.from(context);

            Display display = wm.getDefaultDisplay();
            display.getSize(new Point());
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_video_item, parent, false);
            return new GridViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                     final int position) {
            // onCreateViewHolder only ever makes GridViewHolder, so this check holds for every
            // bind.
            if (holder instanceof GridViewHolder) {
                final GridViewHolder holderGrid = (GridViewHolder) holder;
                String thumbnail = items.get(position)
                        .getPath();

                File videoFile = new File(thumbnail);

                // A new listener per bind carries the position, so a recycled cell reports the
                // position it was last bound to.
                VideoItemClickListener itemClick =
                        new VideoItemClickListener(this,
                                position);

                holderGrid.image.setClickable(true);

                holderGrid.image.setOnClickListener(itemClick);

                // thumbnail of the video file, with the same drawable as placeholder and error image
                RequestBuilder<Drawable> requestBuilder =
                        Glide.with(context).load(videoFile);

                requestBuilder =
                        requestBuilder.override(thumbWidth,
                                thumbHeight);
                RequestOptions options =
                        RequestOptions.centerCropTransform().placeholder(R.drawable
                                .ic_download_border).error(R.drawable.ic_download_border);

                requestBuilder = requestBuilder.apply(options);


                requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);


                requestBuilder.into(holderGrid.image);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Inner holder whose image field is bound in the constructor, before onBindViewHolder
         * reads it.
         */
        class GridViewHolder
                extends RecyclerView.ViewHolder {

            @BindView(R.id.image)
            public ImageView image;

            public GridViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
