/*
 * Fills the pages of a banner carousel from configured entries, each with an image, a title and a
 * subtitle. bindView runs for one page at a time. It fills the views, chooses the play icon and
 * subtitle from new_conf_type, and then sets a click that logs the tap. The click then dispatches
 * on the same type to a web view, the store, a player, a list screen or an external URI. The data
 * list is handed to the BannerAdapter base.
 */
package com.music.tunerradio.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.FeatureMovieBean;
import com.music.tunerradio.data.bean.MovieHomeBean;
import com.music.tunerradio.ui.activity.MovieTVListActivity;
import com.music.tunerradio.ui.activity.YoutubeWebViewActivity;
import com.music.tunerradio.ui.widget.sivin.BannerAdapter;
import com.music.tunerradio.util.DevicesUtils;
import com.music.tunerradio.util.DoubleClickUtil;
import com.music.tunerradio.util.GlideUtil;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.VersionUtil;

import java.util.List;

public class MovieBannerAdapter extends BannerAdapter<FeatureMovieBean.DataBeanX.DataBean> {
    private final Activity context;
    /**
     * Chooses the page source sent with the tap event: 0 gives 3, and any other value gives 4.
     */
    private int mAdapterType;
    private int screenWidth;
    private String itemType;
    private String secname;
    private String secdisplayname;
    /**
     * Stored by setIBannerClick.
     */
    private IBannerClick iBannerClick;

    public MovieBannerAdapter(Activity context, List<FeatureMovieBean.DataBeanX.DataBean> mDatas, String itemType, String secname, String secdisplayname, int mAdapterType) {
        super(mDatas);
        this.context = context;
        this.itemType = itemType;
        this.secname = secname;
        this.secdisplayname = secdisplayname;
        this.screenWidth= DevicesUtils.getScreenWidth(context);
        this.mAdapterType = mAdapterType;

    }

    @Override
    public void bindView(View view, FeatureMovieBean.DataBeanX.DataBean data) {
        // The views are looked up on each bind rather than cached, so the page layout must contain
        // all four ids.
        ImageView bannerIv = view.findViewById(R.id.banner_img);
        ImageView iv_play = view.findViewById(R.id.iv_play);
        TextView bannerTitle = view.findViewById(R.id.banner_title);
        TextView banner_title2 = view.findViewById(R.id.banner_title2);

        bannerTitle.setText(data.getNew_conf_name());
        GlideUtil.setImage(context, bannerIv, data.getNew_img(), false);

        // types 1, 5, 6 and 7 are playable and show the play icon with rating details
        int new_conf_type = data.getNew_conf_type();

        if(new_conf_type==1||new_conf_type==5||new_conf_type==6||new_conf_type==7){
            iv_play.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = iv_play.getLayoutParams();
            // The icon is a square a tenth of the screen width, for example 108 x 108 px on a 1080
            // px screen.
            params.width = screenWidth/10;
            params.height = screenWidth/10;
            iv_play.setLayoutParams(params);

            // The rating, the duration in minutes and the pub field are joined with " · ". Types
            // without the play icon show the description instead.
            banner_title2.setText("★ "+data.getNew_conf_rate()+" · "+data.getNew_conf_duration()+"m · "+data.getNew_conf_pub());
        }else {
            iv_play.setVisibility(View.GONE);
            banner_title2.setText(data.getNew_conf_desc());
        }



        // Only the image takes taps, and a tap that isDoubleClick flags is dropped before anything
        // is logged.
        bannerIv.setOnClickListener(v -> {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }

            int pageSource;
            if (mAdapterType == 0) {
                pageSource = 3;
            } else {
                pageSource = 4;
            }

            // The tap is logged with the configured value and name, the page source and the
            // section names from the constructor. This happens for every type, including those
            // with no branch below.
            PointEvent.home_movies_cl(9,""+data.getNew_conf_value(),data.getNew_conf_name(),"","",pageSource,secname,secdisplayname,"","");

            // Types with no branch, 1 and 2 among them, only log the tap, even though type 1 shows
            // the play icon.
            if (new_conf_type == 3) { //YouTube
                YoutubeWebViewActivity.startActivity(context, data.getNew_conf_value(),"",1,"7");

            } else if (new_conf_type == 4) { //商店
                VersionUtil.gotoGPStore(context);

            } else if (new_conf_type == 5) { //电影

                UIHelper.gotoPlayerMovieActivity(context,data.getNew_conf_value(),data.getNew_conf_name(),1,9,"","");

            } else if (new_conf_type == 6) { //剧集

                // Types 6 and 7 open the same series player and differ only in the 1 or 2 passed
                // after the 9.
                UIHelper.gotoPlayerMovieTVSeriesActivity(context, data.getNew_conf_value(),"","",9,1,data.getNew_conf_name(),pageSource,"","");

            } else if (new_conf_type == 7) { //剧集

                UIHelper.gotoPlayerMovieTVSeriesActivity(context, data.getNew_conf_value(),"","",9,2,data.getNew_conf_name(),pageSource,"","");

            } else if (new_conf_type == 8) { //电影列表
                // Types 8 and 9 open the same list screen, for movies or for TV, and pass on the
                // itemType given to the constructor.
                MovieTVListActivity.startMyActivity(context, data.getNew_conf_value(), data.getNew_conf_name(), MovieTVListActivity.VIDEO_MOVIE, itemType);

            } else if (new_conf_type == 9) { //剧集列表
                MovieTVListActivity.startMyActivity(context, data.getNew_conf_value(), data.getNew_conf_name(), MovieTVListActivity.VIDEO_TV, itemType);

            } else if (new_conf_type == 10) { //橱窗url
                // The value is opened as a URI with ACTION_VIEW. If no installed app handles it,
                // the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getNew_conf_value()));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }

            }
        });
    }

    @Override
    protected void bindTips(TextView tvTips, FeatureMovieBean.DataBeanX.DataBean dataBean) {

    }

    public void setIBannerClick(IBannerClick iBannerClick) {
        this.iBannerClick = iBannerClick;
    }

    /**
     * Callback for a banner tap that carries a MovieHomeBean2; setIBannerClick stores the
     * listener.
     */
    public interface IBannerClick {
        void onBannerClickListener(MovieHomeBean.MovieHomeBean2 movieHomeBean2);
    }
}
