/*
 * Shows a movie history list as fixed-size poster tiles, followed by one extra tile when the list
 * is non-empty. setDatas copies the list into datas and appends a sentinel bean whose id is
 * "-100". Binding uses that id to pick the tile's look and action: the sentinel opens the history
 * screen with mAdapterType, and a normal entry opens a player chosen by videofrom. Tile size comes
 * from screenWidth, read once in the constructor. setDatas never notifies the adapter, so callers
 * must refresh it themselves.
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
import com.music.tunerradio.data.bean.MovieHistoryBean;
import com.music.tunerradio.util.DevicesUtils;
import com.music.tunerradio.util.DoubleClickUtil;
import com.music.tunerradio.util.GlideUtil;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieMixTVHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int screenWidth;
    private Activity context;
    private int mAdapterType;
    /**
     * Owned by the adapter: setDatas clears and refills it rather than keeping the caller's list.
     */
    private List<MovieHistoryBean> datas = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * An empty list leaves datas empty with no sentinel, so nothing is shown.
     */
    public void setDatas(List<MovieHistoryBean> list) {
        datas.clear();
        datas.addAll(list);
        if (list.size() > 0) {
            // trailing "more" entry that opens the full history
            MovieHistoryBean movieHistoryBean = new MovieHistoryBean();
            movieHistoryBean.setMovieId("-100");
            datas.add(movieHistoryBean);
        }
    }

    public MovieMixTVHistoryAdapter(Activity context, int type) {
        this.context = context;
        mAdapterType = type;
        screenWidth = DevicesUtils.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Created on the first holder and reused for every later inflate.
        if (inflater == null)
            inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.r1session_selected, viewGroup, false);
        return new SearHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder itemholder, int position) {
        if (itemholder instanceof SearHolder)
            setHolder_SearHolder((SearHolder) itemholder, position);

    }

    private void setHolder_SearHolder(SearHolder holder, int position) {

        final MovieHistoryBean movieHistoryBean = datas.get(position);
        // Holders are recycled between the sentinel and normal entries, so each branch must set
        // every visibility and scale type the other one changes.
        if (TextUtils.equals(movieHistoryBean.getMovieId(), "-100")) {
            holder.tv_title.setText("");
            holder.tv_stars_num.setVisibility(View.GONE);
            holder.ly_mengceng.setVisibility(View.GONE);

            holder.iv_item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iv_item.setBackgroundColor(context.getResources().getColor(R.color.background_color));
            GlideUtil.setImage(UiUtils.getContext(), holder.iv_item, R.drawable.i2prompt_super);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that DoubleClickUtil treats as a repeat is dropped before any event is
                    // logged or screen opened.
                    if (DoubleClickUtil.isDoubleClick()) return;
                    PointEvent.home_movies_cl(5,"","","","",3);
                    UIHelper.gotoHistoryMovieActivity(context, mAdapterType, 0);
                }
            });
        } else {
            holder.ly_mengceng.setVisibility(View.VISIBLE);
            holder.tv_stars_num.setVisibility(View.VISIBLE);
            holder.iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With no rate the overlay is hidden, but tv_stars_num stays visible and shows the
            // empty text.
            if (TextUtils.isEmpty(movieHistoryBean.rate)) {
                holder.ly_mengceng.setVisibility(View.GONE);
            } else {
                // A one-character rate gets ".0" appended, e.g. "8" becomes "8.0". The change is
                // written back into the bean, so later binds see length 3 and do not append again.
                if (movieHistoryBean.rate.length() == 1) {
                    movieHistoryBean.rate = movieHistoryBean.rate+".0";
                }
            }

            holder.tv_stars_num.setText(movieHistoryBean.rate);
            holder.tv_title.setText(movieHistoryBean.title);
            GlideUtil.setImageDefault(UiUtils.getContext(), holder.iv_item, movieHistoryBean.postUrl, R.mipmap.a13quartile_three);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (DoubleClickUtil.isDoubleClick()) return;

                    // videofrom 0 logs the event with final argument 3 and opens the movie player.
                    // Any other value logs 4 and opens the series player, passing videofrom
                    // through.
                    if (movieHistoryBean.videofrom == 0) {
                        PointEvent.home_movies_cl(4,movieHistoryBean.movieId,movieHistoryBean.title,"","",3);

                        UIHelper.gotoPlayerMovieActivity(context, movieHistoryBean.movieId, movieHistoryBean.title, 1,5,"","");
                    } else {
                        PointEvent.home_movies_cl(4,movieHistoryBean.movieId,movieHistoryBean.title,"","",4);

                        if(movieHistoryBean.videofrom==2) {
                            UIHelper.gotoPlayerMovieTVSeriesActivity(context, movieHistoryBean.movieId, "","",5, movieHistoryBean.videofrom, movieHistoryBean.title, 4,"","");
                        }else{
                            UIHelper.gotoPlayerMovieTVSeriesActivity(context, movieHistoryBean.movieId, "","",5, movieHistoryBean.videofrom, movieHistoryBean.title, 4,"","");
                        }
                    }
                }
            });
        }
    }


    private class SearHolder extends RecyclerView.ViewHolder {
        ImageView iv_item;
        TextView tv_stars_num, tv_title;
        View ly_search;
        LinearLayout ly_bgview,ly_mengceng;
        RelativeLayout rl_all_view;


        public SearHolder(View itemView) {
            super(itemView);
            ly_search = itemView.findViewById(R.id.ly_search);
            rl_all_view = itemView.findViewById(R.id.rl_all_view);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_stars_num = itemView.findViewById(R.id.tv_stars_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            ly_bgview = itemView.findViewById(R.id.ly_bgview);
            ly_mengceng = itemView.findViewById(R.id.ly_mengceng);
            // Two 80px gaps are taken from the screen width, and the rest is split into three
            // tiles. For 1080px: (1080 - 160) / 3 = 306 wide.
            int kongxi = 80 * 2;
            int itemImg = (screenWidth - kongxi) / 3;
            //设置容器宽高
            ViewGroup.LayoutParams layoutParams = rl_all_view.getLayoutParams();
            layoutParams.width = itemImg;
            // Keeps a 182:268 poster ratio with integer division, e.g. 306 * 268 / 182 = 450.
            layoutParams.height = itemImg * 268 / 182;
            rl_all_view.setLayoutParams(layoutParams);

            // The background container matches the tile width but takes its height from its
            // content.
            ViewGroup.LayoutParams layoutParamsLL = ly_bgview.getLayoutParams();
            layoutParamsLL.width = itemImg;
            layoutParamsLL.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ly_bgview.setLayoutParams(layoutParamsLL);
        }
    }

    @Override
    public int getItemCount() {
        // Includes the sentinel, so n history entries give n + 1 items.
        return datas.size();
    }

}
