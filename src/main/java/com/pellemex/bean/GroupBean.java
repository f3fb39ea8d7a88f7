/*
 * Pairs a title with a list of GroupPerson entries.
 */
package com.pellemex.bean;

import java.util.List;

public class GroupBean {
    public String title;
    public List<GroupPerson> list;

}
