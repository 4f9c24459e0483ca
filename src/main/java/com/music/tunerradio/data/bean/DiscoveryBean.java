/*
 * DataSource's Gson converter fills this from the discovery call. trending_search keeps the
 * server's order, and status has no getter.
 */
package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * The discovery answer: the trending search words.
 */
public class DiscoveryBean {
    public int status;
    public List<TrendingSearchBean> trending_search;

    public List<TrendingSearchBean> getTrending_search() {
        return trending_search;
    }

    public static class TrendingSearchBean {
        public String key_word;

        public String getKey_word() {
            return key_word;
        }
    }
}
