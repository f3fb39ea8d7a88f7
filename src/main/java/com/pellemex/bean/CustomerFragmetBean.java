/*
 * A tips string plus a user list; each user has an agent flag, names, address, mobile, order count
 * and order price, all as Strings.
 */
package com.pellemex.bean;

import java.util.List;

public class CustomerFragmetBean {


    public String tips;
    public List<UserlistBean> userlist;

    public class UserlistBean {

        public String IsAgent;
        public String TrueName;
        public String address;
        public String orderCount;
        public String Mobile;
        public String Username;
        public String orderPrice;
    }
}
