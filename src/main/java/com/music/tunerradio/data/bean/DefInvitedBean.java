package com.music.tunerradio.data.bean;

/**
 * The invite-coins answer: friends who took the invite, in all and not yet paid out.
 */
public class DefInvitedBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int history_active_count;
        public int coins_nows_active_count;

        public int getHistory_active_count() {
            return history_active_count;
        }

        public int getCoins_nows_active_count() {
            return coins_nows_active_count;
        }
    }
}
