/*
 * Shows a horizontal row of artist cards built from FeatureMovieBean entries, with an optional
 * trailing tile that opens MovieTVListActivity for the whole section. setDatas stores the
 * section's title, list id, video type, item type and scene name alongside the entries. The
 * trailing tile passes the first four of these on when tapped; an artist tap reports the scene and
 * title through PointEvent and then opens the artist screen. Card size comes from the screen width
 * read once in the constructor. setDatas does not notify, so the caller must call a notify method
 * afterwards.
 */
package com.music.tunerradio.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.FeatureMovieBean;
import com.music.tunerradio.ui.activity.MovieTVListActivity;
import com.music.tunerradio.util.DevicesUtils;
import com.music.tunerradio.util.DoubleClickUtil;
import com.music.tunerradio.util.GlideUtil;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of artist cards, optionally ending with a "more" tile that opens the
 * section's full list. A card tap opens the artist's screen.
 */
public class MovieArtistItemHadapter extends RecyclerView.Adapter<MovieArtistItemHadapter.ArtistHolder> {
    /**
     * Entries copied from the last setDatas call; the passed list itself is not kept, so later
     * changes to it do not reach the row.
     */
    private final List<FeatureMovieBean.DataBeanX.DataBean> datas = new ArrayList<>();
    private final Activity context;
    /**
     * Read once at construction; every holder uses it to size its card.
     */
    private final int screenWidth;
    private boolean isMore;
    /**
     * Used both as the list title for the trailing tile and as the section name in the click
     * report.
     */
    private String tilte;
    private String mlistId;
    private String videoType;
    private String itemType;
    private String scename;

    public MovieArtistItemHadapter(Activity context) {
        this.context = context;
        screenWidth = DevicesUtils.getScreenWidth(context);
    }

    /** A null list empties the row. The "more" tile follows only a non-empty row. */
    public void setDatas(List<FeatureMovieBean.DataBeanX.DataBean> list, boolean isMore, String tilte, String mlistId, String videoType, String itemType, String scename) {
        this.isMore = isMore;
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.itemType = itemType;
        this.scename = scename;
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        // With three entries and isMore true the count is 4, and position 3 is the tile; an empty
        // row returns 0 even when isMore is set, so the tile never shows alone.
        return datas.isEmpty() ? 0 : datas.size() + (isMore ? 1 : 0);
    }

    @NonNull
    @Override
    public ArtistHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArtistHolder(LayoutInflater.from(context).inflate(R.layout.v11news_action, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArtistHolder holder, int position) {
        // This position exists only when isMore added one past the entries.
        if (position == datas.size()) {
            // A recycled holder may still carry an artist's name, scale type and transparent
            // background, so the tile sets all of them; the artist branch below sets them back in
            // turn.
            holder.tv_title.setText("");
            holder.iv_item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iv_item.setBackgroundColor(context.getResources().getColor(R.color.background_color));
            GlideUtil.setImage(UiUtils.getContext(), holder.iv_item, R.drawable.i2prompt_super);
            holder.itemView.setOnClickListener(v -> {
                // A quick second tap is ignored, so the list screen is not started twice.
                if (!DoubleClickUtil.isDoubleClick()) {
                    MovieTVListActivity.startMyActivity(context, mlistId, tilte, videoType, itemType);
                }
            });
            return;
        }
        FeatureMovieBean.DataBeanX.DataBean artist = datas.get(position);
        holder.tv_title.setText(artist.getStar_name());
        holder.iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.iv_item.setBackgroundColor(Color.TRANSPARENT);
        GlideUtil.setImageDefault(UiUtils.getContext(), holder.iv_item, artist.getCover(), R.mipmap.a13quartile_three);
        holder.itemView.setOnClickListener(v -> {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            // The tap is reported before navigation; the id becomes a string by joining it to an
            // empty string.
            PointEvent.home_movies_cl(14, "" + artist.getId(), artist.getStar_name(), "", "", 3, scename, tilte, "", "");
            UIHelper.gotMovieArtistActivity(context, artist.getId(), artist.getStar_name(), artist.getCover());
        });
    }

    class ArtistHolder extends RecyclerView.ViewHolder {
        ImageView iv_item;
        TextView tv_title;

        ArtistHolder(View itemView) {
            super(itemView);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_title = itemView.findViewById(R.id.tv_title);
            // Three cards share the screen width less 160 px, each 182:268 like the movie cards.
            itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            View card = itemView.findViewById(R.id.rl_all_view);
            ViewGroup.LayoutParams params = card.getLayoutParams();
            params.width = (screenWidth - 160) / 3;
            // On a 1080 px wide screen the width is (1080 - 160) / 3 = 306, and the height is 306
            // * 268 / 182 = 450 after integer division.
            params.height = params.width * 268 / 182;
            card.setLayoutParams(params);
        }
    }
}
