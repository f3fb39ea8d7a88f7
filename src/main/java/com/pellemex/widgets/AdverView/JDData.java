/*
 * Groups a URL, name, integer info and long time, all set by the constructor.
 */
package com.pellemex.widgets.AdverView;

public class JDData {
    String url;
    String name;
    int info;
    long time;

    public JDData(String url, String name, int info, long time){
        this.url = url;
        this.name = name;
        this.info = info;
        this.time = time;
    }

}
