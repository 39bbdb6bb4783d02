/*
 * Hosts the media grid. onCreateView inflates the layout, binds its views, and attaches a grid
 * layout manager, the image adapter and a scroll listener to the list. Once the activity exists,
 * injection runs, and then the view model is obtained from the factory, loaded and observed, but
 * only when the fragment was given arguments. The fragment also serves as the adapter's selection
 * listener and as a click listener.
 */
package com.video.downloader.allvideodownloader.vault.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.video.downloader.allvideodownloader.vault.adapter.ImageAdapter;
import com.video.downloader.allvideodownloader.vault.helper.MGridLayoutManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import unnamed.RecyclerScrollListener;
import unnamed.BookmarkViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import dagger.android.support.AndroidSupportInjection;
import unnamed.BreakItemDao;
import unnamed.BaseFragment;
import unnamed.MediaItem;
import unnamed.Logger;

public class ImagesFragment extends BaseFragment implements View.OnClickListener, ImageAdapter.SelectionListener {
    public ImageAdapter imageAdapter;
    public Executor executor;
    public BreakItemDao dataHelper;
    @BindView(com.video.downloader.allvideodownloader.R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.title)
    public TextView title;
    public BookmarkViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;
    public String tag = ImagesFragment.class.getSimpleName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: initDependencies runs first because configureViewModel passes
        // viewModelFactory to ViewModelProviders.
        initDependencies();
        configureViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle instance) {
        View root = inflater.inflate(com.video.downloader.allvideodownloader.R.layout.content_fragment_default, parentView, false);
        // Binding must come before the setup below, since mRecyclerView is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, root);
        this.mRecyclerView.removeAllViews();
        // Any existing child views and layout manager are dropped before the new grid manager is
        // set.
        this.mRecyclerView.setLayoutManager(null);
        MGridLayoutManager gridLayoutManager = new MGridLayoutManager(getContext());
        this.mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the activity through a weak reference and this fragment as its
        // selection listener, so picks in the grid are reported to onItemSelected and
        // onItemDeselected below.
        imageAdapter = new ImageAdapter(new WeakReference<>(getActivity()), this);
        mRecyclerView.setAdapter(imageAdapter);
        this.mRecyclerView.setOnScrollListener(new RecyclerScrollListener());
        // Nested scrolling is off, so the list does not pass its scrolls on to a nested-scrolling
        // parent.
        this.mRecyclerView.setNestedScrollingEnabled(false);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    public final void configureViewModel() {
        // Without arguments, the view model is never created, loaded or observed.
        if (getArguments() != null) {
            getArguments().getInt("album_type");
            Logger.tag(this.tag).log("configureViewModel: called in mainFragment", new Object[0]);
            this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(BookmarkViewModel.class);
            this.viewModel.load();
            // The observer is tied to this fragment's lifecycle, so it receives updates only while
            // the fragment is active.
            this.viewModel.getData().observe(this, resource -> {
            });
        }
    }

    public final void initDependencies() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onItemSelected(MediaItem item) {

    }

    @Override
    public void onItemDeselected(MediaItem item) {

    }
}
