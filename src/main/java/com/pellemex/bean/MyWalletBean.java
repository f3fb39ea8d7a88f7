/*
 * Holds a wallet reply: a State with return code and error text, and Data with info and status
 * strings plus a JsonData holding a NoSet flag, an amount and a mobile number.
 */
package com.pellemex.bean;

public class MyWalletBean {


    /**
     * state : {"returnCode":"0","error":""}
     */

    public State state;
    public Data data;

    public class State{
        public String returnCode;
        public String error;

    }

    public class Data{

        public JsonData jsonData;
        public String info;
        public String status;

        public class JsonData{
            /**
             * A Boolean object, not boolean, so it can be null; unboxing a null in a condition
             * throws NullPointerException.
             */
            public Boolean NoSet;
            public String Amount; //金额
            public String Mobile;//绑定手机号

        }
    }

}
