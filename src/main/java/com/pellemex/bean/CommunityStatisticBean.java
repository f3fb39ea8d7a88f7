/*
 * Community statistics: paged counts and a list of entries, each carrying its own ChildList
 * entries.
 */
package com.pellemex.bean;

import java.util.List;

public class CommunityStatisticBean {
    public DataBean data;
    public StateBean state;

    public static class StateBean {

        public String error;
        public String returnCode;
    }

    public static class DataBean {

        public int AllrecordCount;
        public int recordCount;
        public int pageIndex;
        public int OtherCount;
        public List<ListBean> list;

        public static class ListBean {

            public String F_PersonName;
            /**
             * ShopId is an int here but a String in ChildList, so matching parent and child ids
             * needs a conversion.
             */
            public int ShopId;
            public String FatherShopId;
            public String FatherShopLoginName;
            public String UserRating;
            public String PersonName;
            public String Mobile;
            public String CreateTime;
            public boolean isDown;

            public List<ChildList> ChildList;
        }
    }

    /**
     * ChildList is a static class at the top level of this bean, not inside ListBean, and the
     * field ListBean.ChildList uses its name.
     */
    public static class ChildList {

        public String ShopId;
        public String UserRating;
        public String PersonName;
        public String Mobile;
        public String CreateTime;


    }
}
