/*
 * Holds a list of SearchUser matches, each with a nickname, head image and user id, plus state.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 乡镇中按用户查询的bean
 */

public class TownSearchUserBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {
        public List<SearchUser> list;

    }

    /**
     * This inner class is tied to a TownSearchUserBean instance.
     */
    public class SearchUser {

        public String NickName;
        public String UserHead;
        public String UserId;
    }

    public class StateBean {

        public String returnCode;
        public String error;
    }
}
