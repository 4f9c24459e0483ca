/*
 * Shows a paged TV feature feed in a pull-to-refresh list. loadData fetches one page of sections
 * and turns each into MovieTabBean rows: banner rows at the top, a watch-history row, a header row
 * and a content row per section, and at most one divider row on page 1. It then hands the shared
 * dataList to MovieMixTVAdapter. Refresh, retry and load-more all go through loadData, with the
 * page field choosing between rebuilding and appending. onResume re-syncs the history row from the
 * local history store, a bus subscription reacts to removals and share events, and onClick fetches
 * nine more items for one row and grows that row in place.
 */
package com.music.tunerradio.ui.fragment;

import android.os.Bundle;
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

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.FeatureListMovieBean;
import com.music.tunerradio.data.bean.FeatureMovieBean;
import com.music.tunerradio.data.bean.MovieTabBean;
import com.music.tunerradio.data.event.MovieRemove;
import com.music.tunerradio.downservice.movieservice.MovieTVSeriesUtils;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.fragment.BaseInitialFragment;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.ui.adapter.MovieMixTVAdapter;
import com.music.tunerradio.util.BeanConverter;
import com.music.tunerradio.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The fragment is its own refresh, load-more and per-row more-click listener, so all three paths
 * end in methods of this class.
 */
public class TVFeatureFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener, MovieMixTVAdapter.OnMoreClickListener {
    /**
     * Bound in onCreateView; finishRefresh and finishLoadMore check it for null before use.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;



    @BindView(R.id.rcyv)
    RecyclerView rcyv;
    @BindView(R.id.ly_progress)
    View ly_progress;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * Created in initview; the network callbacks and the bus handler all read it.
     */
    private MovieMixTVAdapter feedAdapter;
    /**
     * 1-based page of sections to request; 1 means clear and rebuild dataList, higher values
     * append to it.
     */
    private int page = 1;
    /**
     * Number of sections requested per page.
     */
    private int pagesize = 30;
    /**
     * Rows in display order, shared between this fragment and the adapter through setDataNotify;
     * created in initview.
     */
    private List<MovieTabBean> dataList;
    /**
     * Set in toSubscribeEvents and cancelled in onDestroyView.
     */
    private Subscription subscription;
    Unbinder unBind;

    /**
     * Stores the string in the arguments under the key "param".
     */
    public static TVFeatureFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        TVFeatureFragment fragment = new TVFeatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view fields stay null until ButterKnife binds them here.
        View view = inflater.inflate(R.layout.n23crash_showing, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initview must run before loadData, because the load callbacks write to dataList and the
        // adapter that initview creates.
        initview();
        loadData();
    }

    private void initview() {

        // Subscribing before dataList is created is harmless, since events arrive later on the
        // main thread and the handler checks dataList for null.
        toSubscribeEvents();
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen rows built instead of rebinding them when they scroll back
        // into view.
        rcyv.setItemViewCacheSize(300);
        // A fresh pool, so this list does not share recycled views with other lists.
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rcyv.setLayoutManager(manager);
        feedAdapter = new MovieMixTVAdapter(mActivity, 1);
        // The adapter calls back into onClick when a row asks for more items.
        feedAdapter.setOnMoreClick(this);
        rcyv.setAdapter(feedAdapter);
    }

