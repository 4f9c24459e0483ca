package com.music.tunerradio.data.bean;

/**
 * The take_part_info answer: the invite link and text, and the guide to another app.
 */
public class ShareDescBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String invite_link;
        public String invite_text;
        public String client_ip;
        public String cf;
        public GdNstllBean gd_nstll;

        public String getInvite_link() {
            return invite_link;
        }

        public String getInvite_text() {
            return invite_text;
        }

        public String getClient_ip() {
            return client_ip;
        }

        public String getCf() {
            return cf;
        }

        public GdNstllBean getGd_nstll() {
            return gd_nstll;
        }
    }

    /** The guide to install another app (the same fields as the self-guide); a status other than 0 shows it. */
    public static class GdNstllBean extends SelfGuideBean.DataBean {
    }
}
