/*
 * Supplies the home banner carousel with pages built from PageDataModuleBean items, one page per
 * module. Each page shows the module's title, description and image, and a tap on the image logs
 * an event and acts on the module's type code. That code plays a song, opens an album, opens the
 * in-app web view or hands a link to another app.
 */
package com.music.tunerradio.mvc.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.tunerradio.R;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.mvc.model.PageDataModuleBean;
import com.music.tunerradio.ui.activity.YoutubeWebViewActivity;
import com.music.tunerradio.ui.widget.sivin.BannerAdapter;
import com.music.tunerradio.util.GlideUtil;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.UIHelper;

import java.util.List;

public class HomePageBannerAdapter extends BannerAdapter<PageDataModuleBean> {
    private Context context;
    public HomePageBannerAdapter(Context context,List<PageDataModuleBean> list) {
        super(list);
        this.context=context;
    }

    @Override
    public void bindView(View view, final PageDataModuleBean module) {
        // The play icon is always hidden on banner pages.
        ImageView bannerImage = view.findViewById(R.id.banner_img);
        TextView banner_title = view.findViewById(R.id.banner_title);
        TextView banner_title2 = view.findViewById(R.id.banner_title2);
        view.findViewById(R.id.iv_play).setVisibility(View.GONE);
        banner_title.setText(module.getNew_conf_name());
        banner_title2.setText(module.getNew_conf_desc());

        // new_img is preferred and img is used only when new_img is null or empty.
        if(!TextUtils.isEmpty(module.new_img)) {
            GlideUtil.setImage(context, bannerImage, module.new_img, false);
        }else {
            GlideUtil.setImage(context, bannerImage, module.img, false);
        }
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(context,module);
            }
        });
    }

    /**
     * Leaves the tip view as it is for every module.
     */
    @Override
    protected void bindTips(TextView tv, PageDataModuleBean bean) {

    }

    // type  1、歌曲 歌曲id 2、专辑 专辑id 3、跳转网页 网页链接 10、外部打开链接
    private void onItemClicked(Context context, PageDataModuleBean bean) {
        PointEvent.youngtunes_home_cl_plus("18");
        // Types other than 1, 2, 3 and 10 fall through the switch, so the tap only logs the event.
        int conf_type=bean.getNew_conf_type();
        String value=bean.getNew_conf_value();
        String title=bean.getNew_conf_name();
        String artist=bean.getNew_conf_artist();
        switch (conf_type){
            case 1:// 歌曲 歌曲id
                SongList song=new SongList(title,title,"",artist,value);
                // A shared play list is created on demand so the song has somewhere to go.
                if (DataSource.playList == null) {
                    DataSource.playList = new PlayList();
                }
                // An index of -1 means nothing is playing; it is moved to 0 so the song is
                // inserted at the front.
                if (DataSource.playList.playingIndex == -1) {
                    DataSource.playList.playingIndex++;
                }

                // The song is inserted at the current playing index in the shared list, which is
                // then passed whole to the detail screen with index 0.
                DataSource.playList.addSong(song, DataSource.playList.playingIndex);
                UIHelper.gotoDetail(context, DataSource.playList, 0, -2, false, 116,1, null);
                break;
            case 2:// 专辑

                // The module's value is the album id, and new_img goes along as the album image.
                UIHelper.gotoAlbum(context,null, value,3,bean.new_img,1);
                break;
            case 3:// 跳转网页
                // The module's value is used as the web page URL.
                YoutubeWebViewActivity.startActivity(context,value,"",1,"7");
                break;
            case 10:// 外部打开链接
                // Type 10 hands the value to whichever app handles ACTION_VIEW for that URI. If no
                // app can handle it, the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(value));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                break;
        }
    }
}
