/*
 * Wraps a data object holding a list of ArrayData entries.
 */
package com.pellemex.bean;

import java.util.List;

public class FindBean {
    public Data data;
    public class Data{
        public List<ArrayData> array ;

    }



}
