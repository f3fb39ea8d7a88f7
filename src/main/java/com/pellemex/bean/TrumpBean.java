/*
 * Holds a total amount string and a list of TrumpList entries, plus state. All nested classes are
 * inner and non-static.
 */
package com.pellemex.bean;

import java.util.List;

public class TrumpBean {

    public Data data;
    public State state;

    public class State {
        public String returnCode;
        public String error;
    }

    public class Data {
        public String allAmount;
        public List<TrumpList> list;

        public class TrumpList {
            public String ActivityName;
            public String ActivityRule;
            public String RuleName;
            public String TotalAmount;
            public String Sort;
            public String BeginTime;
            public String EndTime;
            public String PersonName;
            public String ProductCode;
            public String Img;
            /**
             * This int hides the String Data.allAmount inside TrumpList. Code there must use
             * Data.this.allAmount to reach the outer value.
             */
            public int allAmount;
            public int Count;
        }
    }
}
