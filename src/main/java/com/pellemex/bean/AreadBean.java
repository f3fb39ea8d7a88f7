/*
 * List of area entries, each with an int id, an int fid and a name.
 */
package com.pellemex.bean;

import java.util.List;

public class AreadBean {
    public List<AreaData> data;

    public class AreaData {
        public int id;
        public int fid;
        public String name;
    }
}
