/*
 * Shows the items of a vault album as swipeable full-screen pages with rotate, delete, share and
 * restore actions. onCreate binds views, runs ActivityHelper.inject and reads the start position
 * and album id from the intent, then observeItems subscribes to BookmarkViewModel; each item list
 * it delivers rebuilds the ViewPager through setupViewPager and resets the per-page rotation list.
 * ImagePagerAdapter inflates one tagged page per item, and onClick finds the current page by that
 * tag to rotate it, or acts on the adapter's current MediaItem. showControls and onPostCreate
 * schedule runnables on the two static handlers to time the toolbar and bottom bar.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import io.reactivex.disposables.Disposable;

import org.rm3l.maoni.R;

import unnamed.ActivityHelper;
import unnamed.BookmarkViewModel;
import unnamed.BreakItemDao;
import unnamed.CancelClickListener;
import unnamed.DeleteClickListener;
import unnamed.DismissClickListener;
import unnamed.FileCrypto;
import unnamed.ImageLoader;
import unnamed.ImagePagerRunnable;
import unnamed.MediaItem;
import unnamed.MediaTypes;
import unnamed.PageChangeListener;
import unnamed.SecurityUtils;
import unnamed.ShowBarsRunnable;
import unnamed.UnlockImageClickListener;
import unnamed.DialogOwner;
import unnamed.Logger;

public class ImagePagerActivity extends BaseActivity implements View.OnClickListener, DialogOwner {
    public static final String TAG = ImagePagerActivity.class.getSimpleName();
    /**
     * Both handlers are static, so they are shared by every instance of this activity;
     * showControls posts to hideHandler and onPostCreate posts to showHandler.
     */
    public static final Handler showHandler = new Handler();
    public static final Handler hideHandler = new Handler();
    /**
     * Last angle computed by rotateImage; observeItems also copies it into every slot of rotations
     * when a new list arrives.
     */
    public int rotation = 0;
    public String cachedName = null;
    public ImagePagerAdapter adapter = null;
    public boolean controlsVisible = true;
    public List<MediaItem> items = null;
    /**
     * One rotation angle per item, indexed like the pager; rotateImage reads and writes the slot
     * of the current page, so the list needs at least as many entries as there are pages.
     */
    public List<Integer> rotations = new ArrayList<>();
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.bottom_linear)
    public LinearLayout bottomLayout;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    /**
     * Start index from the intent extra "position"; it is -1 when the extra is absent, which makes
     * observeItems finish the activity.
     */
    public int position;
    public long albumId;
    public BookmarkViewModel viewModel;
    public Disposable subscription;
    public ViewModelProvider.Factory viewModelFactory;
    public BreakItemDao vault;
    public Executor executor;

    /**
     * Pager adapter over a fixed item list; it holds the activity through a WeakReference and
     * creates each page view directly, with the view itself serving as the page key.
     */
    static class ImagePagerAdapter extends PagerAdapter {

        public LayoutInflater inflater;

        public WeakReference<ImagePagerActivity> activityRef;

        public List<MediaItem> items;

        public ImagePagerAdapter(ImagePagerActivity activity, List<MediaItem> items) {

            this.activityRef = new WeakReference<>(activity);
            this.items = items;
            this.inflater = LayoutInflater.from(activityRef.get());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so removing it from the
            // container undoes that call.
            container.removeView((FrameLayout) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public final MediaItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh; the tag "myView" plus the position is how the
            // activity's onClick finds the current page's view, e.g. page 2 is tagged "myView2".
            View view = inflater.inflate(R.layout.item_view_pager_image, container, false);
            final ViewHolder holder = new ViewHolder(view);
            view.setTag("myView" + position);
            MediaItem item = getItem(position);
            // The play overlay appears only for names that MediaTypes treats as video.
            holder.playLayout.setVisibility(MediaTypes.isVideo(item.name) ? View.VISIBLE : View.GONE);
            // Images and videos load from the item with different placeholders, and any other type
            // shows a fixed logo. A load error is only printed, and the page is still added below.
            try {
                if (MediaTypes.isImage(item.name)) {
                    ImageLoader.loadMedia(item, R.drawable.default_album_art, holder.imageView);
                } else if (MediaTypes.isVideo(item.name)) {
                    ImageLoader.loadMedia(item, R.drawable.logo, holder.imageView);
                } else {
                    ImageLoader.loadResource(R.drawable.logo_default, holder.imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity holds because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        /**
         * Binds one page's views and listens for taps on the image and the play icon; only the
         * play icon has a case in onClick, so a tap on the image does nothing here.
         */
        class ViewHolder implements View.OnClickListener {

            @BindView(R.id.image)
            public ImageView imageView;
            @BindView(R.id.play_video_layout)
            public LinearLayout playLayout;
            @BindView(R.id.play_video_icon)
            public ImageView playVideoView;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
                imageView.setOnClickListener(this);
                playVideoView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.play_video_icon:
                        ImagePagerActivity activity = activityRef.get();
                        // The item is taken from the pager's current index, not from this holder,
                        // and only its id travels to VideoPlayerActivity as the "imageItem" extra.
                        activity.startActivity(new Intent(activityRef.get(), VideoPlayerActivity.class).putExtra("imageItem", getItem(activity.mViewPager.getCurrentItem()).id));
                        break;
                }
            }
        }
    }

    /**
     * Static accessor to the current list, which stays null until observeItems receives data.
     */
    public static List<MediaItem> getItems(ImagePagerActivity activity) {
        return activity.items;
    }

    /**
     * Does nothing while items is null. Each call builds a new adapter over the current list and
     * jumps to startIndex without animation.
     */
    public final void setupViewPager(int startIndex) {

        if (items != null) {
            adapter = new ImagePagerAdapter(this, items);
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(startIndex, false);
            // An offscreen limit equal to the item count keeps every page's view attached, so the
            // tagged views and their fill-after rotations remain when paging away and back.
            mViewPager.setOffscreenPageLimit(items.size());
            mViewPager.setOnPageChangeListener(new PageChangeListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mfolderImages_image_rotate_button: {
                if (adapter != null && adapter.getCount() > 0) {

                    // Finds the current page through the tag set in instantiateItem and rotates
                    // its image; the count check skips an empty pager.
                    ImageView imageView = mViewPager.findViewWithTag("myView" + mViewPager.getCurrentItem()).findViewById(R.id.image);
                    rotateImage(imageView);
                }

                break;
            }
            case R.id.mfolderImages_image_delete_button: {
                if (adapter != null && adapter.getCount() > 0) {
                    // Deletion happens only through the dialog: the positive button hands this
                    // activity to DeleteClickListener, and the negative one goes to
                    // CancelClickListener.
                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setTitle(getString(R.string.action_delete_video));
                    dialogBuilder.setMessage(getString(R.string.action_delete_video_message));
                    dialogBuilder.setPositiveButton(getString(R.string.action_delete_video), new DeleteClickListener(this));
                    dialogBuilder.setNegativeButton(getString(R.string.action_cancel), new CancelClickListener(this));
                    dialogBuilder.setCancelable(true);
                    dialogBuilder.show();
                }
                break;
            }
            case R.id.mfolderImages_image_share_button: {
                if (adapter != null && adapter.getCount() > 0) {

                    showProgressDialog();
                    // The current page's file is decrypted into the external cache under the cache
                    // prefix plus the item name, and that copy's file URI is then shared.
                    MediaItem currentItem = adapter.getItem(mViewPager.getCurrentItem());

                    try {
                        File normalFile = new File(currentItem.path);
                        File cryptoFile = new File(getExternalCacheDir(), File.separator + MediaTypes.getCachePrefix() + currentItem.name);
                        FileCrypto.decrypt(normalFile, cryptoFile);

                        Logger.tag(TAG).d("onClick: decryptedFile: " + cryptoFile.getAbsolutePath());
                        hideProgressDialog();
                        shareFile(Uri.fromFile(cryptoFile));
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            }
            case R.id.mfolderImages_image_restore_button: {

                // Restore asks for confirmation and hands the work to UnlockImageClickListener;
                // the negative button goes to DismissClickListener.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle(getString(R.string.action_restore_video));
                dialogBuilder.setMessage(getString(R.string.action_restore_video_message));
                dialogBuilder.setPositiveButton(getString(R.string.action_restore_video), new UnlockImageClickListener(this));
                dialogBuilder.setNegativeButton(getString(R.string.action_cancel), new DismissClickListener(this));
                dialogBuilder.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // Binding has to come before setSupportActionBar, which needs mToolbar filled in.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        // observeItems below reads viewModelFactory, which this class does not assign, so
        // injection runs before it.
        ActivityHelper.inject(this);

        position = getIntent().getIntExtra("position", -1);
        albumId = getIntent().getLongExtra("album", -1);
        observeItems();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is handed to SecurityUtils.dispose when the activity is destroyed.
        SecurityUtils.dispose(subscription);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's home button behaves like the back button.
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The controls start visible; showControls queues a runnable on hideHandler for 3 seconds
        // later, and another runnable goes on showHandler for 1 second later.
        showControls();
        showHandler.postDelayed(new ShowBarsRunnable(this), 1000);
    }

    public final void observeItems() {

        // The view model comes from the injected factory; loadItems is started before observing,
        // and every non-null emission replaces items.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BookmarkViewModel.class);
        viewModel.loadItems();
        viewModel.getItems().observe(this, newItems -> {
            if (newItems != null) {
                items = newItems.items;
                // An absent start position or an empty list leaves nothing to show, so the
                // activity finishes.
                if (position == -1 || items.isEmpty()) {
                    finish();
                    return;
                }
                // The title counts from one: position 0 in a list of 5 reads "1 of 5".
                setActionBarTitle(true, (position + 1) + " of " + items.size());
                setupViewPager(position);
                // Rotations are rebuilt after the pager is set up, so each item gets one slot
                // holding the current rotation value.
                rotations.clear();
                for (int i = 0; i < items.size(); i++) {
                    rotations.add(rotation);
                }
            }
        });
    }

    /**
     * Slides the toolbar in from the top and the bottom bar in from the bottom, marks the controls
     * visible, and queues ImagePagerRunnable on hideHandler for 3 seconds later.
     */
    public final void showControls() {

        Animation showBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        Animation showTopAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top);
        mToolbar.startAnimation(showTopAnimation);
        bottomLayout.startAnimation(showBottomAnimation);
        mToolbar.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        controlsVisible = true;
        hideHandler.postDelayed(new ImagePagerRunnable(this), 3000);
    }

    public void rotateImage(ImageView imageView) {

        // Adds 90 degrees to the current page's stored angle after folding it below 360, animates
        // from the old angle to the new one around the view's centre, and stores the result.
        // Example: 270 gives 360, animating from 270 to 360; the next tap folds 360 to 0 and
        // animates from 0 to 90.
        rotation = rotations.get(mViewPager.getCurrentItem());
        rotation = rotation % 360;
        rotation = rotation + 90;

        RotateAnimation rotateAnimation = new RotateAnimation(rotation - 90, rotation, imageView.getWidth() / 2, imageView.getHeight() / 2);
        rotateAnimation.setDuration(500);
        // Fill-after keeps the rotated pose once the 500 ms animation ends; the rotation exists
        // only in the view's animation.
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);

        rotations.set(mViewPager.getCurrentItem(), rotation);
    }
}
