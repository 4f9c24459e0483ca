/*
 * DataSource's Gson converter fills this from the check_status call. Each DataBean pairs a page
 * name with its status string, and the getters only return the fields.
 */
package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * The cloud-control answer: one status per page.
 */
public class CheckStatusBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String status;
        public String page;

        public String getStatus() {
            return status;
        }

        public String getPage() {
            return page;
        }
    }
}
