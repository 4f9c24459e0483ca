/*
 * Shows a list of movie cards, each with a cover, title and rating, and opens the movie player
 * when a card is tapped. setDatas fills the backing list, and getItemCount and onBindViewHolder
 * read from it. onCreateViewHolder inflates one card layout whose holder sizes itself from the
 * screen width read in the constructor. Each bind fills the card from its bean and attaches a
 * listener that records an event before navigating.
 */
package com.music.tunerradio.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.MovieHomeBean;
import com.music.tunerradio.util.DevicesUtils;
import com.music.tunerradio.util.GlideUtil;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieItemdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MovieHomeBean.MovieHomeBean2> datas = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Read once at construction, so every holder sizes its card from the same width.
     */
    private final int screenWidth;


    private int pageType;

    public MovieItemdapter(Activity context) {
        this.context = context;
        screenWidth = DevicesUtils.getScreenWidth(context);
    }

    /**
     * A null list is ignored and the current rows are kept; otherwise the rows are replaced in
     * order. The adapter is not notified here, so redrawing is left to the caller.
     */
    public void setDatas(List<MovieHomeBean.MovieHomeBean2> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The base implementation returns 0, so every row shares one view type and one holder
        // class.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.k14button_alignment, parent, false);
        return new SearHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearHolder) {
            setHolder_SearHolder((SearHolder) holder, position);
        }
    }


    private class SearHolder extends RecyclerView.ViewHolder {
        View ly_search;
        RelativeLayout rl_all_view;
        ImageView iv_item;
        TextView tv_stars_num;
        TextView tv_title;
        LinearLayout ly_bgview;
        LinearLayout ly_mengceng;

        public SearHolder(View view) {
            super(view);
            ly_search = view.findViewById(R.id.ly_search);
            rl_all_view = view.findViewById(R.id.rl_all_view);
            iv_item = view.findViewById(R.id.iv_item);
            tv_stars_num = view.findViewById(R.id.tv_stars_num);
            tv_title = view.findViewById(R.id.tv_title);
            ly_bgview = view.findViewById(R.id.ly_bgview);
            ly_mengceng = view.findViewById(R.id.ly_mengceng);

            // Three cards share the width minus 64, and the height keeps a 182:268 ratio; with a
            // screen width of 1080 this gives (1080 - 64) / 3 = 338 wide and 338 * 268 / 182 = 497
            // high after integer division.
            int imgWidth = (screenWidth - 64) / 3;
            int imgHeight = imgWidth * 268 / 182;
            ViewGroup.LayoutParams layoutParams = rl_all_view.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            rl_all_view.setLayoutParams(layoutParams);

            // The background block matches the card width but takes its height from its content.
            ViewGroup.LayoutParams layoutParams1 = ly_bgview.getLayoutParams();
            layoutParams1.width = imgWidth;
            layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ly_bgview.setLayoutParams(layoutParams1);

        }

    }

    private void setHolder_SearHolder(SearHolder holder, int position) {
        MovieHomeBean.MovieHomeBean2 movieHomeBean2 = datas.get(position);
        // The overlay is made visible on every bind because a recycled holder may still have it
        // hidden from an earlier row without a rating.
        holder.ly_mengceng.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(movieHomeBean2.rate)) {
            holder.ly_mengceng.setVisibility(View.GONE);
        } else {
            // A one-character rating gets a decimal, so "8" shows as "8.0"; the result is written
            // back into the bean, so later binds of the same row see three characters and add
            // nothing.
            if (movieHomeBean2.rate.length() == 1) {
                movieHomeBean2.rate = movieHomeBean2.rate + ".0";
            }
        }
        holder.tv_stars_num.setText(movieHomeBean2.rate);
        holder.tv_title.setText(movieHomeBean2.title);
        GlideUtil.setImageDefault(UiUtils.getContext(), holder.iv_item, movieHomeBean2.cover, R.mipmap.a13quartile_three);

        // The listener captures this row's bean, so a tap records the click event and then opens
        // the player for that movie's id and title.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointEvent.home_movies_cl(1, movieHomeBean2.id, movieHomeBean2.title, "", "", 1);
                UIHelper.gotoPlayerMovieActivity(context, movieHomeBean2.id, movieHomeBean2.title, 1, 1, "", "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private class TitleHolder extends RecyclerView.ViewHolder {
        public TitleHolder(View view) {
            super(view);
        }
    }
}
