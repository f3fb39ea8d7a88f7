/*
 * Pairs a state block of error and return code with a data block holding info and status text.
 */
package com.pellemex.bean;

public class PayPassWordBean {

    public State state;

    public Data data;


    public  class  Data{
         public   String info;

         public  String  status;
    }


    public  class State{

        public  String  error;

        public  String  returnCode;

    }



}
