/*
 * Lets the user page through movies or TV shows chosen with two spinners, genre and order, and
 * shows them in a three-column grid. A change of either spinner resets the paging state and calls
 * load, which asks movie_mainpage_filter for the next page of PAGE_SIZE items. The grid calls load
 * again whenever its last card is attached, and the retry button calls it after a failure.
 * Together, loading, ended and request keep one request in flight, stop at the last page, and drop
 * answers that belong to an earlier filter or a destroyed view.
 */
package com.music.tunerradio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.FeatureMovieBean;
import com.music.tunerradio.data.bean.MovieHomeBean;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.ui.activity.MovieTVListActivity;
import com.music.tunerradio.ui.adapter.MovieItemdapter;
import com.music.tunerradio.ui.adapter.MovieMixItemVadapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Browsing movies (type 1) or TV shows (type 2) by genre and order (movie_mainpage_filter): a grid
 * that loads the next page when its end shows; a tap opens the title.
 */
public class MovieOrTVScreenFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * The server is asked for this many items per page, and a shorter page marks the end.
     */
    private static final int PAGE_SIZE = 12;
    /**
     * All pages loaded so far, handed whole to the adapter after each page; only the list for the
     * current type is filled.
     */
    private final List<MovieHomeBean.MovieHomeBean2> movies = new ArrayList<>();
    private final List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> shows = new ArrayList<>();
    /**
     * Read from the arguments with a default of 1; only 2 is tested, so any other value behaves as
     * movies.
     */
    private int type;
    private Spinner genre;
    private Spinner order;
    private TextView info;
    private View retry;
    private RecyclerView.Adapter<?> adapter;
    /**
     * Number of pages loaded for the current filter; requests ask for page + 1, so the first
     * request is for page 1.
     */
    private int page;
    /**
     * True while a request is in flight, so repeated last-card triggers do not send a second
     * request.
     */
    private boolean loading;
    /**
     * Set when a page comes back short; load then does nothing until the filter changes.
     */
    private boolean ended;
    /** Counts the filter changes, so that an answer to an earlier filter is dropped. */
    private int request;
    /** The genre and order positions that the grid shows, as "genre/order". */
    private String filter;

    /** One page of the filter's answer. */
    private static class Found {
        /**
         * Only the list for the current type is read, and a missing data object or list counts as
         * a failure.
         */
        Data data;

        static class Data {
            List<MovieHomeBean.MovieHomeBean2> movies_info;
            List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> tvshow_info;
        }
    }

    public static MovieOrTVScreenFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MovieOrTVScreenFragment fragment = new MovieOrTVScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Sets the view up as a grid of the adapter's cards that runs more whenever its last card shows. */
    public static RecyclerView grid(RecyclerView view, RecyclerView.Adapter<?> adapter, int columns, Runnable more) {
        view.setLayoutManager(new GridLayoutManager(view.getContext(), columns));
        view.setBackgroundResource(R.color.background_color);
        view.setAdapter(adapter);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                // Fires when the card at the last position is attached; in a 12-card grid that is
                // position 11. It can fire again each time that card reattaches, so the callback
                // has to ignore repeats, as load does.
                if (view.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                    more.run();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
            }
        });
        return view;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.i6_screen, container, false);
        // Missing arguments fall back to movies.
        type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        // A new view starts empty, so its first selection loads again.
        filter = null;
        genre = spinner(view, R.id.i6_genre, R.array.i6_genres);
        order = spinner(view, R.id.i6_order, R.array.i6_orders);
        info = view.findViewById(R.id.scr_info);
        retry = view.findViewById(R.id.btn_retry);
        // Retry asks for the same page again, because page only advances on success.
        retry.setOnClickListener(v -> load());
        adapter = type == 2 ? new MovieMixItemVadapter(getActivity()) : new MovieItemdapter(getActivity());
        // load is guarded by loading and ended, so reaching the end while a page is loading does
        // nothing.
        grid(view.findViewById(R.id.rcyv), adapter, 3, this::load);
        return view;
    }

    private Spinner spinner(View view, int id, int choices) {
        Spinner spinner = view.findViewById(id);
        spinner.setAdapter(ArrayAdapter.createFromResource(view.getContext(), choices, android.R.layout.simple_spinner_dropdown_item));
        spinner.setOnItemSelectedListener(this);
        return spinner;
    }

    /**
     * A new filter starts again from its first page. Each spinner reports its first selection after
     * the first layout, so a filter that is already shown is skipped.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The key is built from both spinners rather than only the one that reported, so any
        // change is compared against the whole filter.
        String selected = genre.getSelectedItemPosition() + "/" + order.getSelectedItemPosition();
        if (selected.equals(filter)) {
            return;
        }
        filter = selected;
        // Bumping request makes onSuccess and onFailed drop any answer still in flight for the old
        // filter.
        request++;
        page = 0;
        // loading is cleared even when an old request is still out, so the new filter can send at
        // once; the old answer is ignored through request.
        loading = false;
        ended = false;
        // The adapter is told about the emptied lists only when the next page arrives.
        movies.clear();
        shows.clear();
        load();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void load() {
        // A destroyed view has no spinners to read, so nothing loads then.
        if (loading || ended || getView() == null) {
            return;
        }
        loading = true;
        retry.setVisibility(View.GONE);
        // Records which filter change this request belongs to.
        int asked = request;
        // Order position 1 sorts by "rate" and any other position by "pubdate"; the genre is sent
        // as the spinner's displayed text.
        AppNetApi.movie_mainpage_filter(order.getSelectedItemPosition() == 1 ? "rate" : "pubdate", String.valueOf(type),
                genre.getSelectedItem().toString(), "", page + 1, PAGE_SIZE, new ApiListener() {
                    @Override
                    public void onSuccess(int code, String body) {
                        // An answer for an older filter, or one that arrives after the view is
                        // gone, is ignored and leaves loading as the current filter set it.
                        if (asked != request || getView() == null) {
                            return;
                        }
                        loading = false;
                        Found found = GsonUtils.jsonToBean(body, Found.class);
                        List<?> items = found == null || found.data == null ? null
                                : type == 2 ? found.data.tvshow_info : found.data.movies_info;
                        if (items == null) {
                            // A body that does not parse or lacks the list is treated as a
                            // failure, which shows retry.
                            onFailed(code, body);
                            return;
                        }
                        page++;
                        // With PAGE_SIZE 12, a full page of 12 leaves more pages possible, while a
                        // page of 7, or an empty page, sets ended.
                        ended = items.size() < PAGE_SIZE;
                        if (type == 2) {
                            shows.addAll(found.data.tvshow_info);
                            ((MovieMixItemVadapter) adapter).setDatas(shows, getString(R.string.scr_tv), "", MovieTVListActivity.VIDEO_TV, "1", "");
                        } else {
                            movies.addAll(found.data.movies_info);
                            ((MovieItemdapter) adapter).setDatas(movies);
                        }
                        adapter.notifyDataSetChanged();
                        // The text is set every time but shown only when the grid has no cards at
                        // all.
                        info.setText(R.string.scr_no_result);
                        info.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Only a failure for the current filter shows retry; clearing loading lets
                        // retry or the last-card trigger ask for the same page again.
                        if (asked == request && getView() != null) {
                            loading = false;
                            retry.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
