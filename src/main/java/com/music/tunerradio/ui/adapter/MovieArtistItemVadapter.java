/*
 * Shows artist cards, each a cover image over the artist's name, in a RecyclerView. setDatas
 * copies the list and keeps the title and scene name that the click handler later sends to
 * PointEvent. Each holder sizes its card from the screen width read once in the constructor.
 * Binding fills in the name and cover and sets a click that records the tap and opens the artist
 * screen. setDatas does not notify the RecyclerView, so the caller has to refresh it after each
 * call.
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
import com.music.tunerradio.util.DoubleClickUtil;
import com.music.tunerradio.util.GlideUtil;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieArtistItemVadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned copy of the caller's list; setDatas clears and refills it rather than keeping the
     * caller's reference.
     */
    private List<FeatureMovieBean.DataBeanX.DataBean> datas = new ArrayList<>();
    private LayoutInflater inflater ;
    private String itemType;
    private String videoType;
    private String scename;
    private String tilte;
    private String mlistId;
    private Activity context;
    /**
     * Read once here; every holder's card size is computed from it.
     */
    private final int screenWidth;

    public MovieArtistItemVadapter(Activity context) {
        this.context = context;
        screenWidth = DevicesUtils.getScreenWidth(context);
    }

    /**
     * A null list makes addAll throw after the strings have already been replaced; an empty list
     * clears the cards.
     */
    public void setDatas(List<FeatureMovieBean.DataBeanX.DataBean> datas, String tilte, String mlistId, String videoType, String itemType, String scename) {
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.scename = scename;
        this.itemType = itemType;
        this.datas.clear();
        this.datas.addAll(datas);
    }

    @Override
    public int getItemViewType(int position) {
        if (datas.size() > 0) {
            // Every card has the same layout and holder, so every item has the same view type.
            return 0;
        }
        // RecyclerView's default also returns 0, so an empty list gets the same type.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // One inflater is made on first use and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        // Inflated against the parent so its layout params apply, but not attached, because
        // RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.v11news_action, viewGroup, false);
        return new SearHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof MovieArtistItemVadapter.SearHolder) {
            setHolder_SearHolder((MovieArtistItemVadapter.SearHolder) viewHolder, position);
        }
    }

    private void setHolder_SearHolder(final MovieArtistItemVadapter.SearHolder holder, int position) {
        final FeatureMovieBean.DataBeanX.DataBean artist = datas.get(position);

        holder.iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.tv_title.setText(artist.getStar_name());
        GlideUtil.setImageDefault(UiUtils.getContext(), holder.iv_item, artist.getCover(), R.mipmap.a13quartile_three);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isDoubleClick flags is dropped before logging or navigation, so a
                // burst of taps opens one screen.
                if(DoubleClickUtil.isDoubleClick()){
                    return;
                }

                // The tap is recorded with the artist id and name plus the scene name and title
                // given to setDatas, then the artist screen opens with the same id, name and
                // cover.
                PointEvent.home_movies_cl(14,""+artist.getId(),artist.getStar_name(),"","",3,scename,tilte,"","");
                UIHelper.gotMovieArtistActivity(context,artist.getId(),artist.getStar_name(),artist.getCover());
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
        LinearLayout ly_bgview;
        RelativeLayout rl_all_view;


        public SearHolder(View itemView) {
            super(itemView);
            rl_all_view = itemView.findViewById(R.id.rl_all_view);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_title = itemView.findViewById(R.id.tv_title);
            ly_bgview = itemView.findViewById(R.id.ly_bgview);
            // Sizing for a 1080 px screen: desiredWidth = (1080 - 160) / 3 = 306 and desiredHeight
            // = 306 * 268 / 182 = 450 after integer division. The card ends up 340 x 450, since
            // its width is 450 * 87 / 115.
            int desiredWidth = (screenWidth - 160) / 3;

            int desiredHeight = desiredWidth * 268 / 182;
            // A 720 px screen uses a smaller margin and a wider ratio: (720 - 140) / 3 = 193,
            // height 193 * 268 / 182 = 284, width 284 * 90 / 115 = 222.
            if(screenWidth==720){
                desiredWidth = (screenWidth - 140) / 3;
                desiredHeight = desiredWidth * 268 / 182;
            }
            // width is derived from the height to keep the card's aspect ratio
            ViewGroup.LayoutParams params = rl_all_view.getLayoutParams();
            if(screenWidth==720) {
                params.width = desiredHeight*90/115;
            }else {
                params.width = desiredHeight*87/115;
            }
            params.height = desiredHeight;
            rl_all_view.setLayoutParams(params);



        }
    }


}