    /**
     * Listens on the app bus on the main thread, from view creation until onDestroyView. A
     * MovieRemove drops the two rows at its position when this feed's adapter has already dropped
     * them, not when it comes from another feed. The string "ShareData" only redraws the adapter.
     * All other events are ignored.
     */
    public void toSubscribeEvents() {
        subscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o != null) {
                            if (o instanceof MovieRemove) {
                                MovieRemove removeMovie = (MovieRemove) o;
                                // Removing the same index twice drops the rows at position and
                                // position+1. For example, with position 3 in a 10-row list whose
                                // adapter reports 8, the entries at 3 and 4 go and 8 remain,
                                // matching the adapter.
                                if (dataList != null && dataList.size() == feedAdapter.getItemCount() + 2) {
                                    dataList.remove(removeMovie.position);
                                    dataList.remove(removeMovie.position);
                                }
                            } else if (TextUtils.equals(o.toString(), "ShareData")) {
                                if (feedAdapter != null) {
                                    feedAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());//处理订阅


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on initview having run, since subscription is only assigned there.
        subscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadData() {
        // Every request, including load-more, shows the progress view and hides retry.
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        AppNetApi.tv_home_feature_date_info(page, pagesize, new ApiListener() {
            @Override
            public void onSuccess(int code, String result) {
                ly_progress.setVisibility(View.GONE);
                // The same callback ends either a refresh or a load-more, so both are finished;
                // passing true never sets the no-more-data state.
                finishRefresh();
                finishLoadMore(true);
                // Clearing only after a successful reply means a failed refresh keeps the old
                // rows.
                if (page == 1) {
                    dataList.clear();
                }
                FeatureMovieBean bean = GsonUtils.jsonToBean(result, FeatureMovieBean.class);
                if (bean != null && bean.getData() != null) {
                    if (page == 1) {
                        // History rows come from the local history store and are reordered by
                        // invertOrderList before use.
                        ArrayList tvHistoryBeans = BeanConverter.tvHistoryBeanToMovie(MovieTVSeriesUtils.getInstance().getHistoryData());
                        if (tvHistoryBeans != null) {
                            BeanConverter.invertOrderList(tvHistoryBeans);
                        }
                        if (tvHistoryBeans != null && tvHistoryBeans.size() > 0) {
                            ArrayList viewHistoryData = new ArrayList<>();
                            // Caps the new history row at 20 entries; for example, 35 entries keep
                            // indexes 0 to 19.
                            if (tvHistoryBeans.size() > 20) {
                                for (int j = 0; j < tvHistoryBeans.size(); j++) {
                                    if (j < 20) {
                                        viewHistoryData.add(tvHistoryBeans.get(j));
                                    }
                                }
                            } else {
                                viewHistoryData.addAll(tvHistoryBeans);
                            }
                            MovieTabBean historyBean = new MovieTabBean();
                            historyBean.type = 1;
                            historyBean.historyData = viewHistoryData;
                            dataList.add(historyBean);
                        }

                    }
                    for (int j = 0; j < bean.getData().size(); j++) {
                        FeatureMovieBean.DataBeanX dataBeanX = bean.getData().get(j);

                        // Banner sections become type-4 rows inserted at index 0, so they land
                        // above the history row; with two banners, the later one ends up first.
                        if (TextUtils.equals(dataBeanX.getSecname(), "banner")) {
                            MovieTabBean mMovieBean = new MovieTabBean();
                            mMovieBean.type = 4;
                            mMovieBean.videoType = dataBeanX.getInfo_type();
                            mMovieBean.data_type = dataBeanX.getData_type();
                            mMovieBean.secname = dataBeanX.getSecname();
                            mMovieBean.secdisplayname = dataBeanX.getName();
                            mMovieBean.bannerData = dataBeanX.getData();
                            dataList.add(0, mMovieBean);
                        } else {
                            // Sections of data type "4" are skipped when the adult filter is on
                            if (!SharedPreferencesUtil.getBoolean(mActivity, "CLOSE_18_MOVIE", false) ||
                                    !TextUtils.equals(dataBeanX.getData_type(), "4")) {
                                // Every other kept section yields two rows: this type-3 header
                                // with title and see-all text, then a type-0 content row.
                                MovieTabBean mMovieBean = new MovieTabBean();
                                mMovieBean.type = 3;
                                mMovieBean.mlist_id = dataBeanX.getPlaylist_key();
                                mMovieBean.videoType = dataBeanX.getInfo_type();
                                mMovieBean.data_type = dataBeanX.getData_type();
                                mMovieBean.secdisplayname = dataBeanX.getName();
                                mMovieBean.secname = dataBeanX.getSecname();
                                // moreTitle is set only when seeall is "1", otherwise it stays
                                // unset.
                                if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                                    mMovieBean.moreTitle = dataBeanX.getSeeall_value();
                                }
                                dataList.add(mMovieBean);
                                MovieTabBean movieTabBean = new MovieTabBean();
                                movieTabBean.type = 0;
                                movieTabBean.mlist_id = dataBeanX.getPlaylist_key();
                                movieTabBean.secdisplayname = dataBeanX.getName();
                                movieTabBean.secname = dataBeanX.getSecname();
                                movieTabBean.videoType = dataBeanX.getInfo_type();
                                if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                                    movieTabBean.moreTitle = dataBeanX.getSeeall_value();
                                }
                                movieTabBean.display_type = dataBeanX.getDisplay_type();
                                movieTabBean.data_type = dataBeanX.getData_type();
                                // Content comes from whichever of movies_20 or tvshow_info is
                                // null-free in the first data item. filter_no holds the item count
                                // and is sent with the more-request in onClick. If both are
                                // non-null, or the data list is empty, featureData stays null.
                                if (dataBeanX.getData().isEmpty()) {
                                    // No items: the row shows none.
                                } else if (dataBeanX.getData().get(0).getMovies_20() == null) {
                                    movieTabBean.featureData = dataBeanX.getData().get(0).getTvshow_info();
                                    if (movieTabBean.featureData != null) {
                                        movieTabBean.filter_no = movieTabBean.featureData.size();
                                    }
                                } else if (dataBeanX.getData().get(0).getTvshow_info() == null) {
                                    movieTabBean.featureData = dataBeanX.getData().get(0).getMovies_20();
                                    if (movieTabBean.featureData != null) {
                                        movieTabBean.filter_no = movieTabBean.featureData.size();
                                    }
                                }
                                // For data type "5", bannerData takes the section's whole data
                                // list, and filter_no is overwritten with its size.
                                if (TextUtils.equals(dataBeanX.getData_type(), "5")) {
                                    movieTabBean.bannerData = dataBeanX.getData();
                                    if (movieTabBean.bannerData != null) {
                                        movieTabBean.filter_no = movieTabBean.bannerData.size();
                                    }
                                }
                                // The server's more flag; onClick sets it to "0" once the row has
                                // no more items.
                                movieTabBean.moreflag = dataBeanX.getMoreflag();

                                dataList.add(movieTabBean);
                                // On page 1 the divider follows the second section when there are
                                // two or more sections, or follows the only section. No divider
                                // appears if that section is a banner or was filtered out.
                                if (page == 1) {
                                    if (bean.getData().size() >= 2 && j == 1) {
                                        MovieTabBean mtlinesBean = new MovieTabBean();
                                        mtlinesBean.type = 2;
                                        dataList.add(mtlinesBean);
                                    } else if (bean.getData().size() < 2 && bean.getData().size() - 1 == j) {
                                        MovieTabBean mtlinesBean = new MovieTabBean();
                                        mtlinesBean.type = 2;
                                        dataList.add(mtlinesBean);
                                    }
                                }
                            }
                        }

                    }

                    rcyv.setVisibility(View.VISIBLE);
                    setDataNotify();
                } else {
                    // A null reply or missing data hides the list and offers retry; on page 1
                    // dataList is already cleared by this point.
                    rcyv.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // Undoes the increment from onLoadMore, so failing page 3 returns to 2 and the
                // next load-more asks for 3 again; page 1 never drops below 1.
                if (page > 1) {
                    page--;
                }
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Unlike the success path, this checks btnRetry for null before use.
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * With false it would also set the no-more-data state; every call here passes true.
     */
    private void finishLoadMore(boolean hasMoreData) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasMoreData) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Hands the list to the adapter, scrolls the list by one pixel, then redraws all rows.
     */
    private void setDataNotify() {

        feedAdapter.setDatas(dataList);
        rcyv.scrollBy(0,1);
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    public void setViewText() {

    }

    @OnClick(R.id.btn_retry)
    public void retryClick() {
        // Resetting to page 1 makes the next reply clear and rebuild the list.
        page = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the history store on every resume, so history changes made elsewhere reach the
        // list.
        upHistoryData();
    }

    private void upHistoryData() {
        // Does nothing before the first successful load fills the list. The history row sits at
        // index 1 when a banner occupies index 0, otherwise at index 0.
        if (dataList != null && dataList.size() > 0) {
            if (dataList.get(0).type == 4) {
                insertHistoryDataPos(1);
            } else {
                insertHistoryDataPos(0);
            }
            setDataNotify();
        }
    }

    /**
     * If the row at pos is already a history row, its data is replaced with the full, uncapped
     * history, or the row is removed when history is empty. Otherwise a new type-1 row, capped at
     * 9 entries, is inserted at pos; for example, 12 entries give a row with the first 9. It
     * returns early when no row exists at pos, such as a list holding only one banner row.
     */
    private void insertHistoryDataPos(int pos) {
        if (dataList.size() <= pos) {
            return;
        }
        MovieTabBean historyBean = dataList.get(pos);
        ArrayList tvHistoryBeans = BeanConverter.tvHistoryBeanToMovie(MovieTVSeriesUtils.getInstance().getHistoryData());
        if (tvHistoryBeans != null) {
            BeanConverter.invertOrderList(tvHistoryBeans);
        }
        if (historyBean.type == 1) {
            if (tvHistoryBeans != null && tvHistoryBeans.size() > 0) {
                historyBean.historyData = tvHistoryBeans;

            } else {
                dataList.remove(pos);

            }
        } else {
            if (tvHistoryBeans != null && tvHistoryBeans.size() > 0) {
                ArrayList viewHistoryData = new ArrayList<>();
                if (tvHistoryBeans.size() > 9) {
                    for (int j = 0; j < tvHistoryBeans.size(); j++) {
                        if (j < 9) {
                            viewHistoryData.add(tvHistoryBeans.get(j));
                        }
                    }
                } else {
                    viewHistoryData.addAll(tvHistoryBeans);
                }
                MovieTabBean newHistoryBean = new MovieTabBean();
                newHistoryBean.type = 1;
                newHistoryBean.historyData = viewHistoryData;
                dataList.add(pos, newHistoryBean);
            }
        }

    }

    /**
     * page is raised before the request, and lowered again by onFailed.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the section page; the reply appends to dataList.
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Rebuilds the list from page 1.
        page = 1;
        loadData();
    }

    /**
     * Each row keeps its own page in movieMoreBean.page and requests 9 items for its mlist_id and
     * filter_no. "startype" rows use the star endpoint and grow bannerData; all others use the
     * list endpoint and grow featureData.
     */
    @Override
    public void onClick(MovieTabBean movieMoreBean, int position) {
        Log.d(TAG, "onClick: ---------------->position:" + position + "                        page:" + movieMoreBean.page);
        if (TextUtils.equals(movieMoreBean.videoType, "startype")) {
            AppNetApi.show_star_list_more(movieMoreBean.page, 9, movieMoreBean.mlist_id, movieMoreBean.filter_no, new ApiListener() {
                @Override
                public void onSuccess(int code, String result) {
                    FeatureListMovieBean bean = GsonUtils.jsonToBean(result, FeatureListMovieBean.class);
                    if (bean != null && bean.getData() != null) {
                        // The row's page advances only on a parsed reply; a failure leaves page
                        // and data as they are.
                        movieMoreBean.page++;
                        List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> stars_info = bean.getData().getStars_info();
                        // An empty page marks the row as exhausted with moreflag "0".
                        if (stars_info.size() == 0) {
                            movieMoreBean.moreflag = "0";
                            feedAdapter.notifyItemChanged(position);
                            return;
                        }
                        movieMoreBean.bannerData.addAll(BeanConverter.startListDataToDataX(stars_info));
                        // Stops paging once the held count equals the server total; for example,
                        // 18 held plus 9 new against a total of 27 sets moreflag to "0".
                        if (bean.getData().getTotal() == movieMoreBean.bannerData.size()) {
                            movieMoreBean.moreflag = "0";
                        }
                        feedAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    // Only redraws the row, leaving page, data and moreflag unchanged.
                    if (feedAdapter != null) {
                        feedAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else {
            AppNetApi.show_ttlist_more(movieMoreBean.page, 9, movieMoreBean.mlist_id, movieMoreBean.filter_no, new ApiListener() {
                @Override
                public void onSuccess(int code, String result) {
                    FeatureListMovieBean bean = GsonUtils.jsonToBean(result, FeatureListMovieBean.class);
                    if (bean != null && bean.getData() != null) {
                        movieMoreBean.page++;
                        List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> tvshow_info = bean.getData().getTvshow_info();
                        if (tvshow_info.size() == 0) {
                            movieMoreBean.moreflag = "0";
                            feedAdapter.notifyItemChanged(position);
                            return;
                        }
                        // featureData can be null when neither field matched during loadData, so
                        // it is created before appending.
                        if (movieMoreBean.featureData == null) {
                            movieMoreBean.featureData = new ArrayList<>();
                        }
                        movieMoreBean.featureData.addAll(tvshow_info);
                        if (bean.getData().getTotal() == movieMoreBean.featureData.size()) {
                            movieMoreBean.moreflag = "0";
                        }
                        feedAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    if (feedAdapter != null) {
                        feedAdapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }
}
