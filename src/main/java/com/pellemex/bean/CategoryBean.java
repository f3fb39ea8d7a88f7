/*
 * Pairs a keyword with a list of CategoryData entries.
 */
package com.pellemex.bean;

import java.util.List;

public class CategoryBean {
    public String keyword;
    public List<CategoryData> list;
}
