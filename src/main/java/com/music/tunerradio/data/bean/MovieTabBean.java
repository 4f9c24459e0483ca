package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * One row of the movie, TV or search lists: type 0 titles, 1 history, 2 ad, 3 header, 4 banner,
 * 9 invite; page is the next "more" page of the row.
 */
public class MovieTabBean {
    public int type;
    public List<MovieHistoryBean> historyData;
    public String videoType;
    public String data_type;
    public String secname;
    public String secdisplayname;
    public List<FeatureMovieBean.DataBeanX.DataBean> bannerData;
    public String mlist_id;
    public String moreTitle;
    public String display_type;
    public List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> featureData;
    public int filter_no;
    public String moreflag;
    public int page = 1;
    public List<SearchMovieDetailBean.SearchMovieDetailBean2> SearchData;
}
