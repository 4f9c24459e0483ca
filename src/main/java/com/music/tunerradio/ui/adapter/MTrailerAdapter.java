/*
 * Binds feature-movie items to fixed-size cards, each with a cover image loaded by GlideUtil and a
 * title. setDatas copies the items into the adapter's own list, and there is only one view type
 * and one holder class. Every holder sizes its card from the screen width, which is read once in
 * the constructor. A tap records two PointEvent calls and then opens the artist screen with the
 * item's id, title and cover. The mID and mtitle values given to the constructor are passed into
 * the second event.
 */
package com.music.tunerradio.ui.adapter;

import android.app.Activity;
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

public class MTrailerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Read once at construction, and used by every holder to size its card.
     */
    private final int screenWidth;
    private OnMovieItemClick onMovieItemClick;
    private String mID;
    private String mtitle;

    public MTrailerAdapter(Activity context,String mID,String mtitle) {
        this.context = context;
        screenWidth = DevicesUtils.getScreenWidth(context);
        this.mID = mID;
        this.mtitle = mtitle;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list don't change what
     * is shown. It does not refresh the view, so the caller must notify the adapter afterwards. A
     * null argument throws NullPointerException from addAll.
     */
    public void setDatas(List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void setOnMovieItemClick(OnMovieItemClick onMovieItemClick) {
        this.onMovieItemClick = onMovieItemClick;
    }

    /**
     * Delegates to the default, which gives every row the same type, so onCreateViewHolder ignores
     * its type argument.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The inflater is created when the first holder is made and reused for every later one.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v = inflater.inflate(R.layout.h10shovel_mode, viewGroup, false);
        return new SearHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SearHolder) {
            setHolder_SearHolder((SearHolder) viewHolder, position);
        }
    }

    private void setHolder_SearHolder(SearHolder searholder, final int pos) {

        // artist is final, so the click listener below reads the item that was bound at this
        // position.
        final FeatureMovieBean.DataBeanX.DataBean.Movies20Bean artist = datas.get(pos);
        searholder.tv_title.setText(artist.getTitle());
        GlideUtil.setImage(UiUtils.getContext(), searholder.iv_item, artist.getCover(), R.mipmap.a13quartile_three);

        searholder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PointEvent.trailer_cl(3);
                PointEvent.home_movies_cl(14,""+mID,mtitle,"","",3,"","",artist.getId(),artist.getStar_name());
                UIHelper.gotMovieArtistActivity(context, artist.getId(), artist.getTitle(), artist.getCover());
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnMovieItemClick {
        void onClick();
    }

    private class SearHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        RelativeLayout rl_all_view;
        ImageView iv_item;
        View itemview;
        LinearLayout ly_bgview;
        public SearHolder(View itemView) {
            super(itemView);
            rl_all_view = itemView.findViewById(R.id.rl_all_view);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_title = itemView.findViewById(R.id.tv_title);
            ly_bgview = itemView.findViewById(R.id.ly_bgview);
            itemview = itemView;

            // Four cards share the screen width minus 160 pixels. On a 1080-pixel screen each card
            // is (1080-160)/4 = 230 wide.
            int tarWidth = (screenWidth-160)/4;
            ViewGroup.LayoutParams layoutParams1 = rl_all_view.getLayoutParams();
            layoutParams1.width = tarWidth;
            // Height keeps a 182:268 ratio. Multiplying before dividing keeps integer precision,
            // so a width of 230 gives 61640/182 = 338.
            layoutParams1.height = tarWidth * 268/182;
            rl_all_view.setLayoutParams(layoutParams1);

            // The background layout takes the card's width but fills the parent's height.
            ViewGroup.LayoutParams layoutParams3 = ly_bgview.getLayoutParams();
            layoutParams3.width = tarWidth;
            layoutParams3.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ly_bgview.setLayoutParams(layoutParams3);

        }
    }


}
