package com.selvivia.yifenqidaikuannew.entity;

import java.io.File;

/**
 * The user's real name, ID number and the photos of both sides of the ID card.
 */
public class MyInfoBean {
    private String name;
    private String infocode;
    private File zhengfile;
    private File fanfile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public File getZhengfile() {
        return zhengfile;
    }

    public void setZhengfile(File zhengfile) {
        this.zhengfile = zhengfile;
    }

    public File getFanfile() {
        return fanfile;
    }

    public void setFanfile(File fanfile) {
        this.fanfile = fanfile;
    }
}
