/*
 * Drives the home screen's RecyclerView, where each PageDataBean in the list becomes one row whose
 * layout and binding are chosen by its viewType code. Rows can be a banner carousel, a shortcut
 * strip of five entries, a titled grid section with a see-all link, a native ad slot or an
 * invite/remove-ads prompt. Taps on these rows open albums, second-, third- or fifth-level pages,
 * charts, web pages or the main activity's share dialog, and log a PointEvent first. The shortcut
 * strip reads its URLs from the AdBrandTool singleton; when that list is missing, the adapter
 * fetches remote config and copies its fields into shared static state used elsewhere in the app.
 * Creating the adapter starts a native ad request and keeps whatever middle ad is already loaded.
 */
package com.music.tunerradio.mvc.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.AdTimeDateBean;
import com.music.tunerradio.mvc.apptools.adBrand.AdBrandTool;
import com.music.tunerradio.mvc.apptools.admopub.AdNativeSingleTool;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.helper.AppUiHelper;
import com.music.tunerradio.mvc.model.PageDataBean;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.ui.activity.MainActivity;
import com.music.tunerradio.ui.activity.YoutubeWebViewActivity;
import com.music.tunerradio.ui.widget.sivin.Banner;
import com.music.tunerradio.util.Config;
import com.music.tunerradio.util.DevicesUtils;
import com.music.tunerradio.util.DoubleClickUtil;
import com.music.tunerradio.util.FileUtils;
import com.music.tunerradio.util.LanguageStringUtils;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.SPUtil;
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.UiUtils;

import java.util.List;

