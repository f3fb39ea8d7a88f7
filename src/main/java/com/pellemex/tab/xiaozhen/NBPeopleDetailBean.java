/*
 * Holds a parsed detail response: a data part with titles, text, status flags, modify date,
 * product code and a list of image records, plus a state part carrying returnCode and error text.
 */
package com.pellemex.tab.xiaozhen;

import java.util.List;

public class NBPeopleDetailBean {

    public DataBean data;
    public StateBean state;

    public static class DataBean {
        public String CallTitle;
        public String Context;
        public int Istop;
        public String ModifyDate;
        public String ProductCode;

        public int Status;
        public List<MessImgsBean> MessImgs;
        public String Title;

        public static class MessImgsBean {
            public String Img;
        }
    }

    public static class StateBean{

        public String error;
        public String returnCode;
    }
}
