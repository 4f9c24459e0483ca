package com.music.tunerradio.data.bean;

/**
 * Movie cards of the movie home lists.
 */
public class MovieHomeBean {

    /** One movie card. */
    public static class MovieHomeBean2 extends FeatureMovieBean.DataBeanX.DataBean.Movies20Bean {
    }
}
