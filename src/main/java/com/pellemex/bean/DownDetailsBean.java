/*
 * Wraps a data object carrying a describe text and a description URL.
 */
package com.pellemex.bean;

public class DownDetailsBean {

public Data data;

public class Data{
    public String Describe;
    public String descriptionUrl;
}


}
