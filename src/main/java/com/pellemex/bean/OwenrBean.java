/*
 * Wraps one page of OWenrnlist entries together with the page count.
 */
package com.pellemex.bean;

import java.util.List;

public class OwenrBean {

    public OwenrData data;

    
    public  class OwenrData {
        public int pageCount;
        public List<OWenrnlist> nlist;
    }

}
