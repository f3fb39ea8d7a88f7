/*
 * Gson target for a list reply with a state block and a data.list of entries carrying content,
 * image, MessID, date, title, ProductCode and CallTitle. The nested classes are static, so each
 * can be created without an enclosing instance.
 */
package com.pellemex.tab.xiaozhen;

import java.util.List;

public class NBPeopleBean {

    public StateBean state;
    public DataBean data;

    public static class StateBean {
        public String error;
        public String returnCode;
    }

    public static class DataBean {
        public int recordCount;
        public String status;
        public List<ListBean> list;

        public static class ListBean {
            public String Context;
            public String Img;
            public String MessID;
            public String ModifyDate;
            public String Title;
            public String ProductCode;
            public String CallTitle;
        }
    }
}
