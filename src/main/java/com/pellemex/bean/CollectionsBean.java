/*
 * Collection list response: state holds the error and code, and data holds info, status and the
 * product rows.
 */
package com.pellemex.bean;

import java.util.List;

public class CollectionsBean {

    public Data data;
    public State state;

    public class State {
        public String error;
        public String returnCode;
    }

    public class Data {
        public String info;
        public String status;
        public List<DataList> dataList;

        public class DataList {
            public String ProductCode;//产品编号
            public String ProductName;//产品名称
            public String AddTime;//收藏时间
            public String ImgUrl;//图片
            public String Color;//颜色
            public int CollectionId;//收藏ID
            public int UserId;//用户ID
            /**
             * Price is a boxed Double and can be null, unlike the int ids, which default to 0.
             * isChecked defaults to false.
             */
            public Double Price;//零售价格
            public boolean isChecked;
        }
    }
}
