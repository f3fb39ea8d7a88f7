/*
 * Paged account-detail response: state has the return code and error text, data the paging
 * counters and order rows.
 */
package com.pellemex.bean;

import java.util.List;

public class AccountDetailBean {
    public State state;
    public Data data;

    /**
     * Inner, not static: building one by hand needs an enclosing instance, e.g. bean.new Data().
     */
    public class Data {
        public String info;
        public String status;
        public int pageSize;//页容量
        public int pageIndex;//页索引
        public int rows;//总条数
        public List<DataList> dataList;

        public class DataList {
            public String ProductCode;//订单编码
            public String OrderCode;//订单号
            public String CreateTime;//订单日期
            public Double Price;//金额
            public String ImgUrl;//图片
            public int BankType;  //状态
            public String BankTypeString;//状态描述
        }
    }

    public class State {
        public String returnCode;
        public String error;
    }
}
