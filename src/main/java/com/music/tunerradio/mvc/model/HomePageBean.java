package com.music.tunerradio.mvc.model;

import java.util.List;

/**
 * One page of the home feed, with the region the server placed the user in.
 */
public class HomePageBean {
    public String region;
    public String ip_2_country;
    public List<PageDataBean> data;
}
