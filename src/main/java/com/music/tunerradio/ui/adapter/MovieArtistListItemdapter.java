/*
 * Shows artist cards for a list of Movies20Bean entries, each with a cover and a name, in a
 * RecyclerView. setDatas copies the entries and stores the type strings and list id. Each holder
 * fixes its card size from the screen width read in the constructor. Binding sets the name and
 * cover and a click that opens the artist screen. Nothing here notifies the RecyclerView, so the
 * caller refreshes it after setDatas.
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
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieArtistListItemdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned copy refilled by setDatas; the positions passed to binding index into it.
     */
    private List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private String videoType;
    private String itemType;
    private LayoutInflater inflater ;
    private String movielistID;
    private Activity context;
    private final int screenWidth;

    public MovieArtistListItemdapter(Activity context) {
        this.context = context;
        screenWidth = DevicesUtils.getScreenWidth(context);
    }

    /**
     * A null list is ignored as a whole, so the old items, the old type strings and the old list
     * id stay as they were. An empty list clears the cards.
     */
    public void setDatas(List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> datas, String videoType, String itemType, String movielistID) {
        if (datas != null) {
            this.videoType=videoType;
            this.itemType=itemType;
            this.movielistID = movielistID;
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (datas.size() > 0) {
            // Every card has the same layout and holder, so every item has the same view type.
            return 0;
        }
        // The default returns 0 as well, so every position reports type 0 either way.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Created on first use from the activity and reused by later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.b19honore_image, viewGroup, false);
        return new SearHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof MovieArtistListItemdapter.SearHolder) {
            setHolder_SearHolder((MovieArtistListItemdapter.SearHolder) viewHolder, position);
        }
    }

    private void setHolder_SearHolder(final MovieArtistListItemdapter.SearHolder holder, int position) {
        // Movies20Bean is read as an artist here: its star name is the caption, and its id, name
        // and cover go to the artist screen.
        final FeatureMovieBean.DataBeanX.DataBean.Movies20Bean artist = datas.get(position);

        holder.iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.tv_title.setText(artist.getStar_name());
        GlideUtil.setImageDefault(UiUtils.getContext(), holder.iv_item, artist.getCover(), R.mipmap.a13quartile_three);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isDoubleClick flags is dropped, so a quick double tap opens the
                // artist screen once. Unlike MovieArtistItemVadapter, no tap event is logged
                // before navigating.
                if(DoubleClickUtil.isDoubleClick()){
                    return;
                }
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
            // The width splits the screen, less 64 px, into three. For 1080 px that is 1016 / 3 =
            // 338, and the height is 338 * 268 / 182 = 497 after integer division.
            int desiredWidth = (screenWidth - 64) / 3;

            int desiredHeight = desiredWidth * 268 / 182;
            ViewGroup.LayoutParams params = rl_all_view.getLayoutParams();
            params.width = desiredWidth;
            params.height = desiredHeight;
            rl_all_view.setLayoutParams(params);

            // The caption block under the image gets the same width as the card, so the name wraps
            // inside it, while its height follows its content.
            ViewGroup.LayoutParams params2 = ly_bgview.getLayoutParams();
            params2.width = desiredWidth;
            params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ly_bgview.setLayoutParams(params2);


        }
    }


}
