/*
 * Shows the image or video files of one folder as a thumbnail grid and returns the absolute paths
 * the user picked. onCreate reads the folder from an ImageItem extra and lists it with a filter
 * chosen by the video flag. It sorts that array in place and hands it to SelectImageAdapter, while
 * a Glide preloader fetches upcoming thumbnails from the same array. Each cell's clicks go to a
 * SelectImageClickListener that is given the holder and the adapter. The confirm button puts the
 * selected paths in the result intent and finishes; selection mode is reflected by an ActionMode
 * and the footer's visibility.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.google.android.material.button.MaterialButton;
import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.vault.view.AutoFitRecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.FileComparator;
import unnamed.ImageFileFilter;
import unnamed.ImageSelectionTracker;
import unnamed.SelectImageClickListener;
import unnamed.SelectionActionModeCallback;
import unnamed.VideoFileFilter;
import unnamed.ViewHolderAdapter;
import unnamed.Logger;

public class SelectImageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    public AutoFitRecyclerView mRecyclerView;
    @BindView(R.id.footerView)
    public RelativeLayout footerView;
    @BindView(R.id.card_view)
    public MaterialButton mCardView;

    /**
     * Created once with this activity and reused each time toggleSelectionMode starts an action
     * mode.
     */
    public final ActionMode.Callback actionModeCallback = new SelectionActionModeCallback(this);
    /**
     * Non-null only while an action mode is showing; finishActionMode and toggleSelectionMode
     * reset it to null after finishing it.
     */
    public ActionMode actionMode = null;

    public boolean multiSelect = false;
    public Menu menu = null;
    /**
     * Stays null when no ImageItem extra arrives or the folder cannot be listed. After onCreate it
     * holds the sorted order.
     */
    public File[] imageFiles;

    public SelectImageAdapter adapter;

    /**
     * Thumbnail size in pixels, shared by the preloader and by the override in onBindViewHolder.
     */
    public final int thumbWidth = 150;
    public final int thumbHeight = 150;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.select_images_activity);
        ButterKnife.bind(this);
        setToolbar(mToolbar);
        applyTransparentStatusBar(this);
        SelectMultipleImagesActivity.ImageItem item = getIntent().getParcelableExtra("imageItem");
        boolean isVideo = getIntent().getBooleanExtra("video", false);
        // Without the extra nothing is set up: there is no title and no adapter, and the grid
        // stays empty.
        if (item != null) {
            setActionBarTitle(true, item.name);

            // listFiles gives null if the path is not a readable directory, which later yields an
            // empty grid.
            imageFiles = new File(item.path)
                    .listFiles(isVideo ? new VideoFileFilter() : new ImageFileFilter());
            FixedPreloadSizeProvider sizeProvider = new FixedPreloadSizeProvider<>(thumbWidth, thumbHeight);
            PreloadProvider modelProvider = new PreloadProvider();
            // As the list scrolls, requests for up to 10 items beyond the visible ones are
            // started.
            RecyclerViewPreloader preloader =
                    new RecyclerViewPreloader<>(Glide.with(this), modelProvider, sizeProvider, 10);

            mRecyclerView.addOnScrollListener(preloader);
            mRecyclerView.setNumColumns(getColumnCount());
            // sortFiles also sorts imageFiles itself, so index 4 in the adapter and index 4 in
            // PreloadProvider name the same file.
            adapter = new SelectImageAdapter(this, sortFiles(imageFiles));

            mRecyclerView.setAdapter(adapter);

        }
    }

    // Supplies the files and thumbnail requests preloaded while scrolling.
    class PreloadProvider implements ListPreloader.PreloadModelProvider {

        public PreloadProvider() {
        }

        @Override
        public List<File> getPreloadItems(int position) {
            File file = imageFiles[position];
            // A file deleted since listing yields an empty list, so nothing is preloaded for that
            // cell.
            if (!file.exists()) {
                return Collections.emptyList();
            }
            return Collections.singletonList(file);
        }

        @Override
        public RequestBuilder<?> getPreloadRequestBuilder(Object o) {
            // Uses the same 150 by 150 override as the grid cells.
            return Glide.with(SelectImageActivity.this).load((File) o).override(thumbWidth, thumbHeight);
        }
    }

    /**
     * Landscape gives 5 columns; any other orientation, including undefined, falls through to 3.
     */
    public final int getColumnCount() {
        int col = 0;
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                col = 5;
                break;
            default:
                col = 3;
        }
        return col;
    }


    public static class SelectImageAdapter extends ViewHolderAdapter {

        public File[] files;
        public LayoutInflater inflater;
        /**
         * Held weakly so the adapter does not keep a finished activity alive.
         */
        public WeakReference<SelectImageActivity> activityRef;
        public ImageSelectionTracker selectionTracker;
        public boolean selectAll = false;

        public class SelectImageViewHolder extends RecyclerView.ViewHolder {
            public final SelectImageAdapter outer = SelectImageAdapter.this;
            @BindView(R.id.iv_avatar)
            public ImageView image;
            @BindView(R.id.select_view)
            public ImageView selectView;
            @BindView(R.id.base)
            public RelativeLayout base;

            public SelectImageViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Each holder gets a new listener, given both the holder and the adapter.
                itemView.setOnClickListener(new SelectImageClickListener(this, SelectImageAdapter.this));
            }
        }

        public SelectImageAdapter(SelectImageActivity activity, File[] files) {
            activityRef = new WeakReference<>(activity);
            this.files = files;
            // The inflater is taken once, from the activity as it is at construction.
            inflater = LayoutInflater.from(activityRef.get());
            selectionTracker = new ImageSelectionTracker();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new SelectImageViewHolder(inflater.inflate(R.layout.select_items_layout, parent, false));
        }


        public List<String> getSelectedPaths() {
            List<String> imagePaths = new ArrayList<>();

            // Each selected position comes back as a Long and is narrowed to an int index into
            // files. The selection is copied first, so the loop reads a snapshot.
            for (Long pos: new ArrayList<>(selectionTracker.getSelected())) {
                imagePaths.add(getFile(pos.intValue()).getAbsolutePath());
            }
            return imagePaths;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SelectImageViewHolder holder = (SelectImageViewHolder) viewHolder;

            File file = getFile(position);

            // Missing files are skipped entirely, so a recycled holder keeps the image and check
            // state it last showed.
            if (file != null && file.exists()) {

                Glide.with(activityRef.get()).load(file).thumbnail(0.1f).override(activityRef.get().thumbWidth, activityRef.get().thumbHeight).apply(RequestOptions.placeholderOf(R.drawable.ic_mysave_icon).centerCrop())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.image);


                // Selected cells show the check overlay and shrink the picture by 30 pixels on
                // each side. Unselected cells reset both, which matters because holders are
                // reused.
                if (selectionTracker.isSelected(position)) {
                    holder.selectView.setVisibility(View.VISIBLE);
                    holder.image.setPadding(30, 30, 30, 30);
                } else {
                    holder.selectView.setVisibility(View.GONE);
                    holder.image.setPadding(0, 0, 0, 0);
                }
            }

        }

        public static boolean isSelectAll(SelectImageAdapter adapter) {
            return adapter.selectAll;
        }

        public static WeakReference<SelectImageActivity> getActivityRef(SelectImageAdapter adapter) {
            return adapter.activityRef;
        }

        public static ImageSelectionTracker getSelectionTracker(SelectImageAdapter adapter) {
            return adapter.selectionTracker;
        }

        public static File[] getFiles(SelectImageAdapter adapter) {
            return adapter.files;
        }

        public File getFile(int position) {
            // Null files give null, which onBindViewHolder skips; a position outside the array
            // throws.
            return files != null ? files[position] : null;
        }


        @Override
        public int getItemCount() {
            // The count is zero when the folder could not be listed.
            return files != null ? files.length : 0;
        }
    }

    /**
     * Does nothing outside action mode.
     */
    public void setActionModeTitle(String title) {
        if (actionMode != null) {
            actionMode.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.card_view) {
            // getSelectedPaths builds a new ArrayList on each call, so the size test decides the
            // branch and the cast below holds.
            if (adapter.getSelectedPaths() != null && adapter.getSelectedPaths().size() != 0) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selectedImages", (ArrayList<String>) adapter.getSelectedPaths());
                // The caller receives RESULT_OK with the paths under the selectedImages key. If
                // nothing is picked, a toast shows and the activity stays open.
                setResult(RESULT_OK, intent);
                finish();
            } else Toast.makeText(this, R.string.str_no_image_selected, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Arrays.asList writes through, so the passed array is sorted in place as well. The returned
     * array is a copy in the same order. A folder that could not be listed (null) stays null, which
     * the adapter shows as no items.
     */
    public final File[] sortFiles(File[] files) {
        if (files == null) {
            return null;
        }
        List<File> fileList = Arrays.asList(files);
        Collections.sort(fileList, new FileComparator(this));
        return fileList.toArray(new File[fileList.size()]);
    }

    /**
     * Clearing the field lets the next toggleSelectionMode start a new action mode.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }

    }


    public void toggleSelectionMode() {
        if (adapter.getItemCount() > 0) {
            // Runs only with at least one item. Each call flips selectAll, then either ends the
            // active mode or shows the footer and starts a mode titled 1 Selected. Ending the mode
            // here leaves the footer visible; clearSelection is what hides it.
            adapter.selectAll = !adapter.selectAll;

            if (actionMode != null) {
                actionMode.finish();
                actionMode = null;
            } else {
                footerView.setVisibility(View.VISIBLE);
                actionMode = startSupportActionMode(actionModeCallback);
                setActionModeTitle("1 Selected");
            }

        }
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.selectAll = false;
            finishActionMode();
            // Empties the selection and rebinds all cells so their overlays and padding reset,
            // then hides the footer.
            adapter.selectionTracker.clear();
            adapter.notifyDataSetChanged();
            footerView.setVisibility(View.GONE);
            Logger.tag(BaseActivity.TAG).d("updateView: View updated");
        }

    }

    public void updateMenuTitle(boolean multiSelect) {
        // When no menu has been stored, neither the item title nor the multiSelect field changes.
        // true shows the use_multiselect title and false shows single_select.
        if (menu != null) {
            MenuItem multi = menu.findItem(R.id.multiselect);
            if (multiSelect) {
                multi.setTitle(getString(R.string.use_multiselect));
                this.multiSelect = true;
            } else {
                multi.setTitle(getString(R.string.single_select));
                this.multiSelect = false;
            }
        }
    }
}
