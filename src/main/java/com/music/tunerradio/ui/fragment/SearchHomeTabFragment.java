/*
 * ButterKnife fills the view fields in onCreateView. loadHotWords then asks
 * DataSource.getDiscovery for trending searches and fills words, the list the inner adapter reads.
 * The progress view shows while a request runs. The retry button shows on a failure, a null body
 * or a missing trending list. Callbacks check rcyv before touching views. Tapping the search bar
 * opens SearchMainActivity with no word, and tapping a row opens it with that row's word.
 */
package com.music.tunerradio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.music.tunerradio.R;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.DiscoveryBean;
import com.music.tunerradio.data.event.ICallback;
import com.music.tunerradio.ui.activity.SearchMainActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The search tab, shown when the movie tab is off: the music search box and the server's hot
 * searches (retry after a failure); a tap searches music.
 */
public class SearchHomeTabFragment extends Fragment {
    /**
     * Set by ButterKnife.bind, whose generated binding assigns these fields directly, so they
     * cannot be private.
     */
    RecyclerView rcyv;
    View ly_progress;
    Button btnRetry;
    View ly_search;
    TextView tv_s_title;
    TextView tv_hot;
    private Unbinder unbinder;
    /**
     * Backing list for WordAdapter; it is cleared and refilled in place so the adapter set once in
     * onCreateView keeps reading it.
     */
    private final List<String> words = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scr_search_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        ly_search.setOnClickListener(v -> search(null));
        rcyv.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        rcyv.setAdapter(new WordAdapter());
        loadHotWords();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** Loads the hot searches when the tab is selected and has none. */
    public void mainChangeSelect() {
        // rcyv is null before the view exists, and a list that has already loaded is not fetched
        // again.
        if (rcyv != null && words.isEmpty()) {
            loadHotWords();
        }
    }

    void retryClick() {
        loadHotWords();
    }

    private void loadHotWords() {
        // Resets the visible state before every request, so a retry hides its own button while it
        // loads.
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        DataSource.getDiscovery(new ICallback<DiscoveryBean>() {
            @Override
            public void onResponse(Call<DiscoveryBean> call, Response<DiscoveryBean> response) {
                DiscoveryBean bean = response.body();
                if (bean == null || bean.getTrending_search() == null) {
                    showFailed();
                } else if (rcyv != null) {
                    ly_progress.setVisibility(View.GONE);
                    words.clear();
                    for (DiscoveryBean.TrendingSearchBean trending : bean.getTrending_search()) {
                        words.add(trending.getKey_word());
                    }
                    // A full refresh, because the whole list was replaced.
                    rcyv.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<DiscoveryBean> call, Throwable t) {
                super.onFailure(call, t);
                showFailed();
            }
        });
    }

    private void showFailed() {
        if (rcyv != null) {
            ly_progress.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    private void search(String word) {
        // From the search bar word is null, so the extra is put with a null value.
        startActivity(new Intent(getActivity(), SearchMainActivity.class)
                .putExtra(SearchMainActivity.DEFAULT_SEARCH_TEXT, word));
    }

    private class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(words.get(position));
            // The position is read at click time with getAdapterPosition, so a row that was
            // rebound or shifted still searches its current word.
            holder.itemView.setOnClickListener(v -> search(words.get(holder.getAdapterPosition())));
        }

        @Override
        public int getItemCount() {
            return words.size();
        }
    }
}
