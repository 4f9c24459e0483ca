/*
 * Shows movie cards in a RecyclerView, each with a cover image, a rating, a title, an optional
 * "new"/episode badge and, for one item type, a subscribe toggle. setDatas copies the items and
 * stores the fields that every click handler reads: title, list id, videoType, itemType and scene
 * name. Those strings decide which screen a tap opens and which tracking event is sent. setDatas
 * does not notify the adapter, so the caller must refresh the list after calling it. Each holder
 * sizes its card from the screen width that the constructor captures once.
 */
package com.music.tunerradio.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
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
import com.music.tunerradio.data.bean.FeatureMovieBean;
import com.music.tunerradio.data.bean.MovieTrailerBean;
import com.music.tunerradio.downservice.movieservice.MovieUtils;
import com.music.tunerradio.ui.activity.MovieTVListActivity;
import com.music.tunerradio.util.DevicesUtils;
import com.music.tunerradio.util.DoubleClickUtil;
import com.music.tunerradio.util.GlideUtil;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.SharedPreferencesUtil;
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MovieMixItemVadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, resources and as the launching context for every screen a card opens.
     */
    private Activity context;
    /**
     * The adapter's own list; setDatas refills it in place rather than keeping the caller's list.
     */
    private List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private String tilte;
    private String mlistId;
    private String videoType;
    private String itemType;
    private String scename;
    /**
     * Read once at construction, so every holder is sized for the width at that moment.
     */
    private final int screenWidth;
    /**
     * Created on the first onCreateViewHolder call and reused afterwards.
     */
    private LayoutInflater inflater;

    public MovieMixItemVadapter(Activity context) {
        this.context = context;
        screenWidth = DevicesUtils.getScreenWidth(context);
    }


    /**
     * Clears the current items before copying, so a null or empty list leaves the adapter empty.
     * All the string arguments apply to every card, not to single items.
     */
    public void setDatas(List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> items, String tilte, String mlistId, String type, String itemType, String scename) {
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = type;
        this.scename = scename;
        this.itemType = itemType;
        this.datas.clear();
        if (null != items && items.size() > 0) {
            this.datas.addAll(items);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every card has the same layout and holder, so every item has the same view type.
        if (datas.size() > 0) {
            return 0;
        } else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (null == inflater) {
            inflater = LayoutInflater.from(context);
        }
        // Only one layout is inflated, whatever viewType is passed.
        view = inflater.inflate(R.layout.p25betrayed_hangman, parent, false);
        return new SearHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearHolder) {
            setHolder_SearHolder((SearHolder) holder, position);
        }
    }

    private void setHolder_SearHolder(final SearHolder searHolder, int position) {
        // The bean fetched here is the one the click closures capture, so they act on this
        // position's item even after the holder is rebound.
        final FeatureMovieBean.DataBeanX.DataBean.Movies20Bean item = datas.get(position);
        searHolder.tv_stars_num.setVisibility(View.VISIBLE);
        searHolder.ly_mengceng.setVisibility(View.VISIBLE);
        searHolder.iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A one-character rating such as "8" becomes "8.0". The change is written back into the
        // bean, so the padded value stays on later binds. An empty rating hides the ly_mengceng
        // overlay.
        if (!TextUtils.isEmpty(item.getRate())) {
            if (item.getRate().length() == 1) {
                item.setRate(item.getRate() + ".0");
            }
        } else {
            searHolder.ly_mengceng.setVisibility(View.GONE);
        }
        searHolder.tv_stars_num.setText(item.getRate());
        searHolder.tv_title.setText(item.getTitle());

        GlideUtil.setImageDefault(UiUtils.getContext(), searHolder.iv_item, item.getCover(), R.mipmap.a13quartile_three);
        // Without a new flag the badge shows only the episode text in plain type. With the flag it
        // is red, bold and prefixed with the news label.
        if (TextUtils.isEmpty(item.getNew_flag())) {
            searHolder.tv_new_and_ss.setTextColor(context.getResources().getColor(R.color.un_background_color));
            searHolder.tv_new_and_ss.setBackgroundColor(context.getResources().getColor(R.color.youtobe_guide_bg));
            searHolder.tv_new_and_ss.setText(item.getSs_eps());
            searHolder.tv_new_and_ss.setTypeface(Typeface.DEFAULT);
        } else {
            searHolder.tv_new_and_ss.setTextColor(context.getResources().getColor(R.color.red));
            searHolder.tv_new_and_ss.setBackgroundColor(context.getResources().getColor(R.color.color_E6FBEB2A));
            searHolder.tv_new_and_ss.setText(context.getResources().getText(R.string.news_tab) + " · " + item.getSs_eps());
            searHolder.tv_new_and_ss.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Episode text takes priority over the rating overlay: when it is present ly_mengceng is
        // hidden even if a rating exists. When it is empty the badge is hidden.
        if (!TextUtils.isEmpty(item.getSs_eps())) {
            searHolder.ly_mengceng.setVisibility(View.GONE);
            searHolder.tv_new_and_ss.setVisibility(View.VISIBLE);
        } else {
            searHolder.tv_new_and_ss.setVisibility(View.GONE);
        }
        searHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before any event is logged or screen started.
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                // For "mtype", itemType "1" or "4" opens the movie player, "2" opens the list
                // screen and "6" opens the trailer screen, each logged with source 3. Any other
                // itemType does nothing.
                if (TextUtils.equals("mtype", videoType)) {

                    if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                        PointEvent.home_movies_cl(1, "" + item.getId(), item.getTitle(), "", "", 3, scename, tilte, "", "");
                        UIHelper.gotoPlayerMovieActivity(context, "" + item.getId(), item.getTitle(), 1, 9, "", "");
                    } else if (TextUtils.equals(itemType, "2")) {
                        PointEvent.home_movies_cl(1, "" + item.getId(), item.getTitle(), "", "", 3, scename, tilte, "", "");
                        MovieTVListActivity.startMyActivity(context, "" + item.getId(), tilte, videoType, itemType);
                    } else if (TextUtils.equals(itemType, "6")) {
                        PointEvent.home_movies_cl(11, "" + item.getId(), item.getTitle(), "", "", 3, scename, tilte, "", "");
                        UIHelper.gotoMTrailerActivity(context, "" + item.getId(), item.getTitle());
                    }
                } else {
                    // Outside "mtype" the event is logged with source 4 before routing, so it is
                    // sent even when no screen opens. This includes itemType "1" with an m_type
                    // other than the two checked.
                    PointEvent.home_movies_cl(1, "" + item.getId(), item.getTitle(), "", "", 4, scename, tilte, "", "");
                    if (TextUtils.equals(itemType, "1")) {
                        // The two m_type values open the same series player and differ only in the
                        // sixth argument, 2 versus 1.
                        if (TextUtils.equals(item.getM_type(), "tt_mflx")) {
                            UIHelper.gotoPlayerMovieTVSeriesActivity(context, "" + item.getId(), "", "", 9, 2, item.getTitle(), 4, "", "");
                        } else if (TextUtils.equals(item.getM_type(), "m_123")) {
                            UIHelper.gotoPlayerMovieTVSeriesActivity(context, "" + item.getId(), "", "", 9, 1, item.getTitle(), 4, "", "");
                        }
                    } else if (TextUtils.equals(itemType, "2")) {
                        MovieTVListActivity.startMyActivity(context, "" + item.getId(), tilte, videoType, itemType);
                    }
                }
            }
        });
        // Only itemType "6" cards show the subscribe button. Other types hide it, so a recycled
        // holder does not keep a previous trailer's button.
        if (TextUtils.equals(itemType, "6")) {
            searHolder.tv_subscribe.setVisibility(View.VISIBLE);
            searHolder.iv_sub.setVisibility(View.VISIBLE);
            setSubscribeType(item, searHolder.tv_subscribe, searHolder.iv_sub);
            searHolder.tv_subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    saveTrailer(item, searHolder.tv_subscribe, searHolder.iv_sub);
                }
            });
        } else {
            searHolder.tv_subscribe.setVisibility(View.GONE);
            searHolder.iv_sub.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Holds one card's views and fixes the card's size when the holder is created, not on each
     * bind.
     */
    private class SearHolder extends RecyclerView.ViewHolder {
        View ly_search;
        RelativeLayout rl_all_view;
        ImageView iv_item;
        TextView tv_stars_num;
        TextView tv_title;
        TextView tv_new_and_ss;
        LinearLayout ly_bgview;
        LinearLayout ly_mengceng;
        TextView tv_subscribe;
        ImageView iv_sub;

        public SearHolder(View itemView) {
            super(itemView);
            ly_search = itemView.findViewById(R.id.ly_search);
            rl_all_view = itemView.findViewById(R.id.rl_all_view);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_stars_num = itemView.findViewById(R.id.tv_stars_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_new_and_ss = itemView.findViewById(R.id.tv_new_and_ss);
            ly_bgview = itemView.findViewById(R.id.ly_bgview);
            ly_mengceng = itemView.findViewById(R.id.ly_mengceng);
            tv_subscribe = itemView.findViewById(R.id.tv_subscribe);
            iv_sub = itemView.findViewById(R.id.iv_sub);
            // Every operand is an int, so each division truncates. For a 1080-wide screen:
            // 920/3=306, 306*268=82008, and 82008/182=450.
            int itemWidth = (int) ((screenWidth - 160) / 3 * 268 / 182);
            // A 720-wide screen subtracts 140 instead of 160: 580/3=193, 193*268=51724, and
            // 51724/182=284.
            if (screenWidth == 720) {
                itemWidth = (int) ((screenWidth - 140) / 3 * 268 / 182);
            }
            ViewGroup.LayoutParams layoutParams = rl_all_view.getLayoutParams();
            if (screenWidth == 720) {
                // The card's height is itemWidth and its width is a fraction of that. At 720 the
                // fraction is 90/115, so 284 gives 222. Otherwise it is 87/115, so 450 gives 340.
                layoutParams.width = (int) (itemWidth * 90 / 115);
            } else {
                layoutParams.width = (int) (itemWidth * 87 / 115);
            }
            layoutParams.height = (int) (itemWidth);
            rl_all_view.setLayoutParams(layoutParams);
        }
    }


    /**
     * Saves the movie as a trailer entry, then asks MovieUtils again whether it is saved. That
     * answer decides the logged event: 12 when saved, 13 when not. It also decides whether the
     * download red-dot flag is set and "DOWN_POINT" is posted on RxBus.
     */
    private void saveTrailer(FeatureMovieBean.DataBeanX.DataBean.Movies20Bean movie, TextView tv, ImageView subImg) {
        try {
            MovieTrailerBean movieBean = new MovieTrailerBean();
            movieBean.videofrom = 0;
            movieBean.movieId = movie.getId();
            movieBean.postUrl = movie.getCover();
            movieBean.title = movie.getTitle();
            MovieUtils.getInstance().saveTrailerData(movieBean);
            if (MovieUtils.getInstance().isSaveTrailerBean(movieBean.movieId)) {
                PointEvent.home_movies_cl(12, movie.getId(), "", "", "", 3, "", "", "", "");
                SharedPreferencesUtil.setBoolean(UiUtils.getContext(), "TV_DOWN_SAVE_RED_DOT", true);
                RxBus.getInstance().post("DOWN_POINT");
            } else {
                PointEvent.home_movies_cl(13, movie.getId(), "", "", "", 3, "", "", "", "");
            }
            // Redraws the button from the stored state rather than assuming the save took effect.
            setSubscribeType(movie,tv,subImg);
        } catch (Exception e) {

        }
    }


    /**
     * Reads the saved state from MovieUtils each time, so the button matches storage rather than
     * any per-item field. Saved uses the success text in grey with one icon. Unsaved uses the
     * other text in white with the other icon. The selected state mirrors the same flag.
     */
    private void setSubscribeType(FeatureMovieBean.DataBeanX.DataBean.Movies20Bean movie, TextView tv, ImageView subImg) {
        boolean saveTrailerBean = MovieUtils.getInstance().isSaveTrailerBean(movie.getId());
        tv.setSelected(saveTrailerBean);
        if (saveTrailerBean) {
            tv.setText(UiUtils.getString(R.string.prodcat_sub_success));
            tv.setTextColor(UiUtils.getColor(R.color.grey));
            subImg.setImageDrawable(context.getResources().getDrawable(R.drawable.c16cellular_maximum));
        } else {
            tv.setText(UiUtils.getString(R.string.prodcat_sub_success1));
            tv.setTextColor(UiUtils.getColor(R.color.whiteText));
            subImg.setImageDrawable(context.getResources().getDrawable(R.drawable.h22titles_quaver));
        }
    }
}
