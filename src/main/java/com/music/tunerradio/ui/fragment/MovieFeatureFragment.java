/*
 * Builds a scrolling movie feed from a paged home-feature request and keeps it in step with watch
 * history and bus events. onActivityCreated sets up the list and the RxBus subscription, then
 * loadData fetches page 1. Each response is flattened into dataList as typed MovieTabBean rows
 * (banner, optional type 9 row, history, header/content pairs, separator) and handed to
 * MovieMixTVAdapter. Pull-to-refresh and retry reset page to 1, load-more increments it, and a
 * failed load rolls it back. onResume rebuilds the history row in place, and a row's more button
 * pages that one row through a separate request.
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
import com.music.tunerradio.downservice.movieservice.MovieUtils;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.fragment.BaseInitialFragment;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.ui.adapter.MovieMixTVAdapter;
import com.music.tunerradio.util.BeanConverter;
import com.music.tunerradio.util.LanguageStringUtils;
import com.music.tunerradio.util.ShareUtils;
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
 * Serves as refresh and load-more listener for its SmartRefreshLayout and as the adapter's
 * more-click listener, so every paging callback lands in this class.
 */
public class MovieFeatureFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener, MovieMixTVAdapter.OnMoreClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rcyv)
    RecyclerView rcyv;
    @BindView(R.id.ly_progress)
    View ly_progress;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    /**
     * Unbinder returned by ButterKnife.bind in onCreateView; it holds the binding that fills the
     * four view fields above.
     */
    Unbinder unBind;
    private MovieMixTVAdapter feedAdapter;
    /**
     * Flat list of feed rows in display order, where each bean's type field decides the row kind;
     * positions matter because upHistoryData and the MovieRemove handler address rows by index.
     */
    private List<MovieTabBean> dataList;
    /**
     * Bus subscription made in initview and released in onDestroyView.
     */
    private Subscription subscription;

    /**
     * 1-based page of the feature request: onRefresh and retryClick set it to 1, onLoadMore adds
     * one, and a failed load above page 1 subtracts one again.
     */
    private int page = 1;
    /**
     * Page size sent with every feature request.
     */
    private int pagesize = 30;
    public static final String TAG = "wtf";

    /**
     * Stores the given string under the argument key "param" before returning the new fragment.
     */
    public static MovieFeatureFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        MovieFeatureFragment fragment = new MovieFeatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.n23crash_showing, container, false);
        // Binds the annotated fields and the retry click to this view; the returned Unbinder is
        // kept in unBind.
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initview must run first, because loadData's callbacks use dataList and feedAdapter.
        initview();
        loadData();
    }

    private void initview() {
        toSubscribeEvents();
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views before handing them to the pool, so scrolling back
        // to a row rarely needs a rebind.
        rcyv.setItemViewCacheSize(300);
        // A fresh pool, so view holders are not shared with other lists.
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rcyv.setLayoutManager(linearLayoutManager);
        feedAdapter = new MovieMixTVAdapter(mActivity, 0);
        feedAdapter.setOnMoreClick(this);
        rcyv.setAdapter(feedAdapter);
    }

    /**
     * Receives every RxBus event on the main thread; the subscription must be released in
     * onDestroyView.
     */
    public void toSubscribeEvents() {
        subscription = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o == null) {
                            return;
                        }
                        if (o instanceof MovieRemove) {
                            MovieRemove model = (MovieRemove) o;
                            // This feed's adapter has already dropped the hidden section's header
                            // and content rows. An event from another feed's adapter is left alone.
                            if (dataList != null && dataList.size() == feedAdapter.getItemCount() + 2) {
                                // Removing the same index twice takes two adjacent rows, because
                                // the first removal shifts the next row into that index; for
                                // position 3, the rows at 3 and 4 go.
                                dataList.remove(model.position);
                                dataList.remove(model.position);
                            }
                        } else {
                            // Any other event whose string form is "ShareData" only redraws the
                            // feed and leaves the data unchanged.
                            if (TextUtils.equals(o.toString(), "ShareData") && feedAdapter != null) {
                                feedAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus callbacks once the views are gone, since those callbacks touch dataList and
        // feedAdapter.
        subscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setViewText() {

    }

    private void loadData() {
        // Shows progress and hides retry before each request; both callbacks hide progress again.
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        AppNetApi.movie_home_feature_date_info(page, pagesize, new ApiListener() {
            @Override
            public void onSuccess(int code, String data) {
                ly_progress.setVisibility(View.GONE);
                // Ends any running refresh or load-more animation, whatever the result.
                finishRefresh();
                finishLoadMore(true);
                // A first-page response replaces the whole feed; later pages append to it.
                if (page == 1) {
                    dataList.clear();
                }
                FeatureMovieBean dataBean = GsonUtils.jsonToBean(data, FeatureMovieBean.class);
                if (dataBean != null && dataBean.getData() != null) {
                    // The page 1 rows built here come before the sections: the type 9 row only for
                    // en_us, then the history row.
                    if (page == 1) {
                        if (LanguageStringUtils.isEn_us()) {
                            MovieTabBean movieBeanChoosning = new MovieTabBean();
                            movieBeanChoosning.type = 9;
                            dataList.add(movieBeanChoosning);
                        }
                        ArrayList historyModels = MovieUtils.getInstance().getHistoryData();
                        if (historyModels != null) {
                            // History is reversed before use, and the first 20 entries of the
                            // reversed list fill the row; with 35 entries, entries 0 to 19 of the
                            // reversed list are kept.
                            BeanConverter.invertOrderList(historyModels);
                        }
                        if (historyModels != null && historyModels.size() > 0) {
                            ArrayList insertHistoryData = new ArrayList<>();
                            if (historyModels.size() > 20) {
                                for (int i = 0; i < historyModels.size(); i++) {
                                    if (i < 20) {
                                        insertHistoryData.add(historyModels.get(i));
                                    }

                                }
                            } else {
                                insertHistoryData.addAll(historyModels);
                            }
                            MovieTabBean movieBean = new MovieTabBean();
                            movieBean.type = 1;
                            movieBean.historyData = insertHistoryData;
                            dataList.add(movieBean);
                        }
                    }
                    for (int s = 0; s < dataBean.getData().size(); s++) {
                        FeatureMovieBean.DataBeanX section = dataBean.getData().get(s);
                        // A banner section becomes a single type 4 row inserted at index 0, ahead
                        // of the type 9 and history rows; upHistoryData relies on this order.
                        if (TextUtils.equals(section.getSecname(), "banner")) {
                            MovieTabBean movieBean = new MovieTabBean();
                            movieBean.type = 4;
                            movieBean.videoType = section.getInfo_type();
                            movieBean.data_type = section.getData_type();
                            movieBean.secname = section.getSecname();
                            movieBean.secdisplayname = section.getName();
                            movieBean.bannerData = section.getData();
                            dataList.add(0, movieBean);
                        } else {
                            // When the CLOSE_18_MOVIE preference is true (default false), a
                            // section whose data_type is "4" adds no rows at all.
                            if (SharedPreferencesUtil.getBoolean(mActivity, "CLOSE_18_MOVIE", false) && TextUtils.equals(section.getData_type(), "4")) {
                                continue;
                            }
                            // Every other section adds a type 3 header row followed by a type 0
                            // content row; the MovieRemove handler removes exactly this pair.
                            MovieTabBean headerBean = new MovieTabBean();
                            headerBean.type = 3;
                            headerBean.mlist_id = section.getPlaylist_key();
                            headerBean.videoType = section.getInfo_type();
                            headerBean.data_type = section.getData_type();
                            headerBean.secdisplayname = section.getName();
                            headerBean.secname = section.getSecname();
                            // moreTitle is set only when seeall is "1", and it is copied to both
                            // the header and the content row.
                            if (TextUtils.equals("1", section.getSeeall())) {
                                headerBean.moreTitle = section.getSeeall_value();
                            }
                            dataList.add(headerBean);
                            MovieTabBean movieBean = new MovieTabBean();
                            movieBean.type = 0;
                            movieBean.mlist_id = section.getPlaylist_key();
                            movieBean.secdisplayname = section.getName();
                            movieBean.secname = section.getSecname();
                            movieBean.videoType = section.getInfo_type();
                            if (TextUtils.equals("1", section.getSeeall())) {
                                movieBean.moreTitle = section.getSeeall_value();
                            }
                            movieBean.display_type = section.getDisplay_type();
                            movieBean.data_type = section.getData_type();
                            // A section with an empty data list leaves featureData unset.
                            // featureData comes from tvshow_info only when movies_20 is null, and
                            // from movies_20 only when tvshow_info is null. When both are set it
                            // stays unset.
                            if (section.getData().isEmpty()) {
                                // No items: the row shows none.
                            } else if (section.getData().get(0).getMovies_20() == null) {
                                movieBean.featureData = section.getData().get(0).getTvshow_info();
                                if (movieBean.featureData != null) {
                                    movieBean.filter_no = movieBean.featureData.size();
                                }
                            } else {
                                if (section.getData().get(0).getTvshow_info() == null) {
                                    movieBean.featureData = section.getData().get(0).getMovies_20();
                                    if (movieBean.featureData != null) {
                                        movieBean.filter_no = movieBean.featureData.size();
                                    }
                                }
                            }
                            // For data_type "5", the whole section data list is also stored as
                            // bannerData, and filter_no is overwritten with its size.
                            if (TextUtils.equals(section.getData_type(), "5")) {
                                movieBean.bannerData = section.getData();
                                if (movieBean.bannerData != null) {
                                    movieBean.filter_no = movieBean.bannerData.size();
                                }
                            }
                            // moreflag is copied from the response; onClick sets it to "0" once a
                            // row has nothing more to load.
                            movieBean.moreflag = section.getMoreflag();
                            dataList.add(movieBean);
                            // On page 1, one type 2 separator follows a content row. With two or
                            // more sections it follows section index 1; with a single section it
                            // follows that section. If section 1 is a banner, no separator is
                            // added, because this code sits inside the non-banner branch.
                            if (page == 1) {
                                if (dataBean.getData().size() >= 2 && s == 1) {
                                    MovieTabBean separatorBean = new MovieTabBean();
                                    separatorBean.type = 2;
                                    dataList.add(separatorBean);
                                } else if (dataBean.getData().size() < 2 && (dataBean.getData().size() - 1) == s) {
                                    MovieTabBean separatorBean = new MovieTabBean();
                                    separatorBean.type = 2;
                                    dataList.add(separatorBean);
                                }
                            }
                        }
                    }
                    if (page == 1) {
                        ShareUtils.getShareStatus(getContext());
                    }
                    rcyv.setVisibility(View.VISIBLE);
                    setDataNotify();
                } else {
                    // A response that parses to nothing hides the list and shows retry.
                    rcyv.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.d("xxxutils", msg);
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again; page 1 is left as it is.
                if (page > 1) {
                    page--;
                }
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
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
     * Both callers pass true, so only finishLoadMore runs, and the no-more-data state is never set
     * from this class.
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
     * Hands dataList to the adapter and redraws every row; it runs after each successful load and
     * on each resume.
     */
    private void setDataNotify() {
        feedAdapter.setDatas(dataList);
        rcyv.scrollBy(0, 1);
        feedAdapter.notifyDataSetChanged();
    }

    /**
     * Called through the generated binding; it restarts from page 1, so a successful response
     * replaces the feed.
     */
    @OnClick(R.id.btn_retry)
    public void retryClick() {
        page = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the history row each time the fragment resumes, so the row matches the current
        // history data.
        upHistoryData();
    }

    private void upHistoryData() {
        if (dataList != null && dataList.size() > 0) {
            // The history row sits after the banner and the en_us-only type 9 row. On en_us with a
            // banner, that is index 2 (banner at 0, type 9 at 1); on other languages without a
            // banner, it is index 0.
            if (dataList.get(0).type == 4) {
                insertHistoryDataPos(LanguageStringUtils.isEn_us() ? 2 : 1);
            } else {
                insertHistoryDataPos(LanguageStringUtils.isEn_us() ? 1 : 0);
            }
            setDataNotify();
        }
    }

    private void insertHistoryDataPos(int pos) {
        // Returns when pos is past the end, so a short or empty feed gets no history row here.
        if (dataList.size() <= pos) {
            return;
        }
        MovieTabBean movieBean = dataList.get(pos);
        ArrayList historyModels = MovieUtils.getInstance().getHistoryData();
        if (historyModels != null) {
            BeanConverter.invertOrderList(historyModels);
        }
        if (movieBean.type == 1) { // 修改数据
            // An existing history row takes the full reversed history with no 9-entry cap, or is
            // removed when the history is empty.
            if (historyModels != null && historyModels.size() > 0) {
                movieBean.historyData = historyModels;
            } else {
                dataList.remove(pos);
            }

        } else { // 添加数据
            // Otherwise a new history row is inserted at pos, capped at the first 9 reversed
            // entries; with 12 entries, 9 are kept. Nothing is inserted when the history is empty.
            if (historyModels != null && historyModels.size() > 0) {
                ArrayList insertHistoryData = new ArrayList<>();
                if (historyModels.size() > 9) {
                    for (int i = 0; i < historyModels.size(); i++) {
                        if (i < 9) {
                            insertHistoryData.add(historyModels.get(i));
                        }
                    }
                } else {
                    insertHistoryData.addAll(historyModels);
                }
                MovieTabBean mMovieBean = new MovieTabBean();
                mMovieBean.type = 1;
                mMovieBean.historyData = insertHistoryData;
                dataList.add(pos, mMovieBean);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads the next page; loadData's failure path rolls this back.
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    /**
     * Pages one row's items in place. The bean's own page counter and filter_no go into the
     * request with a page size of 9, and only that adapter position is redrawn.
     */
    @Override
    public void onClick(MovieTabBean movieMoreBean, int position) {
        Log.d(TAG, "Start Time" + System.currentTimeMillis());
        // Rows whose videoType is "startype" page through the star list and append to bannerData;
        // all other rows use the mlist request and append to featureData.
        if (TextUtils.equals(movieMoreBean.videoType, "startype")) {
            AppNetApi.show_star_list_more(movieMoreBean.page, 9, movieMoreBean.mlist_id, movieMoreBean.filter_no, new ApiListener() {
                @Override
                public void onSuccess(int code, String data) {
                    FeatureListMovieBean featureListMovieBean = GsonUtils.jsonToBean(data, FeatureListMovieBean.class);
                    if (featureListMovieBean != null && featureListMovieBean.getData() != null) {
                        // The row's page advances only after a parsed response, so a failed
                        // request retries the same page.
                        movieMoreBean.page++;
                        List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> stars_info = featureListMovieBean.getData().getStars_info();
                        // An empty page ends paging for the row by setting moreflag to "0".
                        if (stars_info.size() == 0) {
                            movieMoreBean.moreflag = "0";
                            feedAdapter.notifyItemChanged(position);
                            return;
                        }
                        movieMoreBean.bannerData.addAll(BeanConverter.startListDataToDataX(stars_info));
                        // Paging also ends when the row's item count equals the server's total,
                        // for example once bannerData holds 27 entries against a total of 27.
                        if (featureListMovieBean.getData().getTotal() == movieMoreBean.bannerData.size()) {
                            movieMoreBean.moreflag = "0";
                        }
                        feedAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    // A failed request only redraws the row; its page and data stay unchanged.
                    if (feedAdapter != null) {
                        feedAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else {
            AppNetApi.show_mlist_more(movieMoreBean.page, 9, movieMoreBean.mlist_id, movieMoreBean.filter_no, new ApiListener() {
                @Override
                public void onSuccess(int code, String data) {
                    Log.d(TAG, "End Time" + System.currentTimeMillis());
                    FeatureListMovieBean featureListMovieBean = GsonUtils.jsonToBean(data, FeatureListMovieBean.class);
                    if (featureListMovieBean != null && featureListMovieBean.getData() != null) {
                        movieMoreBean.page++;
                        List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> movies_info = featureListMovieBean.getData().getMovies_info();
                        if (movies_info.size() == 0) {
                            movieMoreBean.moreflag = "0";
                            feedAdapter.notifyItemChanged(position);
                            return;
                        }
                        // Appends to featureData, which a row starts without when its section
                        // had no single content list.
                        if (movieMoreBean.featureData == null) {
                            movieMoreBean.featureData = new ArrayList<>();
                        }
                        movieMoreBean.featureData.addAll(movies_info);
                        // Same end check as the star branch, made against the size of featureData.
                        if (featureListMovieBean.getData().getTotal() == movieMoreBean.featureData.size()) {
                            movieMoreBean.moreflag = "0";
                        }
                        feedAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (feedAdapter != null) {
                        feedAdapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }
}
