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
    public static class SearchMovieDetailBean2 {
        public String id;
        public String title;
        public String cover;
        public String rate;
        public String m_type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getRate() {
            return rate;
        }

        public String getM_type() {
            return m_type;
        }
    }
}
