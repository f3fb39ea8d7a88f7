/*
 * Holds a hot-search response's show flag, message and string list, with a separate code-and-error
 * type.
 */
package com.pellemex.tab.xiaozhen;

import java.util.List;

public class HotSearchBean {

    public DataBean data;
    public class DataBean {
        public boolean isShow;
        public String msg;
        public List<String> list;
    }
    public class StateBean {

        public String returnCode;
        public String error;
    }
}
