/*
 * Wraps a keyword, a version string and a private list of MallData blocks reached through getData
 * and setData.
 */
package com.pellemex.bean;

import java.util.List;

public class MallBean {
    public String keyword;
    public String version;
    private List<MallData> data;

    public List<MallData> getData() {
        return data;
    }

    public void setData(List<MallData> data) {
        this.data = data;
    }
}
