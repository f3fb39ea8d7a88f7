/*
 * One page of product search results: the page count and a list of ProductBean.
 */
package com.pellemex.bean;

import java.util.List;

public class ProducytSearchBean {

    public int pageCount;
    public List<ProductBean> plist;
}
