package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * The movie and TV search answer.
 */
public class SearchMovieDetailBean {
    public DataBean data;

    public static class DataBean {
        public List<SearchMovieDetailBean2> mtt_list;
    }

    /** One found movie or series; m_type is its source (myfx, m_123, tt_mflx). */
    public static class SearchMovieDetailBean2 extends FeatureMovieBean.DataBeanX.DataBean.Movies20Bean {
    }
}
