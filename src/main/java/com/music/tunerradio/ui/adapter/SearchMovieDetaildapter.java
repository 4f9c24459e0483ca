/*
 * Lays out movie and TV search results as rows of MovieTabBean. Each row of type 0 becomes a
 * nested three-column RecyclerView filled from its SearchData list; any other type becomes a blank
 * full-width view. setWord sets the word that markWord colours in each result title, and setDatas
 * replaces the rows; neither one notifies, so the caller must. Each nested grid keeps its own
 * ResultAdapter, created with the holder and handed a new list in onBindViewHolder. A card tap
 * opens the series player for the "tt_mflx" type and the movie player for any other type.
 */
package com.music.tunerradio.ui.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.MovieTabBean;
import com.music.tunerradio.data.bean.SearchMovieDetailBean;
import com.music.tunerradio.util.DevicesUtils;
import com.music.tunerradio.util.DoubleClickUtil;
import com.music.tunerradio.util.GlideUtil;
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Movie and TV search results. A type 0 row is a three-column grid of its SearchData results; a
 * type 2 row is the ad slot, which stays empty. The search word is marked in each title.
 */
public class SearchMovieDetaildapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows copied in by setDatas; getItemViewType reads each row's type field, so that field
     * chooses the holder.
     */
    private final List<MovieTabBean> datas = new ArrayList<>();
    private final Activity context;
    private final int screenWidth;
    /**
     * The search word to mark; null or empty leaves every title plain.
     */
    private String word;

    public SearchMovieDetaildapter(Activity context) {
        this.context = context;
        screenWidth = DevicesUtils.getScreenWidth(context);
    }

    public void setWord(String word) {
        this.word = word;
    }

    /** Copies the rows; the caller notifies. */
    public void setDatas(List<MovieTabBean> list) {
        datas.clear();
        // The list must not be null, because ArrayList.addAll throws on null.
        datas.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).type;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any type other than 0 gets a bare view with match-parent width and wrap-content height,
        // so it shows nothing.
        if (viewType != 0) {
            View adSlot = new View(context);
            adSlot.setLayoutParams(params);
            return new RecyclerView.ViewHolder(adSlot) {
            };
        }
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutParams(params);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        // Nested scrolling is off so flings go to the outer list instead of the inner grid.
        grid.setNestedScrollingEnabled(false);
        // Each grid holder owns one ResultAdapter for its whole life; binding only swaps that
        // adapter's items.
        grid.setAdapter(new ResultAdapter());
        return new RecyclerView.ViewHolder(grid) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only grid holders receive data; the blank slot stays as it was created.
        if (holder.itemView instanceof RecyclerView) {
            ResultAdapter results = (ResultAdapter) ((RecyclerView) holder.itemView).getAdapter();
            // The row's SearchData list is used as is, without a copy; a null list gives an empty
            // grid through ResultAdapter.getItemCount.
            results.items = datas.get(position).SearchData;
            results.notifyDataSetChanged();
        }
    }

    /** The title with the first match of the search word, in any case, coloured. */
    private CharSequence markWord(String title) {
        // A null or empty title is returned unchanged, and so is any title when no word is set.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(word)) {
            return title;
        }
        // Both sides are lowercased with Locale.ROOT, so the match ignores case in the same way in
        // every device locale. For the title "Star Wars" and the word "wars", start is 5 and the
        // span covers 5 to 9.
        int start = title.toLowerCase(Locale.ROOT).indexOf(word.toLowerCase(Locale.ROOT));
        if (start < 0) {
            return title;
        }
        SpannableString marked = new SpannableString(title);
        marked.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.red)), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return marked;
    }

    private class ResultAdapter extends RecyclerView.Adapter<CardHolder> {
        /**
         * Set by the outer adapter just before it notifies; null means no cards.
         */
        List<SearchMovieDetailBean.SearchMovieDetailBean2> items;

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(context).inflate(R.layout.k14button_alignment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            SearchMovieDetailBean.SearchMovieDetailBean2 item = items.get(position);
            holder.tv_title.setText(markWord(item.getTitle()));
            holder.tv_stars_num.setText(item.getRate());
            // The rate overlay is hidden when the rate is null or empty.
            holder.ly_mengceng.setVisibility(TextUtils.isEmpty(item.getRate()) ? View.GONE : View.VISIBLE);
            GlideUtil.setImageDefault(UiUtils.getContext(), holder.iv_item, item.getCover(), R.mipmap.a13quartile_three);
            holder.itemView.setOnClickListener(v -> {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                // "tt_mflx" is a series; every other source is a movie.
                if (TextUtils.equals(item.getM_type(), "tt_mflx")) {
                    UIHelper.gotoPlayerMovieTVSeriesActivity(context, item.getId(), "", "", 8, 2, item.getTitle(), 5, "", "");
                } else {
                    UIHelper.gotoPlayerMovieActivity(context, item.getId(), item.getTitle(), 1, 8, "", "");
                }
            });
        }
    }

    private class CardHolder extends RecyclerView.ViewHolder {
        ImageView iv_item;
        TextView tv_title;
        TextView tv_stars_num;
        View ly_mengceng;

        CardHolder(View itemView) {
            super(itemView);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_stars_num = itemView.findViewById(R.id.tv_stars_num);
            ly_mengceng = itemView.findViewById(R.id.ly_mengceng);
            iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Sized as MovieItemdapter's cards: a third of the screen width less 64 px, 182:268.
            int width = (screenWidth - 64) / 3;
            View card = itemView.findViewById(R.id.rl_all_view);
            card.getLayoutParams().width = width;
            // On a 1080 px wide screen the width is (1080 - 64) / 3 = 338, and the height is 338 *
            // 268 / 182 = 497 after integer division.
            card.getLayoutParams().height = width * 268 / 182;
            // The background layer under the card gets the same width, so the two line up.
            itemView.findViewById(R.id.ly_bgview).getLayoutParams().width = width;
        }
    }
}
