package com.oa.eastfirst.entity;

import java.io.Serializable;

/**
 * One game of the game center: its name, icon, a line about it and the address that plays or downloads it.
 */
public class GameApp implements Serializable {
    private String name;
    private String icon;
    private String desc;
    private String url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
