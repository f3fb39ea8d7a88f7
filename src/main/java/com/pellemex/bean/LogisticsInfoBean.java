/*
 * Maps a logistics lookup response: data is a list of DataBeanX, each wrapping a result code, a
 * showapi_res_body with the tracking details and an image, while state holds returnCode and error.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 物流信息Bean
 */
public class LogisticsInfoBean {

    public StateBean state;
    public List<DataBeanX> data;

    public static class StateBean {
        /**
         * returnCode : 1
         * error :
         */

        public String returnCode;
        public String error;
    }

    public static class DataBeanX {
        /**
         * showapi_res_code : 0
         * showapi_res_body : {"expSpellName":"zhongtong","data":[{"context":"宿迁市|已签收，签收人凭取货码签收|投递并签收|投递业务员：取货码签收","time":"2016-07-12 07:56:54"}]}
         */

        public int showapi_res_code;
        public ShowapiResBodyBean showapi_res_body;
        public String Img;

        public static class ShowapiResBodyBean {
            /**
             * expSpellName : zhongtong
             * data : [{"context":"宿迁市|已签收，签收人凭取货码签收|投递并签收|投递业务员：取货码签收","time":"2016-07-12 07:56:54"}]
             */

            public String expSpellName;
            /**
             * Tracking events as DataBean entries, each a context text and a time string; in the
             * sample, context joins several parts with | characters.
             */
            public List<DataBean> data;
            public boolean flag;
            public String mailNo;
            public long update;
            public String updateStr;
            public String tel;
            public String expTextName;
            public int status;
            public int ret_code;
            public String statusStr;

            /**
             * Named DataBean, separate from the outer DataBeanX.
             */
            public static class DataBean {
                /**
                 * context : 宿迁市|已签收，签收人凭取货码签收|投递并签收|投递业务员：取货码签收
                 * time : 2016-07-12 07:56:54
                 */

                public String context;
                public String time;
            }
        }
    }
}
