/*
 * Shows a paged home feed in a RecyclerView, fed by AppNetApi.getNewPageMainInfo and driven by
 * SmartRefreshLayout pull-to-refresh and load-more callbacks that set the page counter before
 * calling loadData. Each successful response is flattened into mPageDataList by setDataNotify,
 * with header, banner and AD rows added, and then getLocalFileInfo rebuilds the static list of
 * downloaded video ids on a worker thread before refreshing the adapter on the UI thread. Download
 * events arriving over EventBus update matching video items in place. Views are bound in
 * onCreateView, the list is set up and the first request made in onActivityCreated, and both are
 * released in onDestroyView.
 */
package com.music.tunerradio.mvc.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.DownVideoBean;
import com.music.tunerradio.downservice.DownloadQueue;
import com.music.tunerradio.downservice.FileInfo;
import com.music.tunerradio.mvc.adapter.HomePageAdapter;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.model.HomePageBean;
import com.music.tunerradio.mvc.model.PageDataBean;
import com.music.tunerradio.mvc.model.PageDataModuleBean;
import com.music.tunerradio.mvc.presenter.DownLoadPresenter;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.mvc.utils.LogUtils;
import com.music.tunerradio.mvc.utils.ThreadUtil;
import com.music.tunerradio.util.AddDataUtils;
import com.music.tunerradio.util.DevicesUtils;
import com.music.tunerradio.util.LanguageStringUtils;
import com.music.tunerradio.util.NotificationsUtils;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.SPUtil;
import com.music.tunerradio.util.ShareUtils;
import com.music.tunerradio.util.SharedPreferencesUtil;
import com.music.tunerradio.util.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomePageFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Stores the argument under the "param" key; the shown code never reads it back.
     */
    public static HomePageFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private HomePageAdapter homePageAdapter;
    private List<PageDataBean> mPageDataList = new ArrayList<>();
    /**
     * One-based number of the page to request next: onLoadMore increments it, refresh and retry
     * reset it to 1, and decreasePage rolls it back when a request yields nothing.
     */
    private int page = 1;
    private int pagesize = 10;
    Unbinder unBind;
    /**
     * Static, so one list is shared by every instance and by any class that reads it;
     * getLocalFileInfo clears and refills it after each successful load.
     */
    public static List<String> youtobeIdList = new ArrayList<>();
    /**
     * Last response that had data; it stays null until the first non-empty load and decides
     * whether an empty or failed response shows the retry button.
     */
    private HomePageBean mHomePageBean;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    private boolean isShowAd = false;
    @BindView(R.id.rcyv)
    RecyclerView rcyv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private boolean isScrolling = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.y1decreases_bourbons, container, false);
        unBind = ButterKnife.bind(this, rootView);
        // Set here, not in onResume, so it becomes true as soon as the view exists.
        isonResume = true;
        return rootView;
    }

    public boolean isonResume = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //事件注册
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initView();
        loadData();
    }

    private void initView() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);//多次增删为true
        //解决嵌套滑动问题 关键代码
        rcyv.setNestedScrollingEnabled(false);

        // Up to 300 off-screen rows are kept bound, so scrolling back to them skips rebinding.
        rcyv.setItemViewCacheSize(300);

        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        rcyv.setLayoutManager(mLayoutManager);

        homePageAdapter = new HomePageAdapter(mActivity, mPageDataList);
        rcyv.setAdapter(homePageAdapter);
        // Tracks whether the list is moving and calls showInterstitialAD each time scrolling comes
        // to rest.
        rcyv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    showInterstitialAD();
                } else {
                    isScrolling = true;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Read once, when the fragment object is created, so a change to notification permission is
     * not seen until a new instance is made.
     */
    private boolean notificationEnabled = NotificationsUtils.isNotificationEnabled(UiUtils.getContext());

    private void loadData() {
        showProgressDialog(0);
        btnRetry.setVisibility(View.GONE);
        // The callbacks below touch views, so they rely on AppNetApi calling back in a context
        // where view updates are allowed.
        AppNetApi.getNewPageMainInfo(page, pagesize, new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                Log.d("jsonerror", body);

                // The loading indicators are stopped before parsing, so they end even when the
                // body cannot be parsed.
                dismissProgressDialog();
                finishRefresh();
                finishLoadMore(true);
                HomePageBean mHomePageBeans = GsonUtils.jsonToBean(body, HomePageBean.class);
                if (mHomePageBeans != null) {
                    // The region is saved under "n_region" for other code to read; a missing
                    // region is reported as "0".
                    if (!TextUtils.isEmpty(mHomePageBeans.region)) {
                        SharedPreferencesUtil.setString(mActivity
                                , "n_region", mHomePageBeans.region);
                        PointEvent.youngtunes_home_sh_new(mHomePageBeans.region, notificationEnabled ? 1 : 2);
                    } else {
                        PointEvent.youngtunes_home_sh_new("0", notificationEnabled ? 1 : 2);
                    }

                    if (!TextUtils.isEmpty(mHomePageBeans.ip_2_country)) {
                        SharedPreferencesUtil.setString(mActivity
                                , "n_ip_2_country", mHomePageBeans.ip_2_country);
                    }

                    final String language = Locale.getDefault().getLanguage();

                    // Subscribes to three messaging topics: the system description language with
                    // "#" removed, the locale language code, and "mc_" plus the region with dashes
                    // turned into underscores, so region "en-US" gives "mc_en_US" and a null
                    // region gives "mc_".
                    subscription_theme(DevicesUtils.getSystemDescLanguage() == null ? "" : DevicesUtils.getSystemDescLanguage().replace("#", ""));
                    subscription_theme(language);
                    subscription_theme("mc_" + (mHomePageBeans.region == null ? "" : mHomePageBeans.region.replace("-", "_")));
                }
                // A null, unparsable or empty response hides the list only if nothing was loaded
                // before; otherwise the current rows stay on screen.
                if (mHomePageBeans == null || mHomePageBeans.data == null || mHomePageBeans.data.size() == 0) {
                    if (mHomePageBean == null) {
                        if (rcyv != null) {
                            rcyv.setVisibility(View.GONE);
                        }
                        if (btnRetry != null) {
                            btnRetry.setVisibility(View.VISIBLE);
                        }

                        PointEvent.youngtunes_home_request(3, code + "");
                    }
                    // Rolling back the page means the next load-more asks for the same page again,
                    // e.g. page 3 fails to bring data, page becomes 2, and the next onLoadMore
                    // requests 3 again.
                    decreasePage();

                } else {
                    mHomePageBean = mHomePageBeans;
                    if (rcyv != null) {
                        rcyv.setVisibility(View.VISIBLE);
                    }
                    setDataNotify();
                    PointEvent.youngtunes_home_request(1, code + "");
                }
                // page is read here after any rollback, so this also runs when a first-page
                // request came back empty.
                if (page == 1) {
                    ShareUtils.getShareStatus(getContext());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On a refresh page is already 1 and stays there; on a load-more it goes back to
                // the last page that loaded.
                decreasePage();
                Log.d("jsonerror", msg);
                PointEvent.youngtunes_home_sh_new("0", notificationEnabled ? 1 : 2);
                if (code == -2) {//异常
                    PointEvent.youngtunes_home_request(2, msg);
                } else {
                    PointEvent.youngtunes_home_request(4, msg);
                }
                dismissProgressDialog();
                finishRefresh();
                finishLoadMore(true);
                // The retry button replaces the list only when no rows are shown, so a failed
                // load-more leaves existing content visible.
                if (mHomePageBean == null || mPageDataList.size() == 0) {
                    if (rcyv != null) {
                        rcyv.setVisibility(View.GONE);
                    }
                    if (btnRetry != null) {
                        btnRetry.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The completion listener only logs; the result of the subscription does not change any state
     * here.
     */
    private void subscription_theme(String topic) {
        FirebaseMessaging.getInstance()
                .subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "";
                        if (!task.isSuccessful()) {
                            msg = "失败了";
                        }
                        Log.d(TAG, msg);
                    }
                });
    }

    /**
     * Clamped at 1, so rolling back from page 1 gives 1 rather than 0.
     */
    private void decreasePage() {
        page--;
        if (page < 1) {
            page = 1;
        }
    }

    private void setDataNotify() {
        // A first-page result replaces the list; later pages are appended to it.
        if (page == 1) {
            mPageDataList.clear();
        }
        List<PageDataBean> data = mHomePageBean.data;

        // Header rows are added only when the list starts empty: a COLUMN row when the stored
        // WEBVIEW_TYPE is 1 and a REMOVEAD row when the language is not en_us.
        if (mPageDataList.size() == 0) {
            int type = (int) SPUtil.getData(UiUtils.getContext(), "WEBVIEW_TYPE", 0);
            if (type == 1) {
                PageDataBean mPageDataBean = new PageDataBean();
                mPageDataBean.viewType = HomePageAdapter.COLUMN;
                mPageDataList.add(mPageDataBean);
            }
            if (!LanguageStringUtils.isEn_us()) {
                PageDataBean mPageDataBean = new PageDataBean();
                mPageDataBean.viewType = HomePageAdapter.REMOVEAD;
                mPageDataList.add(mPageDataBean);
            }
        }

        // Items with display_type "1" are appended and those with "3" are inserted at index 0;
        // other types are dropped. Example, page 1 with both headers and items A(1), B(3), C(1):
        // [COLUMN, REMOVEAD, A], then [B, COLUMN, REMOVEAD, A, AD], then C is appended at the end.
        for (int i = 0; i < data.size(); i++) {
            PageDataBean mPageDataBean = data.get(i);
            if ("1".equals(mPageDataBean.display_type)) {
                mPageDataBean.viewType = HomePageAdapter.LINEARSCROLL;
                mPageDataList.add(mPageDataBean);
            } else if ("3".equals(mPageDataBean.display_type)) {
                mPageDataBean.viewType = HomePageAdapter.BANNER;
                mPageDataList.add(0, mPageDataBean);
            }
            // after the second item of the first page, insert an extra entry
            if (page == 1 && i == 1) {
                PageDataBean mPageDataBeanTop = new PageDataBean();
                mPageDataBeanTop.viewType = HomePageAdapter.AD;
                mPageDataList.add(mPageDataBeanTop);
            }

        }
        // The adapter is notified only from getLocalFileInfo, so the new rows appear after the
        // downloaded-id list is rebuilt.
        getLocalFileInfo();
    }

    /**
     * 获取本地视频数据
     */
    private void getLocalFileInfo() {
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DownVideoBean> downFileAllDataList = DownLoadPresenter.getDownFileAllDataList();
                    // Each id has its last three characters removed, e.g. "abcdefXYZ" becomes
                    // "abcdef". An id shorter than three characters throws, which the catch
                    // absorbs, ending the loop with the list only partly rebuilt.
                    youtobeIdList.clear();
                    for (DownVideoBean downVideoBean : downFileAllDataList) {
                        String youtobeId = downVideoBean.getYoutubeId();
                        if (!TextUtils.isEmpty(youtobeId)) {
                            youtobeIdList.add(youtobeId.substring(0, youtobeId.length() - 3));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the loop threw, so the new feed rows are shown either way.
                ThreadUtil.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        homePageAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @OnClick(R.id.btn_retry)
    public void retryClick() {
        LogUtils.i(TAG, "retryClick");
        // Restarting from page 1 makes setDataNotify clear the list and rebuild the header rows.
        page = 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtils.i(TAG, "onRefresh");
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.i(TAG, "onLoadMore");
        // loadData reads the new value, so the request is for the page after the last one loaded.
        page++;
        loadData();
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Both callers pass true, so setNoMoreData is not reached from this code and load-more stays
     * enabled.
     */
    private void finishLoadMore(boolean result) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!result) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onActivityCreated; unbinding also clears the bound
        // views, which is why the network callbacks check rcyv and btnRetry for null.
        EventBus.getDefault().unregister(this);
        unBind.unbind();
    }

    @Override
    public void setViewText() {

    }

    public void setWebviewType(int type) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws the rows on becoming visible, because onEvent ignores download events while the
        // fragment is hidden, so item state may be out of date.
        if (isVisibleToUser && homePageAdapter != null) {
            homePageAdapter.notifyDataSetChanged();
        }
    }


    public void mainChangeSelect() {

    }

    /**
     * 视频下载回调-----------------------------------------------------
     */

    @Subscribe
    public void onEvent(Message mMessage) {
        Log.d(TAG, "onEvent: ------------");
        /**
         * 自定义更新首页专用消息
         */
        if ((!getUserVisibleHint()) || mMessage == null) return;
        Log.d(TAG, "onEvent: " + mMessage.obj);
        if (mMessage.arg1 == 1001) {
            // For what 5, 6 and 7 obj is cast to FileInfo and its status is copied to the item;
            // for 16 its progress is copied. Other codes are ignored.
            switch (mMessage.what) {
                case 5:
                    upDataUi((FileInfo) mMessage.obj);
                    break;
                case 6:
                    upDataUi((FileInfo) mMessage.obj);
                    break;
                case 7:
                    upDataUi((FileInfo) mMessage.obj);
                    break;
                case 16:
                    upDateProgress((FileInfo) mMessage.obj);
                    break;
            }
        }
    }

    /**
     * 更新进度
     */
    private void upDateProgress(FileInfo mFileInfo) {
        // Every video row (data_type "1") is searched, and within a row only the first item whose
        // yid matches the converted download id is changed. Items whose status is 300 are skipped,
        // so a late progress event does not overwrite that state.
        if (mFileInfo != null && mPageDataList.size() > 0) {
            for (int i = 0; i < mPageDataList.size(); i++) {
                PageDataBean pageDataBean = mPageDataList.get(i);
                if (TextUtils.equals("1", pageDataBean.data_type)) {//视频
                    List<PageDataModuleBean> data = pageDataBean.data;
                    for (int j = 0; j < data.size(); j++) {
                        PageDataModuleBean item = data.get(j);
                        if (TextUtils.equals(item.yid, AddDataUtils.getInstance().getYoutubeId(mFileInfo.youtubeId))
                                && item.getDownStatus() != 300) {
                            item.setDownType(3);
                            item.setTotalSize(mFileInfo.totalSize);
                            item.setProgress(mFileInfo.progress);
                            item.setDownStatus(DownloadQueue.LOADING);
                            // The "tag" payload asks the adapter for a partial rebind of that row
                            // instead of a full redraw.
                            homePageAdapter.notifyItemChanged(i, "tag");
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like upDateProgress but copies only the status and has no status-300 check, so any
     * status event updates the matching item.
     */
    private void upDataUi(FileInfo info) {
        if (info != null && mPageDataList.size() > 0) {
            for (int i = 0; i < mPageDataList.size(); i++) {
                PageDataBean pageDataBean = mPageDataList.get(i);
                if (TextUtils.equals("1", pageDataBean.data_type)) {//视频
                    List<PageDataModuleBean> data = pageDataBean.data;
                    for (int j = 0; j < data.size(); j++) {
                        PageDataModuleBean item = data.get(j);
                        if (TextUtils.equals(item.yid, AddDataUtils.getInstance().getYoutubeId(info.youtubeId))) {
                            item.setDownType(3);
                            item.setDownStatus(info.status);
                            homePageAdapter.notifyItemChanged(i, "tag");
                            break;
                        }
                    }
                }
            }
        }
    }

    private void showInterstitialAD() {

    }

    public void jilishipisShow() {
    }

}
