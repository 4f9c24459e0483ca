package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * The notice list of the server; each notice is also a row of the local database.
 */
public class MessageBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One notice. push_time is in seconds; unread is 0 until the notice is read. */
    public static class DataBean {
        public int id;
        public String text;
        public String push_time;
        public String flag;
        public String image_url;
        public int unread;

        public String getText() {
            return text;
        }

        public String getPush_time() {
            return push_time;
        }

        public String getFlag() {
            return flag;
        }

        public String getImage_url() {
            return image_url;
        }

        public int getUnread() {
            return unread;
        }
    }
}
