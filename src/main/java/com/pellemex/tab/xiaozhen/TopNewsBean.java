/*
 * Plain data holder for the town headline list. data wraps list, and each ListBean carries five
 * public String fields for one item.
 */
package com.pellemex.tab.xiaozhen;

import java.util.List;

/** 小镇头条列表 */
public class TopNewsBean {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String MessID;
            public String Title;
            public String Context;
            public String Img;
            public String ModifyDate;
        }
    }
}