import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamExtractor;

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    /**
     * Row type codes; each PageDataBean's viewType must hold one of these for onCreateViewHolder
     * to pick a layout.
     */
    public static final int BANNER=1001;
    public static final int COLUMN=1002;
    public static final int LINEARSCROLL=1003;
    public static final int HORIZONTALSCROLL=1004;
    public static final int AD=1005;
    public static final int REMOVEAD=1006;
    /**
     * Created on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;
    private Activity context;
    private List<PageDataBean> mPageDataList;
    /**
     * Read once in the constructor, so ad rows can only show the ad that was loaded at that
     * moment.
     */
    private NativeAd mNativeAd;

    /**
     * The list is held by reference, so callers that change it must notify the adapter themselves.
     */
    public HomePageAdapter(Activity context, List<PageDataBean> list) {
        this.context=context;
        this.mPageDataList=list;
        initAd();
        // Runs after initAd has issued a new request, but reads the static field right away, so it
        // holds any ad an earlier request left there and null if none has finished yet.
        this.mNativeAd = AdNativeSingleTool.mNativeAdMiddle;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes straight from the data item; super's value is used only when the list
        // is empty.
        if (mPageDataList.size() > 0) {
            return mPageDataList.get(position).viewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mPageDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built from the activity so inflated rows take its theme.
        if(inflater==null)
        inflater=LayoutInflater.from(context);
        switch (viewType){
            case BANNER:
                View bannerView=inflater.inflate(R.layout.a8officers_ease,parent,false);
               return new BannerHolder(bannerView);
            case COLUMN:
                View columnView=inflater.inflate(R.layout.a22visible_scale,parent,false);
                return new ColumnHolder(columnView);
            case LINEARSCROLL:
                View linearScView=inflater.inflate(R.layout.k13quick_atlanta,parent,false);
                return new LinearScrollHolder(linearScView);
            case HORIZONTALSCROLL:
                // Shares its layout with the grid section; only the holder class differs.
                View horizScView=inflater.inflate(R.layout.k13quick_atlanta,parent,false);
                return new HorizontalScrollHolder(horizScView);
            case AD:
                View adView = inflater.inflate(R.layout.w7pouches_maximum, parent, false);
                return new SearAdHolder(adView);
            case REMOVEAD:
                View removeadView = inflater.inflate(R.layout.z2blocking_notify, parent, false);
                return new RemoveAdHolder(removeadView);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
       // Binding dispatches on the holder's class rather than the view type, so each holder class
       // maps to exactly one bind routine.
       if(holder instanceof BannerHolder){
           setHolder_Banner((BannerHolder) holder,pos);
       }else if(holder instanceof LinearScrollHolder){
           setHolder_LinearScroll((LinearScrollHolder) holder,pos);
       }else if(holder instanceof HorizontalScrollHolder){
           setHolder_HorizontalScroll((HorizontalScrollHolder) holder,pos);
       }else if(holder instanceof SearAdHolder){
           showAD(((SearAdHolder) holder).ll_ad_view);
       }else if(holder instanceof ColumnHolder){
           setHolder_column((ColumnHolder) holder,pos);
       }else if(holder instanceof RemoveAdHolder){
           setHolder_RemoveADHolder((RemoveAdHolder) holder,pos);
       }
    }
    /**
     * Styles the invite label and wires the row tap; the label text comes from Config each time
     * the row is bound.
     */
    private void setHolder_RemoveADHolder(RemoveAdHolder holder, int pos){
        {
            holder.tv_item_remove_ad.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.tv_item_remove_ad.getPaint().setAntiAlias(true);
            holder.tv_item_remove_ad.setText(Config.INVITE_SHOW_TXT);
            // An empty invite text hides the label while the row itself stays clickable.
            if(TextUtils.isEmpty(Config.INVITE_SHOW_TXT))
                holder.tv_item_remove_ad.setVisibility(View.GONE);
        }
        holder.ll_item_remove_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped before any event is logged.
                if(DoubleClickUtil.isDoubleClick()){
                    return;
                }
                PointEvent.youngtunes_home_cl_plus("19");
                // The share dialog only exists on MainActivity, so any other host or a finishing
                // activity makes the tap a logged no-op.
                if(context != null && !context.isFinishing() && context instanceof MainActivity) {
                    ((MainActivity)context).showShareDialog(1);
                }
            }
        });
    }
    private void setHolder_Banner(BannerHolder holder,int pos){
        PageDataBean data=mPageDataList.get(pos);
        // A new banner adapter is built on every bind, so a recycled holder always shows the
        // current item's modules.
        HomePageBannerAdapter adapter=new HomePageBannerAdapter(context, data.data);
        holder.banner.setBannerAdapter(adapter);
        holder.banner.notifiDataHasChanged();
    }
    private void setHolder_LinearScroll(LinearScrollHolder holder,int pos){
        PageDataBean pageDataBean=mPageDataList.get(pos);
        holder.tv_title.setText(pageDataBean.name);
        // The see-all label appears only when seeall is the string "1", showing seeall_value as
        // its text.
        if("1".equals(pageDataBean.seeall)){
            holder.tv_see_all.setText(pageDataBean.seeall_value);
            holder.tv_see_all.setVisibility(View.VISIBLE);
        }else {
            holder.tv_see_all.setVisibility(View.GONE);
        }
        // The whole header area opens the section; open_mode picks the destination and any other
        // value does nothing beyond the topic subscription.
        holder.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String open_mode =pageDataBean.open_mode;// 1.通过id 打开专辑(歌单) 2.打开二级页面  3.打开三级页面 4.打开排行榜 5.打开五级页面
                String open_mode_value=pageDataBean.open_mode_value;
                String name=pageDataBean.name;
                // The saved flag makes the Firebase subscription happen until one attempt
                // succeeds; failed attempts leave it false so the next tap retries.
                boolean isClcikKeySubscription = (boolean) SPUtil.getData(UiUtils.getContext(), "MU_HOME_CLICK_TOPIC", false);
                if(!isClcikKeySubscription){
                    subscription_theme("behavs_tpicclk");
                }
                if("1".equals(open_mode)){
                    PointEvent.youngtunes_home_cl_plus("","8",open_mode,pageDataBean.secname,
                            pageDataBean.name,"","","","");
                    UIHelper.gotoAlbum(context,name, open_mode_value, 0, 3);
                }else if("2".equals(open_mode)){
                    PointEvent.youngtunes_home_cl_plus("","8",open_mode,pageDataBean.secname,
                            pageDataBean.name,"","","","");
                    // Modes 2, 3 and 5 pass the whole section serialized to JSON, while mode 1
                    // passes only the album id in open_mode_value.
                    AppUiHelper.toSencondSeeAllLevelActivity(context, GsonUtils.beanToJson(pageDataBean));

                }else if("3".equals(open_mode)){
                    PointEvent.youngtunes_home_cl_plus("","8",open_mode,pageDataBean.secname,
                            pageDataBean.name,"","","","");
                    AppUiHelper.toThridSeeAllLevelActivity(context, GsonUtils.beanToJson(pageDataBean));

                }else if("4".equals(open_mode)){
                    PointEvent.youngtunes_home_cl_plus("","8",open_mode,pageDataBean.secname,
                            pageDataBean.name,"","","","");
                    UIHelper.gotoChartActivity(context);
                }else  if("5".equals(open_mode)){
                    PointEvent.youngtunes_home_cl_plus("","8",open_mode,pageDataBean.secname,
                            pageDataBean.name,"","","","");
                    AppUiHelper.toFiveSeeAllLevelActivity(context,GsonUtils.beanToJson(pageDataBean));

                }

            }
        });
        // The inner grid adapter is reused per holder and gets the new section on each bind.
        holder.mVerAdapter.setData(pageDataBean);
        holder.mVerAdapter.notifyDataSetChanged();
    }

    /**
     * Subscribes the device to a Firebase Cloud Messaging topic; the request is asynchronous and
     * the result arrives in the listener.
     */
    private void subscription_theme(String topic) {
        if(topic != null && topic.isEmpty())
            return;
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Only a successful subscription stores the flag that stops later section
                        // taps from subscribing again.
                        if (task.isSuccessful())
                            SPUtil.saveData(UiUtils.getContext(), "MU_HOME_CLICK_TOPIC",true);
                        // The log line is written for both success and failure.
                        Log.d("subscription_theme", "MU_HOME_CLICK_TOPIC");
                    }
                });
    }

    private void setHolder_column(ColumnHolder holder,int pos){
        // All five shortcuts share this adapter's onClick, which tells them apart by view id.
        holder.ly_header1.setOnClickListener(this);
        holder.ly_header2.setOnClickListener(this);
        holder.ly_header3.setOnClickListener(this);
        holder.ly_header4.setOnClickListener(this);
        holder.ly_header5.setOnClickListener(this);
    }
    private void setHolder_HorizontalScroll(HorizontalScrollHolder holder,int pos){
        PageDataBean pageDataBean=mPageDataList.get(pos);
    }
    @Override
    public void onClick(View v) {
        String url = "";
        String source ="";
        String id ="";
        // Entries are matched by position: index 0 to header1 through index 4 to header5.
        List<String> myd = AdBrandTool.getInstance().myd;
        // With no URL list yet, the remote config is fetched and this tap is dropped, so the user
        // has to tap again after the list arrives. A shortcut with no URL in the list opens the
        // web view's home page.
        if(myd == null || myd.size() < 1) {
            getAdTimeTimes();
            return;
        }
        switch (v.getId()){
            case R.id.ly_header1:
                url = myd.get(0);
                id = "4";
                source = "1";
                break;
            case R.id.ly_header2:
                // With a three-entry list, header2 gets index 1, while header4 and header5 fall
                // back to an empty URL.
                url = myd.size() > 1 ? myd.get(1) : "";
                id ="14";
                source = "2";
                break;
            case R.id.ly_header3:
                url = myd.size() > 2 ? myd.get(2) : "";
                id ="15";
                source = "4";
                break;
            case R.id.ly_header4:
                url = myd.size() > 3 ? myd.get(3) : "";
                id ="16";
                source = "6";
                break;
            case R.id.ly_header5:
                url = myd.size() > 4 ? myd.get(4) : "";
                id ="17";
                source = "3";
                break;
        }
        // The id passed here differs per shortcut so taps can be told apart in the logged events.
        PointEvent.youngtunes_home_cl_plus("",id,"","","",
                "","","","");
        // source tells the web view activity which shortcut opened it, next to the URL.
        YoutubeWebViewActivity.startActivity(context, url,source);
    }
    private boolean isPlay(){
        if(context != null)
            return  ((MainActivity)context).isPlaying();
        return false;
    }
    private void initAd() {
        MoPubNative moPubNative = AdNativeSingleTool.getInstance().initAd(context, "YOUR_MOPUB_AD_UNIT_ID");
        AdNativeSingleTool.getInstance().requestAd(moPubNative);
    }
    private void showAD(LinearLayout ll_ad_view) {
        // A fresh AdapterHelper is made per bind; nothing is rendered when no ad was held at
        // construction.
        AdapterHelper adapterHelper = new AdapterHelper(context, 0, 3);
        if(mNativeAd != null)
            AdNativeSingleTool.getInstance().showAD(ll_ad_view, mNativeAd, adapterHelper);
    }
    /**
     * Fetches remote settings and copies them into process-wide static fields, so the next
     * shortcut tap can find the URL list.
     */
    private void getAdTimeTimes() {
        AppNetApi.getAdTimeTimesInfo(new ApiListener() {
            @Override
            public void onSuccess(int code, String json) {
                // The reply JSON is mapped onto AdTimeDateBean; only its data part is used.
                AdTimeDateBean adTimeDateBean = GsonUtils.jsonToBean(json, AdTimeDateBean.class);
                final AdTimeDateBean.DataBean data = adTimeDateBean.data;
                if (data != null) {
                    FileUtils.initjs =  data.initjs;
                    // brand_ad equal to 1 turns brand ads on, and any other value turns them off.
                    if (data.brand_ad == 1) {
                        AdBrandTool.getInstance().setIsShow(true);
                    } else {
                        AdBrandTool.getInstance().setIsShow(false);
                    }
                    AdBrandTool.getInstance().xcd_availble = data.xcd_availble;
                    AdBrandTool.getInstance().playlist_reg = data.playlist_reg;
                    AdBrandTool.getInstance().banner_ad_secs = data.banner_ad_secs;
                    AdBrandTool.getInstance().mreward = data.mreward;
                    // Replaces the shortcut URL list that onClick reads.
                    AdBrandTool.getInstance().myd = data.myd;
                    // A null whale_regular keeps the value already set.
                    if(data.whale_regular != null) {
                        AdBrandTool.getInstance().setWhale_regular(data.whale_regular);
                    }
                    // The stream extractor's patterns are swapped in for the whole process, not
                    // just this screen.
                    YoutubeStreamExtractor.REGEXES = data.android_reg;
                }
            }

            // A failed request changes nothing, so the next shortcut tap triggers another fetch.
            @Override
            public void onFailed(int code, String json) {

            }
        });
    }
    private class BannerHolder extends RecyclerView.ViewHolder{
        Banner banner;
        public BannerHolder(View itemView) {
            super(itemView);
            banner=itemView.findViewById(R.id.banner_view);
            // Sizes the banner to a 2:1 box across the screen, e.g. a 1080-pixel-wide screen gives
            // 1080 by 540.
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.width = DevicesUtils.getScreenWidth(context);
            layoutParams.height = DevicesUtils.getScreenWidth(context)/2;
            banner.setLayoutParams(layoutParams);
        }
    }
    private class ColumnHolder extends RecyclerView.ViewHolder{
        LinearLayout ly_header1;
        LinearLayout ly_header2;
        LinearLayout ly_header3;
        LinearLayout ly_header4;
        LinearLayout ly_header5;
        TextView tv_title1;
        TextView tv_title2;
        TextView tv_title3;
        TextView tv_title4;
        TextView tv_title5;
        public ColumnHolder(View itemView) {
            super(itemView);
            ly_header1=itemView.findViewById(R.id.ly_header1);
            ly_header2=itemView.findViewById(R.id.ly_header2);
            ly_header3=itemView.findViewById(R.id.ly_header3);
            ly_header4=itemView.findViewById(R.id.ly_header4);
            ly_header5=itemView.findViewById(R.id.ly_header5);
            tv_title1 =itemView.findViewById(R.id.tv_title1);
            tv_title2 = itemView.findViewById(R.id.tv_title2);
            tv_title3 = itemView.findViewById(R.id.tv_title3);
            tv_title4 = itemView.findViewById(R.id.tv_title4);
            tv_title5 = itemView.findViewById(R.id.tv_title5);
            // Titles are set once when the holder is created, since they do not depend on the
            // row's data; the first comes from LanguageStringUtils, the rest from string
            // resources.
            tv_title1.setText(LanguageStringUtils.getInstance().getMyString(131));
            tv_title2.setText(UiUtils.getString(R.string.me_create_music));
            tv_title3.setText(UiUtils.getString(R.string.news_tab));
            tv_title4.setText(UiUtils.getString(R.string.charts_tab_text));
            tv_title5.setText(UiUtils.getString(R.string.genres));
        }
    }
    private class LinearScrollHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        TextView tv_see_all;
        RecyclerView rcyv;
        HomePageVerAdapter mVerAdapter;
        LinearLayout ll_more;
        public LinearScrollHolder(View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            ll_more=itemView.findViewById(R.id.ll_more);
            tv_see_all=itemView.findViewById(R.id.tv_see_all);
            rcyv=itemView.findViewById(R.id.rcyv);
            // Section items are laid out three per row.
            rcyv.setLayoutManager(new GridLayoutManager(context,3));
            mVerAdapter = new HomePageVerAdapter(context);
            rcyv.setAdapter(mVerAdapter);
        }
    }
    private class HorizontalScrollHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        TextView tv_see_all;
        RecyclerView rcyv;
        public HorizontalScrollHolder(View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_see_all=itemView.findViewById(R.id.tv_see_all);
            rcyv=itemView.findViewById(R.id.rcyv);
        }
    }
    private class SearAdHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_ad_view;
        public SearAdHolder(View itemView) {
            super(itemView);
            // The container the native ad view is rendered into by showAD.
            ll_ad_view=itemView.findViewById(R.id.ll_ad_view);
        }
    }
    private class RemoveAdHolder extends RecyclerView.ViewHolder {
        TextView tv_item_remove_ad;
        LinearLayout ll_item_remove_ad;
        public RemoveAdHolder(View itemView) {
            super(itemView);
            ll_item_remove_ad = itemView.findViewById(R.id.ll_item_remove_ad);
            tv_item_remove_ad = itemView.findViewById(R.id.tv_item_remove_ad);
        }
    }
}
