/*
 * The card type of FeatureMovieBean is reused for all three lists, so artists, movies and TV shows
 * share one item shape. Which list a page fills is up to the answer. A list left unset stays null.
 */
package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * One "more" page of a movie, TV or artist row, with the row's total size.
 */
public class FeatureListMovieBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> stars_info;
        public List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> movies_info;
        public List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> tvshow_info;
        /**
         * total counts the whole row, so it can be larger than any one list on this page.
         */
        public int total;

        public List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> getStars_info() {
            return stars_info;
        }

        public List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> getMovies_info() {
            return movies_info;
        }

        public List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> getTvshow_info() {
            return tvshow_info;
        }

        public int getTotal() {
            return total;
        }
    }
}
