/*
 * Holds a header image and a list of named groups, and each GroupList wraps its own list of
 * GroupListBean entries.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 乡镇拼团的bean
 */

public class TownCollageBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {

        public String HeadTopImg;
        public List<GroupList> GroupActivityList;

        /**
         * This inner class is nested two levels deep and is tied to a DataBean instance.
         */
        public class GroupList {

            public String GroupName;
            public List<GroupListBean> GroupList;

        }
    }

    public class StateBean {

        public String returnCode;
        public String error;
    }
}
