/*
 * Maps the response that lists products to review: data holds detailList and totalCount, and state
 * holds returnCode and error. Each DetailList entry names a product by code, name, color and
 * image, together with the order it came from and that order's completion time.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 评论商品Bean
 */
public class EvaluateREBean {

    /**
     * data : {"detailList":[{"PColor":"黑色","ProductCode":"14","ProductName":"测试3333","OrderCode":"C20160606173500G566698T252","CompleteTime":"2016-06-06 17:35:00","PImg":"201605/428ca230-178d-4e09-9a12-618f630150d2.jpg"},{"PColor":"银色","ProductCode":"7","ProductName":"限时抢购测试","OrderCode":"C20160606173500G566698T252","CompleteTime":"2016-06-06 17:35:00","PImg":"201606/08de89a5-c900-4bf7-8697-14ac0cbf5f9c.jpg"}],"totalCount":2}
     * state : {"returnCode":1,"error":"操作成功"}
     */

    public Data data;
    public State state;

    public class Data {
        /**
         * detailList : [{"PColor":"黑色","ProductCode":"14","ProductName":"测试3333","OrderCode":"C20160606173500G566698T252","CompleteTime":"2016-06-06 17:35:00","PImg":"201605/428ca230-178d-4e09-9a12-618f630150d2.jpg"},{"PColor":"银色","ProductCode":"7","ProductName":"限时抢购测试","OrderCode":"C20160606173500G566698T252","CompleteTime":"2016-06-06 17:35:00","PImg":"201606/08de89a5-c900-4bf7-8697-14ac0cbf5f9c.jpg"}]
         * totalCount : 2
         */

        public List<DetailList> detailList;
        /**
         * Count reported by the server; in the sample it is 2, equal to the number of detailList
         * entries.
         */
        public int totalCount;

        /**
         * In the sample two entries share one OrderCode, so an entry is told apart by ProductCode
         * together with OrderCode.
         */
        public class DetailList {
            /**
             * PColor : 黑色
             * ProductCode : 14
             * ProductName : 测试3333
             * OrderCode : C20160606173500G566698T252
             * CompleteTime : 2016-06-06 17:35:00
             * PImg : 201605/428ca230-178d-4e09-9a12-618f630150d2.jpg
             */

            public String PColor;
            public String ProductCode;
            public String ProductName;
            public String OrderCode;
            public String CompleteTime;
            /**
             * A relative image path in the sample, not a full URL.
             */
            public String PImg;
        }
    }

    public class State {
        /**
         * returnCode : 1
         * error : 操作成功
         */

        public String returnCode;
        public String error;
    }
}
