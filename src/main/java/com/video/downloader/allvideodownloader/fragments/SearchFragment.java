/*
 * Shows a search screen whose text field sends the entered text to a SuggestionListener given
 * through newInstance, then calls dismiss(). onCreateView binds the views and builds an
 * AutoCompleteAdapter with a SuggestionLoader around it. It hands this fragment to the listener
 * objects on the field, clear, action and back views, then asks for focus and the soft keyboard.
 * onActivityCreated feeds history, bookmarks and favorites from a BookmarkViewModel into that
 * adapter; each observer skips the update while the adapter is null. Both the Enter key and the
 * IME action buttons end in listener.onSearch and dismiss().
 */
package com.video.downloader.allvideodownloader.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.video.downloader.allvideodownloader.AppStartBrowserActivity;
import com.video.downloader.allvideodownloader.view.AutoCompleteAdapter;

import org.rm3l.maoni.R;

import unnamed.BaseFragment;
import unnamed.BookmarkViewModel;
import unnamed.ActionClickListener;
import unnamed.ClearClickListener;
import unnamed.FocusChangeListener;
import unnamed.Logger;
import unnamed.SearchCloseClickListener;
import unnamed.SearchQueryHandler;
import unnamed.SearchTextWatcher;
import unnamed.ShowKeyboardRunnable;
import unnamed.SuggestionLoader;

public class SearchFragment extends BaseFragment {
    /**
     * Set in onCreate from the "param1" argument when the fragment has arguments; stays null
     * otherwise.
     */
    public String firstParam;

    public String secondParam;

    @BindView(R.id.searchSuggestionRecycler)
    public RecyclerView searchSuggestionRecycler;

    @BindView(R.id.getUrl)
    public AppCompatAutoCompleteTextView getUrl;

    @BindView(R.id.clear)
    public ImageView clear;

    @BindView(R.id.action)
    public ImageView action;

