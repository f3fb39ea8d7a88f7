/*
 * Maps one page of income and expense records: the paging values arrive as strings (pageindex "11"
 * and rows "110" in the sample), and list holds one ListBean per record.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 收支明细实体类
 */

public class IncomeexpenditureBean {

    /**
     * pageindex : 11
     * rows : 110
     */

    public String pageindex;
    public String rows;
    public String pagesize;

    public List<ListBean> list;

    public class ListBean {

        public String Status;
        public String Price;
        public String CreateTime;
        public String OrderCode;
        public String Imgurl;
        public boolean isReturn;

        public String refundid;
        public double bankType;

    }
}
