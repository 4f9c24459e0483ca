/*
 * Shows a set of movie or trailer cards, optionally followed by a "more" tile that opens the full
 * list. The seven-argument setDatas stores the section's title, list id, video type, item type and
 * scene name, then the two-argument setDatas copies the beans and appends a bean with id "-100"
 * for the tile. Binding checks that id to choose between the tile and a card. Card taps route by
 * videoType and itemType to a player, list or trailer screen, and trailer cards add a subscribe
 * button whose look follows the saved state kept by MovieUtils.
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

public class MovieMixItemHadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the section's beans plus, at the end, the "-100" bean when one was added, so positions
     * and getItemCount include the tile.
     */
    private List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;
    private final int screenWidth;


    /**
     * These five section values are null until the seven-argument setDatas runs; the click
     * handlers read them at tap time and compare with TextUtils.equals, so a null matches no
     * branch.
     */
    private String tilte;
    private String mlistId;
    private String videoType;
    private String scename;
    private String itemType;

    public MovieMixItemHadapter(Activity context) {
        this.context = context;
        screenWidth = DevicesUtils.getScreenWidth(context);
    }

    /**
     * A null list leaves the rows unchanged. The tile is added only when isMore is true and the
     * list has at least one bean, so an empty section gets no lone tile; for example three beans
     * with isMore give four rows.
     */
    public void setDatas(List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> list, boolean isMore) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
            if (list.size() > 0) {
                if (isMore) {
                    FeatureMovieBean.DataBeanX.DataBean.Movies20Bean newMoreTab = new FeatureMovieBean.DataBeanX.DataBean.Movies20Bean();
                    newMoreTab.setId("-100");
                    datas.add(newMoreTab);
                }
            }
        }
    }

    /**
     * The section values are stored before the rows are copied, so they are in place for any bind
     * that follows.
     */
    public void setDatas(List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> list, boolean isMore, String tilte, String mlistId, String videoType, String itemType, String scename) {
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.scename = scename;
        this.itemType = itemType;
        setDatas(list, isMore);
    }


    @Override
    public int getItemViewType(int position) {
        // The "more" tile has type -100 and every card 0, so the tile and the cards don't swap
        // holders. onCreateViewHolder does not use the type.
        if (datas.size() > 0) {
            return TextUtils.equals(datas.get(position).getId(), "-100") ? -100 : 0;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // One layout serves both the tile and the cards; the bind step switches the views between
        // the two looks.
        View view = inflater.inflate(R.layout.e14setup_header, parent, false);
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
        TextView tv_new_and_ss;

        LinearLayout ly_bgview;
        LinearLayout ly_mengceng;

        TextView tv_subscribe;//唤起预约按钮，预约后文字
        ImageView iv_sub;//预约后图标

        public SearHolder(View view) {
            super(view);
            ly_search = view.findViewById(R.id.ly_search);
            rl_all_view = view.findViewById(R.id.rl_all_view);
            iv_item = view.findViewById(R.id.iv_item);
            tv_stars_num = view.findViewById(R.id.tv_stars_num);
            tv_new_and_ss = view.findViewById(R.id.tv_new_and_ss);
            tv_title = view.findViewById(R.id.tv_title);
            ly_bgview = view.findViewById(R.id.ly_bgview);
            ly_mengceng = view.findViewById(R.id.ly_mengceng);
            tv_subscribe = view.findViewById(R.id.tv_subscribe);
            iv_sub = view.findViewById(R.id.iv_sub);

            // Three cards share the width minus 160 and keep a 182:268 ratio; with a screen width
            // of 1080 that is (1080 - 160) / 3 = 306 wide and 306 * 268 / 182 = 450 high after
            // integer division.
            int imgWidth = (screenWidth - 160) / 3;
            int imgHeight = imgWidth * 268 / 182;
            ViewGroup.LayoutParams layoutParams = rl_all_view.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            rl_all_view.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = ly_bgview.getLayoutParams();
            layoutParams1.width = imgWidth;
            // Unlike the image block, the background block fills its parent's height.
            layoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ly_bgview.setLayoutParams(layoutParams1);

        }

    }

    private void setHolder_SearHolder(SearHolder viewHolder, int position) {
        FeatureMovieBean.DataBeanX.DataBean.Movies20Bean movie = datas.get(position);
        // A row whose id is "-100" is drawn as the tile: empty title, no rating or overlay, and an
        // icon centered inside instead of a cropped cover.
        if (TextUtils.equals(movie.getId(), "-100")) {
            viewHolder.tv_title.setText("");
            viewHolder.tv_stars_num.setVisibility(View.GONE);
            viewHolder.ly_mengceng.setVisibility(View.GONE);
            viewHolder.iv_item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.iv_item.setBackgroundColor(context.getResources().getColor(R.color.background_color));//进入更多板块的入口
            GlideUtil.setImage(UiUtils.getContext(), viewHolder.iv_item, R.drawable.i2prompt_super);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    // The tile opens the list screen with the section's list id rather than a
                    // movie id.
                    MovieTVListActivity.startMyActivity(context,mlistId, tilte, videoType, itemType);
                }
            });
        } else {
            // Each card bind sets the rating views and scale type itself, so the card does not
            // depend on what the holder showed before.
            viewHolder.tv_stars_num.setVisibility(View.VISIBLE);
            viewHolder.ly_mengceng.setVisibility(View.VISIBLE);
            viewHolder.iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (TextUtils.isEmpty(movie.getRate())) {
                viewHolder.ly_mengceng.setVisibility(View.GONE);
            } else {
                // A one-character rating such as "7" becomes "7.0", and the change is stored back
                // in the bean so it is not appended twice.
                if (movie.getRate().length() == 1) {
                    movie.setRate(movie.getRate() + ".0");
                }
            }
            viewHolder.tv_stars_num.setText(movie.getRate());
            viewHolder.tv_title.setText(movie.getTitle());
            GlideUtil.setImageDefault(UiUtils.getContext(), viewHolder.iv_item, movie.getCover(), R.mipmap.a13quartile_three);

            // Without a new flag the badge shows only the episode text in plain style; with one it
            // shows the news label, a dot and the episode text in bold red.
            if (TextUtils.isEmpty(movie.getNew_flag())) {
                viewHolder.tv_new_and_ss.setTextColor(context.getResources().getColor(R.color.un_background_color));
                viewHolder.tv_new_and_ss.setBackgroundColor(context.getResources().getColor(R.color.youtobe_guide_bg));
                viewHolder.tv_new_and_ss.setText(movie.getSs_eps());
                viewHolder.tv_new_and_ss.setTypeface(Typeface.DEFAULT);

            } else {
                viewHolder.tv_new_and_ss.setTextColor(context.getResources().getColor(R.color.red));
                viewHolder.tv_new_and_ss.setBackgroundColor(context.getResources().getColor(R.color.color_E6FBEB2A));
                viewHolder.tv_new_and_ss.setText(context.getResources().getText(R.string.news_tab) + " · " + movie.getSs_eps());

                viewHolder.tv_new_and_ss.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // An empty episode text hides the badge; otherwise the badge is shown and the rating
            // overlay hidden, so the two never appear together. For example rate "8" with no
            // episode text shows "8.0" in the overlay and no badge.
            if (TextUtils.isEmpty(movie.getSs_eps())) {
                viewHolder.tv_new_and_ss.setVisibility(View.GONE);

            } else {
                viewHolder.ly_mengceng.setVisibility(View.GONE);
                viewHolder.tv_new_and_ss.setVisibility(View.VISIBLE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps that DoubleClickUtil reports as repeats are dropped before any event or
                    // navigation.
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }

                    // For videoType "mtype", itemType 1 or 4 opens the player, 2 opens a list
                    // keyed by the movie id, and 6 opens the trailer screen; any other itemType
                    // does nothing and records no event.
                    if (TextUtils.equals("mtype", videoType)) {
                        if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                            PointEvent.home_movies_cl(1, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                            UIHelper.gotoPlayerMovieActivity(context, movie.getId() + "", movie.getTitle(), 1, 9, "", "");
                        } else if (TextUtils.equals(itemType, "2")) {
                            PointEvent.home_movies_cl(1, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                            MovieTVListActivity.startMyActivity(context,movie.getId() + "", tilte, videoType, itemType);
                        } else if (TextUtils.equals(itemType, "6")) {

                            PointEvent.home_movies_cl(11, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                            UIHelper.gotoMTrailerActivity(context, movie.getId() + "", movie.getTitle());
                        }
                    } else {
                        // For every other videoType the click event is recorded first, whatever
                        // the item type; itemType 1 then picks the series player by the bean's
                        // m_type, and an m_type other than the two checked opens nothing.
                        PointEvent.home_movies_cl(1, movie.getId() + "", movie.getTitle(), "", "", 4, scename, tilte, "", "");
                        if (TextUtils.equals(itemType, "1")) {

                            if (TextUtils.equals(movie.getM_type(),"tt_mflx")){
                                UIHelper.gotoPlayerMovieTVSeriesActivity(context, movie.getId() + "", "", "", 9, 2, movie.getTitle(), 4, "", "");
                            }else if (TextUtils.equals(movie.getM_type(),"m_123")){
                                UIHelper.gotoPlayerMovieTVSeriesActivity(context, movie.getId() + "", "", "", 9, 1, movie.getTitle(), 4, "", "");
                            }


                        } else if (TextUtils.equals(itemType, "2")) {
                            MovieTVListActivity.startMyActivity(context,movie.getId() + "", tilte, videoType, itemType);
                        }
                    }

                }
            });

        }

        // This applies to every trailer card (itemType "6"), but not to the "more" tile. Otherwise
        // the subscribe views are hidden so recycled holders do not keep them.
        if (TextUtils.equals(itemType, "6") && !TextUtils.equals(movie.getId(), "-100")) {
            viewHolder.tv_subscribe.setVisibility(View.VISIBLE);
            viewHolder.iv_sub.setVisibility(View.VISIBLE);
            setSubscribeType(movie, viewHolder.tv_subscribe, viewHolder.iv_sub);
            viewHolder.tv_subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveTrailer(movie, viewHolder.tv_subscribe, viewHolder.iv_sub);
                }
            });
        } else {
            viewHolder.tv_subscribe.setVisibility(View.GONE);
            viewHolder.iv_sub.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Builds a trailer record from the card's id, cover and title, hands it to MovieUtils, then
     * asks MovieUtils whether that id is now saved. A saved result records event 12, sets the
     * TV_DOWN_SAVE_RED_DOT preference and posts "DOWN_POINT" on RxBus; an unsaved result records
     * event 13. The event is chosen from the state read back after the save, and the button is
     * then redrawn from that same state.
     */
    private void saveTrailer(FeatureMovieBean.DataBeanX.DataBean.Movies20Bean movie, TextView textView, ImageView iv_sub) {
        try {
            MovieTrailerBean trailerBean = new MovieTrailerBean();
            trailerBean.videofrom = 0;
            trailerBean.movieId = movie.getId();
            trailerBean.postUrl = movie.getCover();
            trailerBean.title = movie.getTitle();

            MovieUtils.getInstance().saveTrailerData(trailerBean);

            boolean issavedtrailer = MovieUtils.getInstance().isSaveTrailerBean(trailerBean.movieId);
            if (!issavedtrailer) {
                PointEvent.home_movies_cl(13, movie.getId(), "", "", "", 3, "", "", "", "");
            } else {
                PointEvent.home_movies_cl(12, movie.getId(), "", "", "", 3, "", "", "", "");

                SharedPreferencesUtil.setBoolean(UiUtils.getContext(), "TV_DOWN_SAVE_RED_DOT", true);
                RxBus.getInstance().post("DOWN_POINT");

            }
            setSubscribeType(movie, textView, iv_sub);
        } catch (Exception e) {

        }
    }

    /**
     * Reads the saved state for the bean's id and sets the button's selected flag, text, text
     * color and icon to match; it runs on every trailer bind and again after each subscribe tap.
     */
    private void setSubscribeType(FeatureMovieBean.DataBeanX.DataBean.Movies20Bean movie, TextView mDownloadTV, ImageView iv_sub) {
        boolean issavedtrailer = MovieUtils.getInstance().isSaveTrailerBean(movie.getId());
        mDownloadTV.setSelected(issavedtrailer);

        if (issavedtrailer) {
            mDownloadTV.setText(UiUtils.getString(R.string.prodcat_sub_success));
            mDownloadTV.setTextColor(UiUtils.getColor(R.color.grey));

            iv_sub.setImageDrawable(context.getResources().getDrawable(R.drawable.c16cellular_maximum));
        } else {
            mDownloadTV.setText(UiUtils.getString(R.string.prodcat_sub_success1));
            mDownloadTV.setTextColor(UiUtils.getColor(R.color.whiteText));

            iv_sub.setImageDrawable(context.getResources().getDrawable(R.drawable.h22titles_quaver));
        }
    }
}
