/*
 * Holds one user entry with an id, nickname, click date and head image path; in the sample the
 * path is server-relative.
 */
package com.pellemex.bean;

public class Ls {
    /**
     * UserId : 7
     * ClickDate : 2016-07-07 10:01:51
     * Head : /files/images/201606/3d8560b6-a1d1-47b1-9883-6945c4152b02.png
     */

    public String UserId;
    public String NickName;
    public String ClickDate;
    public String Head;
}
