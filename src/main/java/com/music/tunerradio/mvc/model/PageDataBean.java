package com.music.tunerradio.mvc.model;

import java.util.List;

/**
 * A section of the home feed. viewType is set by the app (1001 to 1006), not by the server.
 */
public class PageDataBean {
    public int viewType;
    public String display_type;
    public String data_type;
    public String name;
    public String secname;
    public String seeall;
    public String seeall_value;
    public String open_mode;
    public String open_mode_value;
    public List<PageDataModuleBean> data;
}
