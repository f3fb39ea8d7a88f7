/*
 * Holds a list of people, each with a login name and a person name, inside nested inner classes.
 */
package com.pellemex.bean;

import java.util.List;

public class ProductCodeBean {


    public DataBean data;

    public class DataBean {

        public List<ListBean> list;

        public class ListBean {

            public String LoginName;

            public String PersonName;
        }
    }



}
