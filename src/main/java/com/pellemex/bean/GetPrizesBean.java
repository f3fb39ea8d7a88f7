/*
 * Maps the response for full-amount gift tasks: state carries an int returnCode and error, and
 * data carries header and footer texts, VIP timing strings and TaskList, with one TaskListBean per
 * prize task. Unlike EvaluateBean and similar beans, every nested type here is static.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 满减领优惠Bean
 */
public class GetPrizesBean {

    /**
     * state : {"returnCode":1,"error":""}
     * data : {"TaskList":[{"ProTitle":"奖品1","ProContent":"活动一269元","ProductCode":"10","Complete":"已完成","ProductImg":"201604/d235b6f8-3d07-4d00-873a-fa438e7f8e5e.jpg"}],"headStr":"查看满赠规则","FootTitle":"温馨提示","FootStr":"底部说明"}
     */

    public StateBean state;
    public DataBean data;

    /**
     * returnCode is an int here, 1 in the sample, where several sibling beans keep it as a string.
     */
    public static class StateBean {
        /**
         * returnCode : 1
         * error :
         */

        public int returnCode;
        public String error;
    }

    public static class DataBean {

        /**
         * headStr : 查看满赠规则
         * FootTitle : 温馨提示
         * FootStr : 底部说明
         */

        public String headStr;
        public String FootTitle;
        public String FootStr;
        public String VipEndTime;
        public String VipCurrentTask;// VIP时时间

        public List<TaskListBean> TaskList;

        /**
         * AwardId is absent from the sample record.
         */
        public static class TaskListBean {
            /**
             * ProTitle : 奖品1
             * ProContent : 活动一269元
             * ProductCode : 10
             * Complete : 已完成
             * ProductImg : 201604/d235b6f8-3d07-4d00-873a-fa438e7f8e5e.jpg
             */
            public String AwardId;
            public String ProTitle;
            public String ProContent;
            public String ProductCode;
            public String Complete;
            public String ProductImg;
            /**
             * btnStr : 新增btn状态
             * Type : 0是正常，1是正在得到赠品，2是已赠满。
             */
            public String Type;
            public String btnStr;
            /**
             * Neither flag appears in the sample; both stay false until something sets them.
             */
            public boolean needDataType;
            public boolean needDataTypeColor;

        }
    }
}
