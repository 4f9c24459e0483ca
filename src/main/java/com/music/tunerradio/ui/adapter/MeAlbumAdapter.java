/*
 * Lists the songs of a playlist below a header, built on BaseMultiItemQuickAdapter with one
 * registered item type. The constructor reads finished downloads from the LiteOrm database once
 * into downMap. Each bind uses that map, together with two preference flags, to choose the
 * download icon and the red dot. setAlbum fills the header with the playlist description and an
 * image chosen by type, then supplies the songs. Edit mode, tick tracking and select-all use the
 * same map-plus-list scheme, with positions counted after subtracting the header rows so they
 * match indices into getData().
 */
package com.music.tunerradio.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.tunerradio.R;
import com.music.tunerradio.base.App;
import com.music.tunerradio.data.bean.DownVideoBean;
import com.music.tunerradio.data.bean.RecommendListData;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.downservice.DownloadQueue;
import com.music.tunerradio.util.D;
import com.music.tunerradio.util.GlideUtil;
import com.music.tunerradio.util.SPUtil;
import com.music.tunerradio.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeAlbumAdapter extends BaseMultiItemQuickAdapter<SongList, BaseViewHolder> {


    /**
     * Only type_normal is registered as an item layout; setAlbum uses the other constants to
     * choose the header image.
     */
    public static final int type_normal = 0;
    public static final int type_hits = 1;
    public static final int type_hot = 2;
    public static final int type_banner = 3;
    private boolean isCheckAll;
    private boolean isEditAll = false;
    Map<Integer, Boolean> isCheckMap = new HashMap<>();
    /**
     * Keyed by the downloaded youtube id minus its last three characters. It is filled only in the
     * constructor, so downloads that finish later don't change any icon until a new adapter is
     * built.
     */
    private Map<String,DownVideoBean> downMap = new HashMap<>();
    private List<SongList> checkedResources = new ArrayList<>();

    public MeAlbumAdapter(List<SongList> data) {
        super(data);
        addItemType(type_normal, R.layout.j7gradient_delete);

        //检查已下载完成的视频
        List<DownVideoBean> downVideoBeans = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownVideoBean.class).whereEquals("downStatus", DownloadQueue.FINISHED));
        if (downVideoBeans != null && downVideoBeans.size() > 0) {
            for (DownVideoBean down : downVideoBeans) {
                String yid = down.getYoutubeId();

                if (down.getDownStatus() == DownloadQueue.FINISHED && !TextUtils.isEmpty(yid)) {
                    // Ids of three characters or fewer give an endIndex of 0 or less and are
                    // skipped. An id of 14 characters gives endIndex 11, so its first 11
                    // characters become the key.
                    int endIndex = yid.length() - 3;
                    if (endIndex > 0 && yid.length() > endIndex) {
                        String substring = yid.substring(0, endIndex);
                        downMap.put(substring, down);
                    }
                }
            }
        }
    }


    public void setEditAll(boolean editAll) {
        isEditAll = editAll;
        notifyDataSetChanged();

    }

    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
        notifyDataSetChanged();
    }

    /**
     * A null context returns before anything is touched. The header must already have been added
     * with the recommend_img and play_name views, because getHeaderLayout is used without a check.
     */
    public void setAlbum(Context context,RecommendListData albumList,int type){
        if (context == null)return;
        View view = getHeaderLayout();
        ImageView img = view.findViewById(R.id.recommend_img);
        TextView title = view.findViewById(R.id.play_name);
        title.setText(albumList.getData().getPlaylist_desc());
        // Banner and normal types load the playlist's remote cover, hits and hot use fixed
        // drawables, and any other type leaves the header image as it was.
        switch (type){
            case type_banner:
            case type_normal:
                GlideUtil.setImage(context,img,albumList.getData().getPlaylist_cover());
                break;

            case type_hits:
                GlideUtil.setImage(context,img,R.drawable.u1verbose_hangman);
                break;

            case type_hot:
                GlideUtil.setImage(context,img,R.drawable.h23tempers_rigged);
                break;
        }
        setData(albumList.getData().getSongs_info());
    }

    @Override
    protected void convert(BaseViewHolder holder, SongList item) {
        // Header rows take the first adapter positions. With one header, the first song is at
        // adapter position 1 and is numbered 1.
        int i = holder.getAdapterPosition() + 1 - getHeaderLayoutCount();
        holder.setText(R.id.item_number, i + "");
        holder.setText(R.id.item_title, item.getSong_name());
        holder.setText(R.id.album_name, item.getArtist_name());
        holder.getView(R.id.item_menu).setVisibility(isEditAll ? View.GONE : View.VISIBLE);
        holder.getView(R.id.cb_edit).setVisibility(isEditAll ? View.VISIBLE : View.GONE);
        holder.getView(R.id.item_number).setVisibility(isEditAll ? View.GONE : View.VISIBLE);

        //下载
        boolean isShowDownload = SharedPreferencesUtil.getBoolean(App.getInstance(), "DOWNLOAD_MODE", false);
        // Download visibility starts from the DOWNLOAD_MODE flag, is forced on when
        // PRIORITY_SWITCH_STATUS is set, and is then forced off for songs with no youtube_id.
        Boolean prioritySwitchStatus = (Boolean) SPUtil.getData(mContext, "PRIORITY_SWITCH_STATUS", false);
        if(prioritySwitchStatus){
            isShowDownload = true;
        }
        if (TextUtils.isEmpty(item.youtube_id)){
            isShowDownload = false;//不存在youtubeId隐藏下载
        }
        ImageView ivDown = holder.getView(R.id.iv_down);
        View dot = holder.getView(R.id.down_dot);
        holder.getView(R.id.iv_down).setVisibility(isShowDownload ? View.VISIBLE:View.GONE);
        // Type 3 rows always show the same icon as a downloaded song and never show the dot,
        // whatever downMap holds.
        if (item.getType() == 3) {//单独处理，不显示新
            ivDown.setImageResource(R.drawable.h22vertical_password);
            holder.getView(R.id.down_dot).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.down_dot).setVisibility(isShowDownload ? View.VISIBLE:View.GONE);
            // Looks up item.youtube_id as it is, so a song matches only when its id equals one of
            // the truncated keys.
            if (downMap.get(item.youtube_id) != null){
                ivDown.setImageResource(R.drawable.h22vertical_password);
            }else {
                ivDown.setImageResource(R.drawable.u2screen_dialog);
            }
            // Once DOWN_PlayListNew_RED is true, a dot that would be shown is hidden again.
            boolean isPlayListNew = SharedPreferencesUtil.getBoolean(mContext, "DOWN_PlayListNew_RED",false);
            //小红点
            if (holder.getView(R.id.down_dot).getVisibility() == View.VISIBLE){
                if (isPlayListNew){
                    holder.getView(R.id.down_dot).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.down_dot).setVisibility(View.VISIBLE);
                }
            }
        }


        CheckBox cbEdit = holder.getView(R.id.cb_edit);
        // The tag is the data index after removing header rows, which matches the keys
        // setCheckAlls writes.
        cbEdit.setTag(holder.getLayoutPosition() - getHeaderLayoutCount());
        cbEdit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int index = Integer.parseInt(compoundButton.getTag().toString());
                if (isChecked){
                    D.log( "index==>"+index);
                    isCheckMap.put(index, isChecked);
                    //添加到结果集
                    if(!checkedResources.contains(item)){
                        checkedResources.add(item);
                    }
                }else{
                    isCheckMap.remove(index);
                    //从结果集移除
                    if(checkedResources.contains(item)){
                        checkedResources.remove(item);
                    }
                }

            }
        });

        // These ids are reported through the base adapter's item child click callback, so taps on
        // the more icon, the download icon and the checkbox are handled by whoever listens there.
        holder.addOnClickListener(R.id.iv_more_icon);
        holder.addOnClickListener(R.id.iv_down);
        holder.addOnClickListener(R.id.cb_edit);

        // Restores the tick from the map by data index. The listener above is already attached, so
        // a state change here goes through it again.
        if (isCheckMap != null && isCheckMap.containsKey(holder.getLayoutPosition()-getHeaderLayoutCount())) {
            cbEdit.setChecked(isCheckMap.get(holder.getLayoutPosition() - getHeaderLayoutCount()));

        } else {
            cbEdit.setChecked(false);
        }

    }


    public List<SongList> getCheckedResources(){
        return checkedResources;
    }

    /**
     * Checking all copies every item of getData() into the result list and marks indices 0 to
     * size-1 as true. Unchecking empties the list and stores false entries, which bind as
     * unchecked.
     */
    public void setCheckAlls(boolean check){
        if (check) {
            checkedResources.clear();

            checkedResources.addAll(getData());
            for (int i = 0; i < getData().size(); i++) {
                isCheckMap.put(i, check);
            }
        } else {
            checkedResources.clear();
            for (int i = 0; i < getData().size(); i++) {
                isCheckMap.put(i, check);
            }
        }
        notifyDataSetChanged();
    }
}
