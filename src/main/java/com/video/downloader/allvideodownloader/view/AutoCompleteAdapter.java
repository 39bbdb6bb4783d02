/*
 * Feeds a RecyclerView of autocomplete rows: an optional first row of server suggestion chips,
 * followed by a few bookmark and history entries. The lists arrive through setters and through a
 * SuggestionLoader thread started in the constructor. SuggestionFilter narrows the cached and
 * popular lists against the typed text into bookmarkSuggestions. buildDisplayList then merges
 * those matches with history into filteredSuggestions, which onBindViewHolder reads. While
 * serverSuggestions is non-null, position 0 is reserved for chips and suggestion positions shift
 * by one. Only setServerSuggestions, refreshItems and publishResults notify the view.
 */
package com.video.downloader.allvideodownloader.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AutoCompleteClickListener;
import unnamed.DownloadEntry;
import unnamed.PreferenceStore;
import unnamed.SuggestionClickListener;
import unnamed.SuggestionLoader;
import unnamed.Logger;

/**
 * AutoCompleteAdapter, a list Adapter which provides autocomplete suggestions.
 * <p>
 * When server suggestions are set, they are shown as chips in the first row,
 * followed by the filtered suggestions.
 */
public class AutoCompleteAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Adds url selection and search callbacks to the query callback of Listener, and the adapter
     * keeps the instance it is given in the listener field.
     */
    public interface SuggestionListener extends Listener {
        void onSuggestionSelected(final String url);

        void onSearch(String query);
    }

    /** Told when the search is closed without a choice; the query is then empty. */
    public interface Listener {
        void onQueryChanged(String query);
    }

    /**
     * Accepts only names ending in .suggest, so clearOldCache never touches other cache files.
     */
    private class SuffixFilenameFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(".suggest");
        }
    }

    /**
     * Filter runs performFiltering on its worker thread and publishResults on the UI thread; the
     * matches travel through the shared bookmarkSuggestions field rather than through
     * FilterResults.
     */
    public class SuggestionFilter extends Filter {
        @Override
        public CharSequence convertResultToString(final Object resultValue) {
            // Results are DownloadEntry objects, so the text put back into the field is the
            // entry's title.
            return ((DownloadEntry) resultValue).title;
        }

        @Override
        public FilterResults performFiltering(final CharSequence constraint) {
            final FilterResults filterResults = new FilterResults();
            // Matches entries whose url starts with the query or whose title contains it, whatever
            // the case.
            if (constraint == null) return filterResults;
            final String filterPattern = constraint.toString().toLowerCase(Locale.getDefault());
            // A new list replaces the old one on each run once it is filled, so the UI thread never
            // reads a list that is being filled. With a null constraint the previous matches stay.
            final List<DownloadEntry> matches = new ArrayList<>();
            int count = 0;
            // The cached list is tested before the popular one, and the loops stop once 5 entries
            // match across both lists combined. An entry passing both tests is added once because
            // of the else. Example: the query "You" becomes "you", so url "youtube.com" matches by
            // prefix and the title "My YouTube" matches by containment.
            for (int x = 0; x < cachedSuggestions.size() && count < 5; x++) {
                if (cachedSuggestions.get(x).url.toLowerCase(Locale.getDefault()).startsWith(filterPattern)) {
                    matches.add(cachedSuggestions.get(x));
                    count++;
                } else if (cachedSuggestions.get(x).title.toLowerCase(Locale.getDefault()).contains(filterPattern)) {
                    matches.add(cachedSuggestions.get(x));
                    count++;
                }
            }
            // Popular entries only fill the slots the cached list left, so after 5 cached matches
            // none of them are checked.
            for (int x = 0; x < popularSuggestions.size() && count < 5; x++) {
                if (popularSuggestions.get(x).url.toLowerCase(Locale.getDefault()).startsWith(filterPattern)) {
                    matches.add(popularSuggestions.get(x));
                    count++;
                } else if (popularSuggestions.get(x).title.toLowerCase(Locale.getDefault()).contains(filterPattern)) {
                    matches.add(popularSuggestions.get(x));
                    count++;
                }
            }
            // The matches reach the display only through this field; the count of 1 merely marks
            // that the run produced results.
            bookmarkSuggestions = matches;
            filterResults.count = 1;
            return filterResults;
        }

        // will always recalculate, bypasses internal filter results.
        @Override
        public void publishResults(final CharSequence constraint, final FilterResults results) {
            // Ignores results and rebuilds from the current bookmark and history lists, so the
            // rows reflect the latest completed filter run.
            filteredSuggestions = buildDisplayList();
            Logger.debug("publishResults: " + filteredSuggestions.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Read once at class load, it picks the getDrawable overload in onBindViewHolder.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Read from PreferenceStore in the constructor and in reloadEnabledState; when false,
     * buildDisplayList gives bookmarks and history one extra slot each.
     */
    public boolean suggestionsEnabled = true;

    /**
     * Holds the rows below the chip row; only buildDisplayList fills it, and onBindViewHolder
     * indexes it.
     */
    public List<DownloadEntry> filteredSuggestions;

    /**
     * History entries are shown unfiltered, in list order.
     */
    public List<DownloadEntry> historySuggestions;

    /**
     * Holds the latest filter matches from cached and popular entries; the constructor starts it
     * empty and each filter run replaces it.
     */
    public List<DownloadEntry> bookmarkSuggestions;

    /**
     * Filtered before popularSuggestions; set through setBookmarks or setCachedSuggestions.
     */
    public List<DownloadEntry> cachedSuggestions;

    /**
     * Filtered after cached entries; set through setFavorites or setPopularSuggestions.
     */
    public List<DownloadEntry> popularSuggestions;

    /**
     * Shown as chips in row 0, and while non-null, even when empty, that row takes a position.
     */
    public List<DownloadEntry> serverSuggestions;

    /**
     * onBindViewHolder reads the Context through this for chips and drawables.
     */
    public final WeakReference<Context> contextRef;
    /**
     * True when either constructor flag is set; it selects white text and icon tint instead of
     * gray.
     */
    public final boolean darkTheme;
    /**
     * Besides its own flag, it also gives bookmarks and history one extra slot each in
     * buildDisplayList.
     */
    public final boolean extendedMode;
    public SuggestionFilter filter;
    public LayoutInflater inflater;
    public SuggestionListener listener;
    public String logTag = AutoCompleteAdapter.class.getSimpleName();
    /**
     * Zero means no row background is set; the constructor sets a color only for a
     * WebBrowserActivity.
     */
    public int highlightColor = 0;
    /**
     * Passed to getDrawable on Lollipop and later, so icons resolve against the Activity theme.
     */
    public final Resources.Theme theme;

    /**
     * Every list starts empty and non-null, so the chip row is counted from the start.
     */
    public AutoCompleteAdapter(final Activity context, final SuggestionListener listener,
            final boolean darkTheme, final boolean extendedMode) {
        theme = context.getTheme();
        filteredSuggestions = new ArrayList<>();
        historySuggestions = new ArrayList<>();
        bookmarkSuggestions = new ArrayList<>();
        cachedSuggestions = new ArrayList<>();
        popularSuggestions = new ArrayList<>();
        serverSuggestions = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.suggestionsEnabled = PreferenceStore.getInstance().isSuggestionsEnabled();
        contextRef = new WeakReference<>(context);
        this.darkTheme = darkTheme || extendedMode;
        this.extendedMode = extendedMode;
        // Started after the lists, listener and flags are assigned, so the thread receives the
        // adapter with them in place.
        new Thread(new SuggestionLoader(this, context)).start();
        if (context instanceof WebBrowserActivity) {
            highlightColor = context.getResources().getColor(2131099674);
        }
    }

    /**
     * Returns bookmarks first and then history, each capped by a slot count that grows when the
     * other groups are small; null lists count as empty. Example: 0 server, 2 bookmark and 10
     * history entries give historyTake 5-0-2 = 3, and bookmarkTake 2 because 0+10 is not below 3.
     * The list is then 2 bookmarks followed by 3 history entries, or up to 3 and 4 when
     * suggestions are off or extendedMode is set.
     */
    public List<DownloadEntry> buildDisplayList() {
        final List<DownloadEntry> displayList = new ArrayList<>();
        int serverCount = (serverSuggestions == null) ? 0 : serverSuggestions.size();
        int historyCount = (historySuggestions == null) ? 0 : historySuggestions.size();
        int bookmarkCount = (bookmarkSuggestions == null) ? 0 : bookmarkSuggestions.size();
        int historyTake;
        // Below 4 the result lies between 2 and 5; otherwise history gets a single slot.
        if (serverCount + bookmarkCount < 4) {
            historyTake = 5 - (serverCount) - bookmarkCount;
        } else {
            historyTake = 1;
        }
        int bookmarkTake;
        // History size counts here, so a long history limits bookmarks to 2 whatever the bookmark
        // count.
        if (serverCount + historyCount < 3) {
            bookmarkTake = 5 - serverCount - historyCount;
        } else {
            bookmarkTake = 2;
        }

        if (!suggestionsEnabled || extendedMode) {
            historyTake += 1;
            bookmarkTake += 1;
        }

        for (int x = 0; x < bookmarkCount && x < bookmarkTake; x++) {
            if (bookmarkSuggestions.size() > x) {
                displayList.add(bookmarkSuggestions.get(x));
            }
        }

        for (int x = 0; x < historyCount && x < historyTake; x++) {
            if (historySuggestions.size() > x) {
                displayList.add(historySuggestions.get(x));
            }
        }
        return displayList;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so every getFilter call returns the same SuggestionFilter.
        if (filter == null) {
            filter = new SuggestionFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Adds one position for the chip row whenever serverSuggestions is non-null; for example,
        // 4 filtered entries give 5 rows.
        return serverSuggestions != null ?  filteredSuggestions.size()+ 1
                :  filteredSuggestions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks the chip row and 1 every suggestion row, and onCreateViewHolder relies on these
        // values.
        if (position == 0 && serverSuggestions != null) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Deletes .suggest files in the app cache directory whose last modification is more than
     * 86400000 ms, that is 24 hours, old.
     */
    public final void clearOldCache(final Context context) {
        final File cacheDir = new File(context.getCacheDir().toString());
        final String[] oldCache = cacheDir.list(new SuffixFilenameFilter());
        // Example: a file last modified 25 hours ago is older than minTime and is deleted, while
        // one from 23 hours ago stays.
        final long minTime = System.currentTimeMillis() - 86400000L;
        for (final String aCache : oldCache) {
            final File file = new File(cacheDir, aCache);
            if (minTime > file.lastModified()) {
                file.delete();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view type comes from getItemViewType, and 0 selects the chip row.
        if (viewType == 0) {
            View view = inflater.inflate(2131492924, parent, false);
            holder = new ChipViewHolder(view);
        } else {
            View view = inflater.inflate(2131492963, parent, false);
            holder = new SuggestionViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Removes chips left from an earlier bind of this recycled holder before adding one per
        // server suggestion, so chips are not duplicated.
        if (holder instanceof ChipViewHolder) {
            ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
            chipViewHolder.chipgroup.removeAllViews();
            for (DownloadEntry suggestionModel: serverSuggestions) {
                Chip chip = new Chip(contextRef.get());
                chip.setText(suggestionModel.url);
                chip.setPadding(12, 12, 12, 12);
                chip.setChipStartPadding(12f);
                chip.setChipEndPadding(12f);
                chip.setChipStrokeColorResource(2131099783);
                chip.setChipStrokeWidth(2f);
                chip.setClickable(true);
                // Each chip gets its own listener holding the adapter and its entry.
                chip.setOnClickListener(new AutoCompleteClickListener(AutoCompleteAdapter.this, suggestionModel));
                chipViewHolder.chipgroup.addView(chip);
            }
        } else {
            // Skips past the chip row when it is present, so position 1 reads filteredSuggestions
            // index 0.
            int pos = (serverSuggestions != null) ? position- 1: position;
            final SuggestionViewHolder viewHolder = (SuggestionViewHolder) holder;
            final DownloadEntry item = filteredSuggestions.get(pos);
            viewHolder.itemTitle.setText(item.url);
            viewHolder.textUrl.setText(item.title);
            viewHolder.setSuggestion(item);
            int id;
            // Three known category values map to their own icon, and any other value falls back to
            // the first one.
            switch (item.category) {
                case 2131230932:
                    id = 2131230932;
                    break;
                case 2131230962:
                    id = 2131230962;
                    break;
                case 2131231001:
                    id = 2131231001;
                    break;
                default:
                    id = 2131230932;
                    break;
            }
            // The overload taking a theme exists only from Lollipop on, so older versions use the
            // one without it.
            if (sdkVersion < Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.icon.setImageDrawable(contextRef.get().getResources().getDrawable(id));
            } else {
                viewHolder.icon.setImageDrawable(contextRef.get().getResources().getDrawable(id, theme));
            }
            // Colours are set on every bind, since recycled holders keep the colours of the
            // previous item.
            if (darkTheme) {
                viewHolder.itemTitle.setTextColor(Color.WHITE);
                viewHolder.textUrl.setTextColor(Color.WHITE);
                viewHolder.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            } else {
                viewHolder.itemTitle.setTextColor(Color.DKGRAY);
                viewHolder.textUrl.setTextColor(Color.GRAY);
                viewHolder.icon.setColorFilter(Color.DKGRAY, PorterDuff.Mode.MULTIPLY);
            }
            // Zero leaves the layout's background untouched.
            if (highlightColor != 0) {
                viewHolder.base.setBackgroundColor(highlightColor);
            }
        }
    }

    /** Visited pages are shown before the typed text filters anything. */
    public void setHistory(List<DownloadEntry> history) {
        // Stores the list without notifying; rows change on the next refreshItems or filter run.
        setHistorySuggestions(history);
    }

    /** Bookmarks are filtered first, then favourites. */
    public void setBookmarks(List<DownloadEntry> bookmarks) {
        // Stored for filtering; these entries show up only after a filter run copies matches into
        // bookmarkSuggestions.
        setCachedSuggestions(bookmarks);
    }

    public void setFavorites(List<DownloadEntry> favorites) {
        // Favourites fill only the slots left after the cached matches in performFiltering.
        setPopularSuggestions(favorites);
    }

    public boolean shouldFetchSuggestions() {
        // Returns the flag read from the preference at construction or at the last
        // reloadEnabledState.
        return isEnabled();
    }

    /**
     * Rebuilds the shown rows from the lists the adapter holds.
     */
    public void refreshItems() {
        // Uses bookmarkSuggestions as last filtered, so newly set cached or popular lists appear
        // only after the next filter run.
        filteredSuggestions = buildDisplayList();
        notifyDataSetChanged();
    }

    public boolean isEnabled() {
        return suggestionsEnabled;
    }

    /**
     * Reloads enabled state from the preferences and clears the server
     * suggestions when suggestions are disabled.
     */
    public void reloadEnabledState() {
        suggestionsEnabled = PreferenceStore.getInstance().isSuggestionsEnabled();
        // Clears the list in place and does not notify, so the chip row keeps its position, now
        // empty, until the view is refreshed.
        if (!suggestionsEnabled && serverSuggestions != null) {
            serverSuggestions.clear();
        }
    }

    public void setPopularSuggestions(List<DownloadEntry> result) {
        popularSuggestions = result;
    }

    public void setServerSuggestions(List<DownloadEntry> result) {
        // result must be non-null because size() is read before it is stored; unlike the other
        // setters, this one notifies at once.
        Logger.forTag(logTag).debug("setmSuggestions: received " + result.size());
        serverSuggestions = result;
        notifyDataSetChanged();
    }

    public void setHistorySuggestions(List<DownloadEntry> result) {
        historySuggestions = result;
    }

    public void setCachedSuggestions(List<DownloadEntry> result) {
        cachedSuggestions = result;
    }

    /**
     * ButterKnife.bind fills chipgroup through AutoCompleteAdapter$ChipViewHolder_ViewBinding.
     */
    class ChipViewHolder extends  RecyclerView.ViewHolder {
        @BindView(2131296413) public ChipGroup chipgroup;
        public ChipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife fills the four views, and each holder gets its own SuggestionClickListener built
     * from this holder and the adapter. That listener can therefore reach the entry last stored by
     * setSuggestion in onBindViewHolder.
     */
    public class SuggestionViewHolder extends  RecyclerView.ViewHolder {
        @BindView(R.id.icon) public ImageView icon;
        @BindView(2131296548) public TextView itemTitle;
        @BindView(2131296826) public TextView textUrl;
        @BindView(2131296357) public LinearLayout base;
        public DownloadEntry suggestion;
        public SuggestionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setClickable(true);
            view.setOnClickListener(new SuggestionClickListener(this, AutoCompleteAdapter.this));
        }

        public void setSuggestion(DownloadEntry suggestion) {
            this.suggestion = suggestion;
        }
    }
}
