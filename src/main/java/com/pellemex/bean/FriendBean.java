/*
 * Models the friend-list response: data carries a help URL, a total record count and the list of
 * friends, each with a head image, a registration time and a user name.
 */
package com.pellemex.bean;

import java.util.List;

/** 我的好友列表 */
public class FriendBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String HelpUrl;
        /**
         * This is a primitive int, so it reads 0 when nothing has been assigned to it.
         */
        private int RecordCount;
        private List<ListBean> List;

        public int getRecordCount() {
            return RecordCount;
        }

        public List<ListBean> getList() {
            return List;
        }

        public static class ListBean {
            private String Head;
            private String RegTime;
            private String UserName;

            public String getHead() {
                return Head;
            }

            public String getRegTime() {
                return RegTime;
            }

            public String getUserName() {
                return UserName;
            }
        }
    }
}
