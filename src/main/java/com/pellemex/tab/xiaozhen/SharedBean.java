/*
 * Holder for a response whose data is a list of items that each carry only a title, plus a
 * StateBean with a return code and an error text.
 */
package com.pellemex.tab.xiaozhen;

import java.util.List;

/*************************
 *************************
         *主题bean
 *************************
 **************************/
public class SharedBean {

    public List<DataBean> data;
    public static class StateBean {
        public String error;
        public String returnCode;
    }

    public class DataBean {
        public String title;
    }
}
