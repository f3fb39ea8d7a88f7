/*
 * One category entry with ids, name, image and ranking. Categoryid is a String, while fatherid and
 * ffid are ints.
 */
package com.pellemex.bean;

public class CategoryData {
    public int SelectedCategoryid;
    public String Categoryid;
    public String CategoryName;
    public int manageuserid;
    public String CategoryDec;
    public String img;
    public String PageId;
    public boolean isCheck;
    public int rank;
    public int fatherid;
    public int ffid;
}
