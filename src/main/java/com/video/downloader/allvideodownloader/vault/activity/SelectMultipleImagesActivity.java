/*
 * Lists media folders, either image folders or video folders depending on the launching intent,
 * each row showing the folder name, its file count and a thumbnail. onCreate sets up the list
 * behind a progress view, then checks storage permission, and loadImages runs ImageFolderLoader on
 * an io thread. The result arrives on the main thread in FileAdapter.accept, which stores the list
 * and shows it. Thumbnails are loaded with Glide, and ImageSource preloads them ahead of
 * scrolling. When a child screen returns request 101 with RESULT_OK, its selected paths are passed
 * on as this activity's own result.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.video.downloader.allvideodownloader.vault.helper.MLinearLayoutManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import org.rm3l.maoni.R;

import unnamed.DirectoryNameFilter;
import unnamed.VideoFileFilter;
import unnamed.ImageFolderLoader;
import unnamed.FileItemClickListener;
import unnamed.ImageItemCreator;
import unnamed.ImageFileFilter;
import unnamed.SecurityUtils;
import unnamed.ViewHolderAdapter;

public class SelectMultipleImagesActivity extends BaseActivity {
    public static final String TAG = SelectMultipleImagesActivity.class.getSimpleName();
    /**
     * Thumbnail size in pixels, shared by the preload size provider and the preload request so
     * both use 150x150.
     */
    public final int thumbWidth = 150;
    public final int thumbHeight = 150;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.progressbar)
    public ProgressBar mProgressBar;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    /**
     * scanDirectory adds to imageItems and imageFiles together, one entry per folder, so index i
     * of imageFiles holds the first matching file of folder i.
     */
    public List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Chooses the image or video file filter in scanDirectory and the count label in FileAdapter.
     */
    public boolean imageMode = true;
    public FileAdapter adapter;
    public ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * Subscription of the current folder load. It is handed to SecurityUtils.dispose before a
     * reload and in onDestroy.
     */
    public Disposable disposable;

    public SelectMultipleImagesActivity() {
    }

    // Shows either the progress bar or the list, depending on the given view id.
    public void switchView(int id) {
        // Returns early before the views are bound; mProgressBar is only touched once
        // mRecyclerView is set.
        if (mRecyclerView == null)
            return;
        if (id == R.id.progressbar) {
            mRecyclerView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else if (id == R.id.recyclerview) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with RESULT_OK is handled: the "selectedImages" list is copied into a
        // new result intent and this activity closes, so the chosen paths reach whoever started
        // it.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Intent selectedImagesIntent = new Intent();
            selectedImagesIntent.putStringArrayListExtra("selectedImages", data.getStringArrayListExtra("selectedImages"));
            setResult(RESULT_OK, selectedImagesIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492900);
        ButterKnife.bind(this);
        // The "video" extra defaults to false, so a launch without it lists image folders.
        imageMode = !getIntent().getBooleanExtra("video", false);
        setToolbar(mToolbar);
        applyTransparentStatusBar(this);
        // The progress bar stays up until the adapter receives the folder list in accept().
        switchView(R.id.progressbar);
        if (imageMode) {
            setActionBarTitle(true, 2131755391);
        }
        // Preloading asks ImageSource for files up to ten positions ahead and loads them at the
        // fixed 150x150 size while the list scrolls.
        FixedPreloadSizeProvider<File> fixedPreloadSizeProvider = new FixedPreloadSizeProvider<>(thumbWidth, thumbHeight);
        ImageSource imageSource = new ImageSource();
        RecyclerViewPreloader<File> preloader = new RecyclerViewPreloader<>(Glide.with(this), imageSource, fixedPreloadSizeProvider, 10);
        mRecyclerView.addOnScrollListener(preloader);
        mRecyclerView.setLayoutManager(new MLinearLayoutManager(this));
        // The adapter must exist before loadImages runs, because loadImages subscribes it as the
        // result consumer.
        adapter = new FileAdapter(this);
        mRecyclerView.setAdapter(adapter);

        String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With both storage permissions held the load starts at once. Otherwise a request with
        // code 1765 is made, and loading waits for onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, permission)) {
            loadImages();
        } else {
            PermissionRequest.Builder builder = new PermissionRequest.Builder(this, 1765, permission)
                    .setRationale(2131755414)
                    .setPositiveButtonText(2131755345)
                    .setNegativeButtonText(2131755125)
                    .setTheme(2131820809);

            EasyPermissions.requestPermissions(builder.build());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1765 is the storage request of onCreate; the folders load once it is granted.
        if (requestCode == 1765 && EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            loadImages();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SecurityUtils.dispose(disposable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button takes the same path as the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadImages() {
        // Any earlier subscription is passed to SecurityUtils.dispose before the field is overwritten,
        // so a repeated load never drops hold of the previous one.
        SecurityUtils.dispose(disposable);
        // The list from ImageFolderLoader arrives in adapter.accept, which replaces the rows and
        // leaves the progress view.
        disposable = Single.fromCallable(new ImageFolderLoader(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter);

    }

    // Recursively collects folders that contain matching media files, skipping ".nomedia" folders.
    public void scanDirectory(File root) {
        // Only entries accepted by DirectoryNameFilter are listed; a null or empty listing ends
        // this branch of the recursion.
        String[] files = root.list(new DirectoryNameFilter());
        if (files != null && files.length > 0) {
            for (String file : files) {
                File rootFile = new File(root.getPath(), file);
                if (rootFile.isDirectory()) {
                    // The continue also skips the recursive call, so a folder holding .nomedia
                    // hides its whole subtree.
                    if (new File(rootFile, ".nomedia").exists())
                        continue;
                    String[] listOfFiles = rootFile.list(imageMode ? new ImageFileFilter() : new VideoFileFilter());
                    if (listOfFiles != null && listOfFiles.length > 0) {
                        // A folder with 12 matching files gives an item with count 12, and the
                        // first listed file becomes its thumbnail. The recursion below still
                        // descends into that folder.
                        imageItems.add(new ImageItem(rootFile.getName(), rootFile.getPath(), listOfFiles.length, new File(rootFile.getPath(), listOfFiles[0]).getPath()));
                        imageFiles.add(new File(rootFile.getPath(), listOfFiles[0]));
                    }
                    scanDirectory(rootFile);
                }
            }
        }
    }

    /**
     * Row adapter that is also the Rx consumer of the loaded folder list. It holds the activity
     * only through a weak reference.
     */
    public static class FileAdapter extends ViewHolderAdapter implements Consumer<List<ImageItem>> {
        public WeakReference<SelectMultipleImagesActivity> activityRef;
        public LayoutInflater inflater;
        public List<ImageItem> items;
        public String mediaLabel;


        public FileAdapter(SelectMultipleImagesActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
            this.inflater = LayoutInflater.from(activityRef.get());
            // The count label is picked once, from imageMode at construction time.
            this.mediaLabel = activity.getString(activity.imageMode ? 2131755168 : 2131755442);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FileViewHolder(inflater.inflate(2131493017, parent, false));
        }

        /**
         * Returns null before any list has arrived. getItemCount() reports 0 rows in that state.
         */
        public ImageItem getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        /**
         * Runs on the main thread with the loader's result (see loadImages). It replaces the whole
         * list, leaves the progress view and redraws every row.
         */
        @Override
        public void accept(List<ImageItem> items) {
            this.items = items;
            if (!items.isEmpty()) {
                activityRef.get().switchView(R.id.recyclerview);
            } else {
                activityRef.get().switchView(R.id.recyclerview);
                // An empty result still shows the empty list, plus a short toast.
                Toast.makeText(activityRef.get(), 2131755327, Toast.LENGTH_SHORT).show();
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            ImageItem item = getItem(position);
            // Rows are bound only after a list has arrived; before that getItemCount reports 0
            // anyway.
            if (item != null) {
                fileViewHolder.name.setText(item.name);
                // Glide first shows a 10% size thumbnail and a placeholder until the file loads,
                // and it caches only the decoded resource on disk.
                RequestBuilder glideRequestBuilder = Glide.with(fileViewHolder.image).load(new File(item.thumbnailPath)).thumbnail(.1f).apply(RequestOptions.placeholderOf(2131231021)).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                glideRequestBuilder.into(fileViewHolder.image);
                // For a count of 12 the text is "12", a space, then mediaLabel.
                String fileCount = item.count + " " + mediaLabel;
                fileViewHolder.count.setText(fileCount);

            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public class FileViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.name)
            public TextView name;
            @BindView(R.id.count)
            public TextView count;
            @BindView(R.id.image)
            public ImageView image;

            public FileViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // A click on any row goes to a FileItemClickListener that is given this holder and
                // its adapter.
                itemView.setOnClickListener(new FileItemClickListener(this, FileAdapter.this));
            }
        }
    }

    /**
     * Parcelable summary of one media folder: display name, folder path, number of matching files
     * and the path of its thumbnail file.
     */
    public static class ImageItem implements Parcelable {
        public String name;
        public String path;
        public String thumbnailPath;
        public int count;

        public ImageItem(String name, String path, int count, String thumbnailPath) {
            this.name = name;
            this.path = path;
            this.count = count;
            this.thumbnailPath = thumbnailPath;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (name, path, count, thumbnailPath) must match the read order in
            // ImageItem(Parcel); changing only one side mixes up the fields.
            dest.writeString(this.name);
            dest.writeString(this.path);
            dest.writeInt(this.count);
            dest.writeString(this.thumbnailPath);
        }

        public ImageItem(Parcel in) {
            this.name = in.readString();
            this.path = in.readString();
            this.count = in.readInt();
            this.thumbnailPath = in.readString();
        }

        public static final Parcelable.Creator<ImageItem> CREATOR = new ImageItemCreator();
    }

    // Supplies the folder thumbnails to preload while the list scrolls.
    class ImageSource implements ListPreloader.PreloadModelProvider {
        public ImageSource() {
        }

        @Override
        public List<File> getPreloadItems(int position) {
            File file = imageFiles.get(position);
            // A file that no longer exists yields no preload for that position rather than a
            // request for a missing file.
            if (!file.exists()) {
                return Collections.emptyList();
            } else{
                return Collections.singletonList(file);
            }
        }

        @Override
        public RequestBuilder<?> getPreloadRequestBuilder(Object o) {
            // The override size matches the FixedPreloadSizeProvider created in onCreate.
            return Glide.with(SelectMultipleImagesActivity.this)
                    .load((File) o)
                    .override(thumbWidth, thumbHeight);
        }
    }
}
