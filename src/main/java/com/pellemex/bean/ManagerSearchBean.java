/*
 * Holds a shop search result in two parts: state carries an error string and an int return code,
 * and data carries a count and a list of shop rows. The three nested types are inner classes, not
 * static, so each StateBean, DataBean and ListBean instance is tied to an instance of its
 * enclosing class. ListBean pairs most of its public fields with a getter and setter that read or
 * write that same field.
 */
package com.pellemex.bean;

import java.util.List;

public class ManagerSearchBean {

    public StateBean state;
    public DataBean data;

    /**
     * Inner class, so creating one in code needs an enclosing ManagerSearchBean instance, as in
     * outer.new StateBean().
     */
    public class StateBean {
        /**
         * error :
         * returnCode : 0
         */

        public String error;
        public int returnCode;
    }

    public class DataBean {

        public int recount;
        /**
         * The field is named List, like the java.util.List type; the declaration compiles, but
         * inside DataBean a bare List used in an expression refers to this field rather than the
         * type.
         */
        public List<ListBean> List;

        /**
         * Each setter assigns its field directly with no checks, so null or any text is stored as
         * given and comes back unchanged from the matching getter.
         */
        public class ListBean {

            public int ShopId;
            public String ShopLogo;
            public String ShopName;
            public String LoginName;
            public String PersonName;
            public int UserRatingId;
            public String EndDate;
            public String Allsell;
            public String Selfsell;
            public int RefShopCount;

            public int getShopId() {
                return ShopId;
            }

            public void setShopId(int ShopId) {
                this.ShopId = ShopId;
            }

            public String getShopLogo() {
                return ShopLogo;
            }

            public void setShopLogo(String ShopLogo) {
                this.ShopLogo = ShopLogo;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public String getLoginName() {
                return LoginName;
            }

            public void setLoginName(String LoginName) {
                this.LoginName = LoginName;
            }

            public String getPersonName() {
                return PersonName;
            }

            public void setPersonName(String PersonName) {
                this.PersonName = PersonName;
            }

            public int getUserRatingId() {
                return UserRatingId;
            }

            public void setUserRatingId(int UserRatingId) {
                this.UserRatingId = UserRatingId;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public String getAllsell() {
                return Allsell;
            }

            public void setAllsell(String Allsell) {
                this.Allsell = Allsell;
            }

            public String getSelfsell() {
                return Selfsell;
            }

            public void setSelfsell(String Selfsell) {
                this.Selfsell = Selfsell;
            }
        }
    }
}
