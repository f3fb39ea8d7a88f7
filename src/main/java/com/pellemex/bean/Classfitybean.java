/*
 * A category name and keyword with its list of ProductBean products.
 */
package com.pellemex.bean;

import java.util.List;

public class Classfitybean {

    public String CategoryName;
    public String keyword;
    public List<ProductBean> ProductList;
}
