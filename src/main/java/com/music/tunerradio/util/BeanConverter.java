package com.music.tunerradio.util;

import com.music.tunerradio.data.bean.FeatureMovieBean;
import com.music.tunerradio.data.bean.MovieHistoryBean;
import com.music.tunerradio.mvc.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Converts between the beans of the movie and TV feeds; same-named fields carry over.
 */
public class BeanConverter {

    public static void invertOrderList(List<?> list) {
        if (list != null) {
            Collections.reverse(list);
        }
    }

    /** Artist items of a "more" page as the banner/artist items of a feed row. */
    public static List<FeatureMovieBean.DataBeanX.DataBean> startListDataToDataX(
            List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> stars) {
        return convert(stars, FeatureMovieBean.DataBeanX.DataBean.class);
    }

    /** TV watch-history records as the history items of the feed (movieId, title, postUrl, rate, videofrom). */
    public static ArrayList<MovieHistoryBean> tvHistoryBeanToMovie(List<?> history) {
        return history == null ? null : convert(history, MovieHistoryBean.class);
    }

    private static <T> ArrayList<T> convert(List<?> items, Class<T> cls) {
        ArrayList<T> result = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                result.add(GsonUtils.jsonToBean(GsonUtils.beanToJson(item), cls));
            }
        }
        return result;
    }
}
