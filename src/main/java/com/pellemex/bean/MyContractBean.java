package com.pellemex.bean;

import java.util.List;

/**
 * Paged contract list. The paging values arrive as Strings (recordCount 13, pageIndex 1, pageSize
 * 10 in the sample), so parse them before comparing or computing pages.
 */
public class MyContractBean {


    /**
     * recordCount : 13
     * pageCount : 1
     * pageIndex : 1
     * ListStr : 测试提示
     * pageSize : 10
     */

    public String recordCount;
    public String pageCount;
    public String pageIndex;
    public String ListStr;
    public String pageSize;
    public List<ListBean> list;

    /**
     * The Is*Show flags are "1" or "0" text in the sample. Test them with equals, not ==, and
     * never compare them with ints.
     */
    public static class ListBean {
        /**
         * FullName : 市场版2018-2018
         * id : 119192
         * status : 待发货进销价
         * statusId : 待发货进销价,
         * IsDetailShow : 1
         * IsPayShow : 0
         * IsSendShow : 0
         * PFType : 0
         * UserRatingId : 3
         * UserRatingName : 供应商
         * PFTypeText : 进销批发
         * title : 供应商-市场版2018-2018
         * content : .
         */

        public String FullName;
        public String LoginName;
        public String Mobile;
        public String id;
        public String status;
        public String statusId;
        public String IsDetailShow;
        public String IsPayShow;
        public String IsSendShow;
        public String PFType;
        public String UserRatingId;
        public String UserRatingName;
        public String PFTypeText;
        public String ShopLogo;
        public String SendPayUrl;
        public String title;
        public String content;
    }
}
