/*
 * Plain data holder with public fields and no logic. StateBean carries a return code and an error
 * text, and DataBean carries a title, a status and two item lists. The two item types share an id,
 * an image, a date and a body text, and only the headline type also has a title.
 */
package com.pellemex.tab.xiaozhen;

import java.util.List;

public class XiaoZhenTopBean {

    public StateBean state;
    public DataBean data;

    public static class StateBean {

        public String returnCode;
        public String error;

    }

    public static class DataBean {

        public String title;
        public String status;
        public List<HeadlinesListBean> headlinesList;
        public List<WeekNewsListBean> weekNewsList;

        public static class HeadlinesListBean {

            public String MessID;
            public String Img;
            public String Title;
            public String Context;
            public String ModifyDate;
        }

        public static class WeekNewsListBean {

            public String MessID;
            public String Img;
            public String ModifyDate;
            public String Context;
        }
    }
}
