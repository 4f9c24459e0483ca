/*
 * Lists the movies and series of one artist as poster cards in a RecyclerView. The constructor
 * keeps the artist's id and name and reads the screen width, and each holder sizes its poster from
 * that width. Binding fills in the title, cover, rating overlay and a badge. A tap records the
 * choice with the artist's id and name before opening the movie or series player chosen by the
 * item's m_type. setDatas does not notify the RecyclerView, so the caller refreshes it.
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
import com.music.tunerradio.util.DevicesUtils;
import com.music.tunerradio.util.GlideUtil;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieArtistdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private LayoutInflater inflater ;
    private Activity context;
    private final int screenWidth;
    /**
     * Artist id and name, fixed for this adapter's life and sent with every tap event.
     */
    private final String start_id;
    private final String start_name;

    public MovieArtistdapter(Activity context, String start_id, String start_name) {
        this.context = context;
        screenWidth = DevicesUtils.getScreenWidth(context);
        this.start_id = start_id;
        this.start_name = start_name;
    }

    /**
     * A null list is ignored and the old items stay; an empty list clears the cards.
     */
    public void setDatas(List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Nothing is changed from the default, so every position reports the same view type and
        // one holder layout serves all items.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches item views itself.
        View view = inflater.inflate(R.layout.p2paths_minimum, viewGroup, false);
        return new SearHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof MovieArtistdapter.SearHolder) {
            setHolder_SearHolder((MovieArtistdapter.SearHolder) viewHolder, position);
        }
    }

    private void setHolder_SearHolder(final MovieArtistdapter.SearHolder holder, int position) {
        final FeatureMovieBean.DataBeanX.DataBean.Movies20Bean movie = datas.get(position);
        // The rating and its overlay are shown again on every bind because holders are reused
        // between items.
        holder.tv_stars_num.setVisibility(View.VISIBLE);
        holder.ly_mengceng.setVisibility(View.VISIBLE);
        holder.iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // No rating hides the overlay. Otherwise a one-character rating gets ".0" appended, so "8"
        // becomes "8.0".
        if(TextUtils.isEmpty(movie.getRate())){
            holder.ly_mengceng.setVisibility(View.GONE);
        }else {
            if(movie.getRate().length()==1){
                // This writes back into the bean, so the next bind of the same item sees "8.0",
                // whose length is 3, and appends nothing more.
                movie.setRate(movie.getRate()+".0");
            }
        }



        // Without a new flag the badge is plain text holding only the season or episode string.
        // With one it is bold, uses the red and highlight colours, and is prefixed with the
        // news_tab string and " · ".
        if(TextUtils.isEmpty(movie.getNew_flag())){
            holder.tv_new_and_ss.setTextColor(context.getResources().getColor(R.color.un_background_color));
            holder.tv_new_and_ss.setBackgroundColor(context.getResources().getColor(R.color.youtobe_guide_bg));
            holder.tv_new_and_ss.setText(movie.getSs_eps());
            holder.tv_new_and_ss.setTypeface(Typeface.DEFAULT);
        }else {
            holder.tv_new_and_ss.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_new_and_ss.setBackgroundColor(context.getResources().getColor(R.color.color_E6FBEB2A));
            holder.tv_new_and_ss.setText(context.getResources().getText(R.string.news_tab)+" · "+movie.getSs_eps());
            holder.tv_new_and_ss.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Runs after the rating check and can override it. A non-empty season or episode string
        // hides the rating overlay and shows the badge; an empty one hides the badge and leaves
        // the overlay as the rating decided. The badge and the overlay are therefore never both
        // visible.
        if(TextUtils.isEmpty(movie.getSs_eps())){
            holder.tv_new_and_ss.setVisibility(View.GONE);
        }else {
            holder.ly_mengceng.setVisibility(View.GONE);
            holder.tv_new_and_ss.setVisibility(View.VISIBLE);
        }

        // The rating text is set even when the overlay is hidden, and it holds the ".0" form set
        // above.
        holder.tv_stars_num.setText(movie.getRate());
        holder.tv_title.setText(movie.getTitle());
        GlideUtil.setImageDefault(UiUtils.getContext(), holder.iv_item, movie.getCover(), R.mipmap.a13quartile_three);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Movies ("myfx" or "m_123") log with type 1 and open the movie player, and series
                // ("tt_mflx") log with type 2 and open the series player. Any other m_type, or a
                // null one, makes the tap do nothing.
                if(TextUtils.equals(movie.getM_type(),"myfx")||TextUtils.equals(movie.getM_type(),"m_123")){//电影
                    PointEvent.actor_cl(1,movie.getId(),movie.getTitle(),start_id,start_name,1);
                    UIHelper.gotoPlayerMovieActivity(context,""+movie.getId(),movie.getTitle(),1,14,"","");
                }else if(TextUtils.equals(movie.getM_type(),"tt_mflx")){//剧集  mflx
                    PointEvent.actor_cl(1,movie.getId(),movie.getTitle(),start_id,start_name,2);
                    UIHelper.gotoPlayerMovieTVSeriesActivity(context, ""+movie.getId(),"","",14,2,movie.getTitle(),3,"","");
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    private class SearHolder extends RecyclerView.ViewHolder {
        ImageView iv_item;
        TextView tv_title;
        TextView tv_stars_num;
        LinearLayout ly_bgview;
        RelativeLayout rl_all_view;
        View ly_search;
        TextView tv_new_and_ss;
        TextView tv_subscribe;
        LinearLayout ly_mengceng;


        public SearHolder(View itemView) {
            super(itemView);
            ly_search = itemView.findViewById(R.id.ly_search);
            rl_all_view = itemView.findViewById(R.id.rl_all_view);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_new_and_ss = itemView.findViewById(R.id.tv_new_and_ss);
            tv_stars_num = itemView.findViewById(R.id.tv_stars_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            ly_bgview = itemView.findViewById(R.id.ly_bgview);
            ly_mengceng= itemView.findViewById(R.id.ly_mengceng);
            tv_subscribe= itemView.findViewById(R.id.tv_subscribe);

            // For a 1080 px screen the poster is (1080 - 64) / 3 = 338 px wide and 338 * 268 / 182
            // = 497 px tall after integer division.
            int desiredWidth = (screenWidth - 64) / 3;
            int desiredHeight = desiredWidth * 268 / 182;
            ViewGroup.LayoutParams params = rl_all_view.getLayoutParams();
            params.width = desiredWidth;
            params.height = desiredHeight;
            rl_all_view.setLayoutParams(params);

            // The block below the poster gets the same width, so the title and badge line up with
            // the poster, and its height comes from its content.
            ViewGroup.LayoutParams params2 = ly_bgview.getLayoutParams();
            params2.width = desiredWidth;
            params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ly_bgview.setLayoutParams(params2);


        }
    }


}
