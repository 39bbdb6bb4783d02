/*
 * Shows the bookmarks in a single-column RecyclerView backed by a BookmarkViewModel, and offers
 * add and edit dialogs, a text and voice search box and a per-item menu. onCreateView builds the
 * views and wires each control to a listener object that holds this fragment. onActivityCreated
 * then injects dependencies, fetches the activity-scoped view model and calls loadBookmarks, which
 * needs rootView and recyclerView from onCreateView to exist. searchQuery is passed to the view
 * model on each load. It also decides whether an empty result shows the empty-state message or an
 * empty list. Each list that is shown replaces items and gets a fresh BookmarkAdapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.downloader.allvideodownloader.AppConfig;
import com.video.downloader.allvideodownloader.R;

import java.util.ArrayList;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

public class BookmarkFragment extends BaseFragment {

    /**
     * Used in onActivityCreated, right after injection, to create the view model.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Scoped to the host activity, so other fragments of the same activity that ask for
     * BookmarkViewModel get this same instance.
     */
    public BookmarkViewModel viewModel;
    /**
     * The inflated fragment_bookmark layout; loadBookmarks looks up the empty-state and clear
     * views through it, so onCreateView must have set it first.
     */
    public View rootView;
    public RecyclerView recyclerView;

    public BookmarkAdapter adapter;
    /**
     * The list last shown; onCreateView gives it to the first adapter, and loadBookmarks replaces
     * it with each displayed result. The adapter keeps this same list object rather than a copy.
     */
    public List<BookmarkItem> items = new ArrayList<>();
    /**
     * Starts empty; an empty query means no search, which loadBookmarks treats differently when
     * the result is empty.
     */
    public String searchQuery = "";

    /**
     * True between onAttach and onDetach.
     */
    public boolean attached = false;

    /**
     * Static form of loadBookmarks, re-querying with the current searchQuery.
     */
    public static void reloadBookmarks(BookmarkFragment fragment) {
        fragment.loadBookmarks();
    }

    public static void openAddDialog(BookmarkFragment fragment) {
        fragment.showAddDialog();
    }

    /**
     * Builds a fresh BookmarkDialog from bookmark_dialog with empty fields. The close button
     * dismisses it through DismissDialogClickListener. The save button hands the EditText views
     * themselves, not their current text, plus the dialog to SaveBookmarkClickListener.
     */
    public final void showAddDialog() {
        final BookmarkDialog dialog = new BookmarkDialog(getActivity(), R.style.MaterialDialog);
        // Inflated with a null parent because the dialog becomes the view's container through
        // setContentView below.
        View dialogView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bookmark_dialog, null);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.close);
        ImageView save = (ImageView) dialogView.findViewById(R.id.save);
        EditText titleInput = (EditText) dialogView.findViewById(R.id.edit_title);
        EditText urlInput = (EditText) dialogView.findViewById(R.id.edit_url);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.title);
        dialogTitle.setText(R.string.add_bookmark);

        urlInput.setHint(R.string.bookmark_url_hint);
        // The title hint is upper-cased at run time in the device's default locale, while the URL
        // hint is used as stored.
        titleInput.setHint(getResources().getString(R.string.bookmark_title_hint).toUpperCase());

        imageView.setOnClickListener(new DismissDialogClickListener(this, dialog));
        save.setOnClickListener(new SaveBookmarkClickListener(this, urlInput, titleInput, dialog));
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Closes the fragment as the base class does, then sets the view model's fullScreenVisible to
     * false, which notifies its observers; setValue must run on the main thread.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        this.viewModel.fullScreenVisible.setValue(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Injection must come before the next line, which reads viewModelFactory.
        AndroidSupportInjection.inject(this);
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(BookmarkViewModel.class);
        // Runs after onCreateView, so rootView and recyclerView already exist when the observer
        // first fires.
        loadBookmarks();

    }

    /**
     * Each call observes the view model's one bookmark list, set to the current searchQuery, in
     * place of the earlier call's observer. A search that matches nothing shows an empty list.
     */
    public final void loadBookmarks() {
        LiveData<List<BookmarkItem>> bookmarks = this.viewModel.getBookmarks(searchQuery);
        bookmarks.removeObservers(this);
        bookmarks.observe(this, list -> {
            // Three cases apply. A non-empty list, or any non-null list while searching, takes the
            // first branch. A null or empty list with no search shows the empty state. A null list
            // while searching matches neither branch and leaves the screen as it was. For example,
            // an empty list with searchQuery "ab" takes the first branch and shows an empty
            // RecyclerView with the clear container visible.
            if (list != null && (list.size() > 0 || !searchQuery.equals(""))) {
                Logger.tag(BookmarkFragment.this.tag).debug("onActivityCreated: " + list.size());
                BookmarkFragment.this.items = list;
                // A non-empty result or a search's result always gets a new adapter over that list
                // rather than updating the old one.
                BookmarkFragment.this.adapter = new BookmarkAdapter(BookmarkFragment.this.getActivity(), BookmarkFragment.this.items);
                BookmarkFragment.this.recyclerView.setAdapter(BookmarkFragment.this.adapter);
                BookmarkFragment.this.rootView.findViewById(R.id.emptyMessage).setVisibility(View.GONE);
                BookmarkFragment.this.recyclerView.setVisibility(View.VISIBLE);
                // The clear container is shown together with any displayed list and hidden
                // together with the empty state.
                BookmarkFragment.this.rootView.findViewById(R.id.clear_container).setVisibility(View.VISIBLE);
                BookmarkFragment.this.adapter.notifyDataSetChanged();
            } else if (searchQuery.equals("")) {
                BookmarkFragment.this.rootView.findViewById(R.id.emptyMessage).setVisibility(View.VISIBLE);
                BookmarkFragment.this.recyclerView.setVisibility(View.GONE);
                BookmarkFragment.this.rootView.findViewById(R.id.clear_container).setVisibility(View.GONE);
                // The empty-state action gets a new AddFirstBookmarkClickListener each time this
                // branch runs; inside the lambda, this is still the fragment.
                BookmarkFragment.this.rootView.findViewById(R.id.emptyAction).setOnClickListener(new AddFirstBookmarkClickListener(this));
                    }
        });
    }

    /**
     * The first result of a voice search started by SearchVoiceClickListener becomes the search
     * text, which filters the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for SearchVoiceClickListener.REQUEST_CODE are handled. A cancelled
        // recognizer reports a code other than RESULT_OK, and data may be null.
        if (requestCode == SearchVoiceClickListener.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The matches list can be missing or empty. Otherwise only its first entry is used,
            // and setting it on search_plate fires the BookmarkSearchWatcher added in onCreateView
            // just as typing would.
            if (results != null && !results.isEmpty()) {
                ((EditText) rootView.findViewById(R.id.search_plate)).setText(results.get(0));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The instance is retained across configuration changes, so items, searchQuery and the
        // adapter fields outlive the recreated activity, while onCreateView still runs again to
        // build new views.
        setRetainInstance(true);


    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        rootView = layoutInflater.inflate(R.layout.fragment_bookmark, viewGroup, false);
        // The first adapter wraps items. That list is empty on a first start but still holds the
        // last result after a retained recreation, so the old rows show until the view model
        // delivers again.
        adapter = new BookmarkAdapter(getActivity(), items);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        // A grid with span count 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));


        recyclerView.setItemAnimator(new BookmarkItemAnimator());

        recyclerView.setAdapter(adapter);

        // Each control below is made clickable and given a listener object that keeps a reference
        // to this fragment.
        final ImageView imageView = (ImageView) rootView.findViewById(R.id.add);
        imageView.setClickable(true);

        imageView.setOnClickListener(new AddBookmarkClickListener(this));

        final ImageView imageView2 = (ImageView) rootView.findViewById(R.id.clear);
        imageView2.setClickable(true);
        imageView2.setOnClickListener(new ClearSearchClickListener(this));

        final ImageView imageView3 = (ImageView) rootView.findViewById(R.id.search);
        imageView3.setClickable(true);
        imageView3.setOnClickListener(new SearchBarClickListener(this));


        final ImageView imageView4 = (ImageView) rootView.findViewById(R.id.mic);
        imageView4.setClickable(true);
        imageView4.setOnClickListener(new SearchVoiceClickListener(this));

        final AppCompatEditText editText = (AppCompatEditText) rootView.findViewById(R.id.search_plate);
        // Every text change in the search box goes to BookmarkSearchWatcher, which receives this
        // fragment.
        editText.addTextChangedListener(new BookmarkSearchWatcher(this));

        final FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.clear_container);
        frameLayout.setClickable(true);
        frameLayout.setOnClickListener(new ContainerClickListener(this));

        AppConfig.log("bookmark fragment isGetActivityNull " + (getActivity() == null));
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.log("bookmark fragment resumed");
    }

    public static void openEditDialog(BookmarkFragment fragment, BookmarkItem bookmarkItem) {
        fragment.showEditDialog(bookmarkItem);
    }

    /**
     * A DownloadEntry is first wrapped in a new BookmarkItem, so the edit dialog always works on a
     * BookmarkItem.
     */
    public static void openEditDialog(BookmarkFragment fragment, DownloadEntry entry) {
        fragment.showEditDialog(new BookmarkItem(entry));
    }

    /**
     * Uses the same dialog layout as showAddDialog, but fills the fields from bookmarkItem and
     * shows the edit title. EditBookmarkClickListener receives the original item as well as the
     * two EditText views and the dialog.
     */
    public final void showEditDialog(BookmarkItem bookmarkItem) {
        final BookmarkDialog dialog = new BookmarkDialog(getActivity(), R.style.MaterialDialog);
        View dialogView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bookmark_dialog, null);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.close);
        ImageView save = (ImageView) dialogView.findViewById(R.id.save);

        EditText titleInput = (EditText) dialogView.findViewById(R.id.edit_title);
        EditText urlInput = (EditText) dialogView.findViewById(R.id.edit_url);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.title);


        // A hint only shows while its field is empty, so a bookmark with an empty title still
        // shows the title hint.
        titleInput.setText(bookmarkItem.title);
        urlInput.setText(bookmarkItem.url);
        dialogTitle.setText(R.string.action_edit);

        urlInput.setHint(R.string.bookmark_url_hint);
        titleInput.setHint(getResources().getString(R.string.bookmark_title_hint).toUpperCase());

        imageView.setOnClickListener(new CancelEditClickListener(this, dialog));
        save.setOnClickListener(new EditBookmarkClickListener(this, urlInput, titleInput, bookmarkItem, dialog));
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Opens a list dialog whose entries come from the bookmark_menu array; VideoMenuItemHandler
     * receives both this fragment and the bookmark the menu was opened for.
     */
    public void showItemMenu(BookmarkItem bookmarkItem) {
        AlertBuilder alertBuilder = new AlertBuilder(getActivity(), R.style.CustomAlertDialog);
        alertBuilder.setMode(0);
        alertBuilder.setItems(R.array.bookmark_menu);
        alertBuilder.setIcon(R.drawable.ic_bookmark_light);
        alertBuilder.setItemClickListener(new VideoMenuItemHandler(this, bookmarkItem));
        alertBuilder.create().show();
    }

    /**
     * An inner (non-static) class, so each adapter holds its fragment; tintBackground uses the
     * fragment's getResources.
     */
    public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
        public final BookmarkFragment fragment = BookmarkFragment.this;
        public Context context;
        public LayoutInflater inflater;
        /**
         * The same list object passed to the constructor; getItemCount reads its current size.
         */
        public List<BookmarkItem> items;
        public SparseBooleanArray checkedPositions;

        public BookmarkAdapter(Context context, List<BookmarkItem> items) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
            this.checkedPositions = new SparseBooleanArray();
        }

        @Override
        public void onBindViewHolder(BookmarkViewHolder holder, int position) {
            // Icon choice walks the chain below in order, and the first substring found in the URL
            // wins. A URL that contains two of the listed names therefore gets the icon of the
            // earlier check. Every branch also tints the circular background.
            BookmarkItem bookmarkItem = this.items.get(position);
            holder.titleView.setText(bookmarkItem.title);
            holder.urlView.setText(bookmarkItem.url);
            if (bookmarkItem.url.contains("facebook")) {
                holder.iconView.setImageResource(R.drawable.facebook);
                tintBackground(holder.iconView, Color.parseColor("#3b5998"));
            } else if (bookmarkItem.url.contains("instagram")) {
                holder.iconView.setImageResource(R.drawable.instagram);
                tintBackground(holder.iconView, Color.parseColor("#d72f83"));
            } else if (bookmarkItem.url.contains("google")) {
                holder.iconView.setImageResource(R.drawable.google);
                tintBackground(holder.iconView, Color.parseColor("#3D62CC"));
            } else if (bookmarkItem.url.contains("vimeo")) {
                holder.iconView.setImageResource(R.drawable.vimeo);
                tintBackground(holder.iconView, Color.parseColor("#51A7E1"));
            } else if (bookmarkItem.url.contains("dailymotion")) {
                holder.iconView.setImageResource(R.drawable.dailymotion);
                tintBackground(holder.iconView, Color.parseColor("#0064dc"));
            } else if (bookmarkItem.url.contains("tiktok")) {
                holder.iconView.setImageResource(R.drawable.tiktok);
                tintBackground(holder.iconView, Color.parseColor("#000000"));
            } else if (bookmarkItem.url.contains("imdb")) {
                holder.iconView.setImageResource(R.drawable.imdb);
                tintBackground(holder.iconView, Color.parseColor("#E6B91E"));
            } else if (bookmarkItem.url.contains("gag")) {
                holder.iconView.setImageResource(R.drawable.funnyordie);
                tintBackground(holder.iconView, Color.parseColor("#000000"));
            } else if (bookmarkItem.url.contains("tumblr")) {
                holder.iconView.setImageResource(R.drawable.tumblr);
                tintBackground(holder.iconView, Color.parseColor("#39485D"));
            } else if (bookmarkItem.url.contains("about:addbookmark")) {
                holder.iconView.setImageResource(R.drawable.google_plus);
                tintBackground(holder.iconView, Color.parseColor("#999999"));
            } else {
                if (!bookmarkItem.url.startsWith("file:///")) {
                    Glide.with(this.context).load("http://www.google.com/s2/favicons?domain_url=" + bookmarkItem.url).into(holder.iconView);
                } else {
                    holder.iconView.setImageDrawable(null);
                }
                tintBackground(holder.iconView, Color.parseColor("#999999"));
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public BookmarkViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Rows inflate collection_item_layout with attachToRoot false, because the
            // RecyclerView adds the view itself.
            return new BookmarkViewHolder(this.inflater.inflate(R.layout.collection_item_layout, viewGroup, false));
        }

        public final void tintBackground(ImageView imageView, int color) {
            // Loads a new drawable on every bind. mutate() gives it its own state, so the colour
            // set here doesn't spread to other views using shape_circle.
            Drawable drawable = getResources().getDrawable(R.drawable.shape_circle).mutate();
            // Only these three drawable types can be recoloured here; any other type is set as the
            // background unchanged.
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(color);
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(color);
            }
            imageView.setBackgroundDrawable(drawable);
        }

        public class BookmarkViewHolder extends RecyclerView.ViewHolder {
            public final BookmarkAdapter adapter = BookmarkAdapter.this;
            public RelativeLayout container;
            public TextView titleView;
            public TextView urlView;

            public ImageView iconView;
            public ImageView menuButton;

            /**
             * Listeners are attached once, when the holder is created rather than on each bind;
             * each receives the holder and the adapter.
             */
            public BookmarkViewHolder(View view) {
                super(view);
                this.container = (RelativeLayout) view.findViewById(R.id.history_container);
                this.titleView = (TextView) view.findViewById(R.id.title);
                this.urlView = (TextView) view.findViewById(R.id.url);

                this.iconView = (ImageView) view.findViewById(R.id.icon);
                this.menuButton = (ImageView) view.findViewById(R.id.more);
                this.container.setClickable(true);
                this.container.setOnClickListener(new BookmarkItemClickListener(this, BookmarkAdapter.this));
                this.container.setOnLongClickListener(new BookmarkItemLongClickListener(this, BookmarkAdapter.this));
                this.menuButton.setOnClickListener(new BookmarkMenuClickListener(this, BookmarkAdapter.this));
            }
        }
    }
}
