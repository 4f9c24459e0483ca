/*
 * Shows search results for a word passed in the fragment arguments as a paged list, with
 * pull-to-refresh, load-more and a retry button. onActivityCreated reads the arguments and the
 * saved source value, sets up the list, listeners and animations, and then loads the first page.
 * loadData sends the current page to AppNetApi, and its callbacks update the progress, no-data and
 * retry views. On success they fold the results into dataList through getDetailInfo, hand the list
 * to the adapter and log a result event. The shared page field drives the flow: refresh and retry
 * reset it to 1, load-more raises it, and a failed later page lowers it again.
 */
package com.music.tunerradio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.MovieTabBean;
import com.music.tunerradio.data.bean.SearchMovieDetailBean;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.fragment.BaseInitialFragment;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.ui.activity.SimpleBackPage;
import com.music.tunerradio.ui.activity.SimplePageActivity;
import com.music.tunerradio.ui.adapter.SearchMovieDetaildapter;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.SPUtil;
import com.music.tunerradio.util.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果详情
 */
public class SearchMovieDetailFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rcyv)
    RecyclerView rcyv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ly_progress)
    View ly_progress;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ly_no_data)View ly_no_data;
    private SearchMovieDetaildapter resultAdapter;

    /**
     * Read from shared preferences; only the value "6" is logged as "6" in the result events, and
     * anything else, including null, is logged as "5".
     */
    private String source;
    /**
     * Rows handed to the adapter; page 1 builds two or three rows, and later pages extend them.
     */
    private List<MovieTabBean> dataList;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    private int pagesize = 30;
    @BindView(R.id.ll_adcontainer)
    LinearLayout ll_adcontainer;
    @BindView(R.id.ly_report)LinearLayout ly_report;
    @BindView(R.id.tv_report_text)TextView tv_report_text;
    @BindView(R.id.tv_send_report)TextView tv_send_report;
    @BindView(R.id.iv_close)ImageView iv_close;
    private Animation showAnimation,hideAnimation;
    /**
     * Set to true once the report banner has been sent or closed; while true, a page-2 result no
     * longer shows the banner.
     */
    private boolean isShowReport=false;
    private int search_type;
    private String word;
    Unbinder unBind;
    /**
     * The argument keys must match those read back in onActivityCreated.
     */
    public static SearchMovieDetailFragment newInstance(String word,int search_type) {
        Bundle args = new Bundle();
        args.putString("SEARCH_WORD",word);
        args.putInt("ARG_WORD_TYPE",search_type);
        SearchMovieDetailFragment fragment = new SearchMovieDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setViewText() {

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        View contentView = inflater.inflate(R.layout.s2button_finished, group, false);
        // Fills every @BindView field from contentView; those fields stay null until this runs.
        unBind=ButterKnife.bind(this,contentView);
        return contentView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        //init params
        super.onActivityCreated(bundle);
        // Without arguments, word stays null and search_type stays 0.
        if (getArguments()!=null) {
            word = getArguments().getString("SEARCH_WORD");
            search_type = getArguments().getInt("ARG_WORD_TYPE");
        }
        // The local shadows the field; an empty stored value leaves the field as it was.
        String source  = (String) SPUtil.getData(getContext(),"source","");
        if (!TextUtils.isEmpty(source)) {
            this.source = source;
        }
        // initview must run before loadData, because the callbacks use dataList, the adapter and
        // the animations it creates.
        initview();
        loadData();
    }
    private void initview() {
        dataList=new ArrayList<>();
        //刷新数据
        smartRefreshLayout.setOnRefreshListener(this);
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(this);
        //列表
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);//禁止滑动
        // Keeps up to 300 off-screen item views, so scrolling back does not rebind them.
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rcyv.setLayoutManager(layoutManager);

        resultAdapter=new SearchMovieDetaildapter(mActivity);
        // The adapter gets the word before it is attached to the list.
        resultAdapter.setWord(word);
        rcyv.setAdapter(resultAdapter);
        tv_send_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the feedback page with the banner text, and marks the banner as used so
                // that later page-2 loads do not show it again.
                gotoDetail(SimpleBackPage.FEEDBACK);
                isShowReport=true;
                ly_report.setVisibility(View.GONE);
                ly_report.startAnimation(hideAnimation);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowReport=true;
                ly_report.setVisibility(View.GONE);
                ly_report.startAnimation(hideAnimation);
            }
        });
        initAnimations();
    }
    /**
     *  @method name：initAnimations
     *  @describe ：（动画）
     */
    private void initAnimations() {
        // showAnimation is played when the report banner is shown, hideAnimation when it is hidden.
        showAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.i25register_time);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.x20tacitly_navigation);
    }

    /**
     * Feedback is opened with type 17 and the banner's current text, which loadData set from the
     * search word.
     */
    private void gotoDetail(SimpleBackPage page) {
        Intent intent = new Intent(getActivity(), SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        intent.putExtra("text",tv_report_text.getText().toString());
        intent.putExtra("fb_type",17);
        getActivity().startActivity(intent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private void loadData() {
        // The progress view is shown and retry hidden before every request, including load-more
        // and refresh.
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        AppNetApi.search_movie_tv_123(word, page, new ApiListener() {
            @Override
            public void onSuccess(int code, String responseBody) {
                ly_progress.setVisibility(View.GONE);
                ly_no_data.setVisibility(View.GONE);
                // Both finishers run so that whichever gesture started the request is closed;
                // passing true leaves the no-more-data flag untouched.
                finishRefresh();
                finishLoadMore(true);
                // The clear happens before parsing, so a page-1 response with no results leaves an
                // empty list.
                if (page==1){
                    dataList.clear();
                }
                SearchMovieDetailBean detailBean= GsonUtils.jsonToBean(responseBody,SearchMovieDetailBean.class);
                // Only a parsed, non-empty mtt_list counts as results; anything else takes the
                // branch below.
                if (detailBean!=null &&detailBean.data!=null &&detailBean.data.mtt_list!=null && detailBean.data.mtt_list.size()>0){
                    getDetailInfo(detailBean.data.mtt_list);
                    setDataNotify();

                    // The report banner slides in with the word once the second page arrives with
                    // results, unless it was already used or closed.
                    if (page==2){
                        if(!isShowReport){
                            ly_report.setVisibility(View.VISIBLE);
                            ly_report.startAnimation(showAnimation);
                            tv_report_text.setText(UiUtils.getString(R.string.send_report,word));
                        }
                    }

                    // The search type stored on SearchMovieFragment wins when it is non-zero,
                    // otherwise this fragment's own search_type is logged; the fourth argument is
                    // 1 here and 2 for no results.
                    if (SearchMovieFragment.search_text_type!=0){
                        PointEvent.youngtunes_search_result_sh_new(TextUtils.equals(source,"6")?"6":"5",8,"0",1,word,"null",2,SearchMovieFragment.search_text_type);
                    }else {
                        PointEvent.youngtunes_search_result_sh_new(TextUtils.equals(source,"6")?"6":"5",8,"0",1,word,"null",2,search_type);
                    }

                }else {
                    // An empty or unparsable response shows the no-data view, and an empty list,
                    // only on the first page; later pages keep what is already listed.
                    if(page==1){
                        ly_no_data.setVisibility(View.VISIBLE);
                        setDataNotify();
                    }
                    if (SearchMovieFragment.search_text_type!=0){
                        PointEvent.youngtunes_search_result_sh_new(TextUtils.equals(source,"6")?"6":"5",8,"0",2,word,"null",2,SearchMovieFragment.search_text_type);
                    }else {
                        PointEvent.youngtunes_search_result_sh_new(TextUtils.equals(source,"6")?"6":"5",8,"0",2,word,"null",2,search_type);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Checks btnRetry for null before showing it.
                if(btnRetry!=null)
                    btnRetry.setVisibility(View.VISIBLE);
                // A failed first page shows the no-data view and leaves dataList unchanged.
                if(page==1){
                    ly_no_data.setVisibility(View.VISIBLE);
                }else {
                    // A failed next page is asked for again by the next load-more.
                    page--;
                }
            }
        });
    }
    /**
     * Page 1 with 25 results gives three rows: the first 9, a separator and the other 16. With 5
     * results it gives two rows: those 5 and a separator. A later page is appended to row 2 when
     * there are exactly three rows; otherwise it becomes a new row. So 5 results followed by a
     * page of 30 makes a new row 2, and page 3 then appends to it. Exactly 9 results leave an
     * empty third row.
     */
    private void getDetailInfo(List<SearchMovieDetailBean.SearchMovieDetailBean2> detailBeans){
        if(detailBeans!=null){

            if(page==1){
                if(detailBeans.size()>=9){
                    MovieTabBean movieTabBean=new MovieTabBean();
                    // Type 0 rows carry SearchData, and the type 2 row carries none.
                    movieTabBean.type=0;
                    movieTabBean.SearchData=new ArrayList<>();
                    // addAll copies the elements out of the subList view into the row's own list.
                    movieTabBean.SearchData.addAll(detailBeans.subList(0,9));
                    dataList.add(movieTabBean);


                    MovieTabBean separatorBean=new MovieTabBean();
                    separatorBean.type=2;
                    dataList.add(separatorBean);

                    MovieTabBean restBean=new MovieTabBean();
                    restBean.type=0;
                    restBean.SearchData=new ArrayList<>();
                    restBean.SearchData.addAll(detailBeans.subList(9,detailBeans.size()));
                    dataList.add(restBean);
                }else {
                    MovieTabBean movieTabBean=new MovieTabBean();
                    movieTabBean.type=0;
                    movieTabBean.SearchData=new ArrayList<>();
                    movieTabBean.SearchData.addAll(detailBeans);
                    dataList.add(movieTabBean);

                    MovieTabBean separatorBean=new MovieTabBean();
                    separatorBean.type=2;
                    dataList.add(separatorBean);
                }

            }else {
                if (dataList.size()==3){
                    dataList.get(2).SearchData.addAll(detailBeans);
                }else {
                    MovieTabBean movieTabBean=new MovieTabBean();
                    movieTabBean.type=0;
                    movieTabBean.SearchData=new ArrayList<>();
                    movieTabBean.SearchData.addAll(detailBeans);
                    dataList.add(movieTabBean);
                }

            }

        }
    }

    /**
     * Skips when the layout field is null.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Only a false argument also marks the list as having no more data.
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
     * The whole list is passed again and fully redrawn, with no item-level change notices.
     */
    private void setDataNotify() {
        resultAdapter.setDatas(dataList);
        resultAdapter.notifyDataSetChanged();
    }
    /**
     * Retry always restarts from page 1, so after a failed load-more a successful retry replaces
     * the list instead of appending to it.
     */
    @OnClick({R.id.btn_retry})
    public void retryClick() {
        page=1;
        loadData();
    }

    public void showAd() {
    }
    @Override
    public void onResume() {
        super.onResume();
        showAd();

    }

    /**
     * page is raised before the request, and the failure callback lowers it again for pages after
     * the first.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData();
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh returns to page 1, whose success clears the old rows.
        page=1;
        loadData();
    }
}