    @BindView(R.id.back)
    public ImageView back;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.searchUi)
    public LinearLayout searchUi;

    public String tag = SearchFragment.class.getSimpleName();
    /**
     * Created in onCreateView and shared by the SuggestionLoader and the suggestion list; null
     * until then, so every use here checks for null first.
     */
    public AutoCompleteAdapter adapter;

    /**
     * Text placed into getUrl when the view is created; only newInstance sets it, so it stays null
     * for a fragment built any other way.
     */
    public String query;

    /**
     * Passed as the last AutoCompleteAdapter constructor argument; newInstance fills it from its
     * showBookmarks parameter.
     */
    public boolean showHistory;

    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it, which nulls every bound
     * view field, so no code may touch those views after that.
     */
    public Unbinder unbinder;

    /**
     * May be null; then both submit paths only hide the keyboard and call dismiss().
     */
    public AutoCompleteAdapter.SuggestionListener listener;

    public SuggestionLoader suggestionProvider;

    /**
     * Static accessor for the adapter field; returns null before onCreateView has run.
     */
    public static AutoCompleteAdapter getAdapter(SearchFragment searchFragment) {
        return searchFragment.adapter;
    }

    /**
     * Treats GO, DONE, SEND, NEXT and SEARCH actions, and any key event carrying Enter, as a
     * submit; returning false for other actions leaves them to the view's default handling.
     */
    public class SearchEditorListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                // hide Keyboard
                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // If the field is already unbound, the keyboard is left alone and no search is
                // sent, but dismiss() still runs.
                if (getUrl != null) {
                    inputManager.hideSoftInputFromWindow(getUrl.getWindowToken(), 0);
                    // A null Editable is reported as an empty query, so the listener is still
                    // called once.
                    if (getUrl.getText() != null) {
                        String url =
                                getUrl.getText()
                                        .toString();
                        if (listener != null) {
                            listener.onSearch(url);
                        }
                    } else {
                        if (listener != null) {
                            listener.onSearch("");
                        }
                    }
                }
                // Here the listener is called before dismiss(), the reverse of SearchKeyListener's
                // order.
                dismiss();
                return true;
            }
            return false;
        }
    }

    /**
     * Handles the Enter key on its press; its release is consumed with nothing more. Other keys
     * return false so the view still processes them as typing.
     */
    public class SearchKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }

            // hide the keyboard
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getUrl is used without a null check, so this path requires the views to still be
            // bound.
            inputManager.hideSoftInputFromWindow(getUrl.getWindowToken(), 0);

            String url = getUrl.getText().toString();
            dismiss();

            if (listener != null) {
                listener.onSearch(url);
            }

            return true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reuses a viewModel set earlier; otherwise it is scoped to the activity, so fragments of
        // that activity share one instance.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(
                    getActivity(), viewModelFactory)
                    .get(BookmarkViewModel.class);
        }

        viewModel.getHistory().observe(this, history -> {
            if (adapter != null) {
                adapter.setHistory(history);
            }
        });

        viewModel.refresh();

        viewModel.getBookmarks().observe(this, bookmarks -> {
            if (adapter != null) {
                adapter.setBookmarks(bookmarks);
            }
        });

        viewModel.getFavorites().observe(this, bookmarks -> {
            if (adapter != null) {
                adapter.setFavorites(bookmarks);
            }
        });
        // One rebuild of the adapter's rows after the three observers are registered.
        if (adapter != null) {
            adapter.refreshItems();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.firstParam = getArguments().getString("param1");
            this.secondParam = getArguments().getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_widget, container, false);
        // Must run first: every bound view field used below is null until this call.
        unbinder = ButterKnife.bind(this, rootView);


        ((AppStartBrowserActivity) getActivity()).setToolbar(toolbar);
        ((AppStartBrowserActivity) getActivity()).setupToolbar(toolbar, getActivity());

        ((AppStartBrowserActivity) getActivity())
                .getSupportActionBar();

        // One handler instance, handed to the SearchTextWatcher below.
        SearchQueryHandler searchQueryHandler = new SearchQueryHandler(this);


        getUrl.setText(query);


        // Built after query is in the field and before SuggestionLoader, which takes this adapter;
        // listener and showHistory come from newInstance.
        adapter = new AutoCompleteAdapter(getActivity(),
                listener, false,
                showHistory);
        suggestionProvider = new SuggestionLoader(adapter, getActivity());

        getUrl.setSelectAllOnFocus(true);
        // A hardware Enter reaches SearchKeyListener, which consumes it; IME action buttons reach
        // SearchEditorListener.
        getUrl.setOnKeyListener(new SearchKeyListener());
        getUrl.setOnEditorActionListener(new SearchEditorListener());
        getUrl.addTextChangedListener(new SearchTextWatcher(this, searchQueryHandler));
        clear.setClickable(true);
        clear.setOnClickListener(new ClearClickListener(this));

        action.setClickable(true);
        action.setOnClickListener(new ActionClickListener(this));

        back.setClickable(true);

        back.setOnClickListener(new SearchCloseClickListener(this));


        getUrl.requestFocus();

        searchSuggestionRecycler.setHasFixedSize(true);

        // A one-column grid, which lays the suggestions out as a plain vertical list.
        searchSuggestionRecycler.setLayoutManager(new GridLayoutManager(getActivity
                (), 1));

        Logger.debug("onCreateView: adapter set");
        searchSuggestionRecycler.setAdapter(adapter);

        getUrl.setOnFocusChangeListener(new FocusChangeListener
                (this));

        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is asked for at once and again 100 ms later through ShowKeyboardRunnable
        // posted on the field.
        inputManager.showSoftInput(getUrl, InputMethodManager.SHOW_FORCED);
        getUrl.postDelayed(new ShowKeyboardRunnable(this,
                inputManager), 100);


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; the binding throws IllegalStateException if it is unbound
        // a second time.
        unbinder.unbind();
    }

    /**
     * Assigns listener, query and showHistory directly on the instance, not through the arguments
     * Bundle that onCreate reads; showBookmarks becomes showHistory.
     */
    public static SearchFragment newInstance(AutoCompleteAdapter.SuggestionListener listener,
                                             String query,
                                             boolean showBookmarks) {
        SearchFragment instance = new SearchFragment();
        instance.listener = listener;
        instance.query = query;
        instance.showHistory = showBookmarks;
        return instance;
    }


}
