/*
 * Contract draft data held as Strings, plus a list of rating id and name pairs in UserRatings.
 */
package com.pellemex.bean;

import java.util.List;

public class CreateContractBean {
    public String status;
    public String FatherShop;
    public String FSID;
    public String JoinPrice;
    public String PersonName;
    public String LoginName;
    public String UserRatingId;
    public String FPersonName;
    public String FLoginName;
    public String Mobile;
    public String CreateDate;
    public String FullName;
    public String OLoginName;
    public String OnliPayId;
    public String UserRatingName;
    public String PfId;
    public String pactDeal;
    public List<UserRatingsBean> UserRatings;

    /**
     * Inner class, so it needs a CreateContractBean instance to be built by hand.
     */
    public class UserRatingsBean {
        public String UserRatingId;
        public String UserRatingName;
    }
}
