/*
 * Gson target for one page of the discover list: the items plus the record count, page size, page
 * index and page count, all held as strings.
 */
package com.pellemex.tab.find;

import java.util.List;

public class FindEntiyBean {
    public List<ListBean> list;
    public String recordCount;
    public String pageSize;
    public String pageIndex;
    public String pageCount;

    public class ListBean {
        public String MinPrice;
        public String Describe;
        public String ImgUrl;
        public String Title;
        public String DiscoverId;
        public String ModifyDate;

    }
}
