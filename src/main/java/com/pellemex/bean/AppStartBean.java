/*
 * Holds the parsed start-page image list: data wraps an array of entries, each giving an image
 * name, a link type and a code.
 */
package com.pellemex.bean;

import java.util.List;

/** 启动页广告 /AppImage/List */
public class AppStartBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ArrayBean> array;

        public List<ArrayBean> getArray() {
            return array;
        }
    }

    public static class ArrayBean {
        public String AppImageName;
        public String LinkType;
        public String Code;
    }
}
