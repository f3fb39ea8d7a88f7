/*
 * Holds store settings behind accessors. StoreSettingBean exposes one DataBean through getData and
 * setData, and DataBean keeps the logo, names, contact fields and address behind getter and setter
 * pairs. A few DataBean fields are public instead, so they can be read or written without any
 * accessor.
 */
package com.pellemex.bean;

/**
 * 店铺设置的bean
 */

public class StoreSettingBean {

    /**
     * This stays null until setData is called. getData returns the same reference that was stored.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String ShopLogo;
        private String PersonName;
        private String ShopName;
        private String Mobile;
        private String QQ;
        private String Weixin_Number;
        private String Area;
        private String Address;
        /**
         * The fields from here down are public. ShopRemarks also has accessors, but Provinceid,
         * CityId and AreaId have none and can only be reached directly.
         */
        public String ShopRemarks;
        public String Provinceid;
        public String CityId;
        public String AreaId;

        public String getShopLogo() {
            return ShopLogo;
        }

        /**
         * Setters store the argument as given, with no checks, so null or empty strings are kept.
         */
        public void setShopLogo(String ShopLogo) {
            this.ShopLogo = ShopLogo;
        }

        public String getPersonName() {
            return PersonName;
        }

        public void setPersonName(String PersonName) {
            this.PersonName = PersonName;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getWeixin_Number() {
            return Weixin_Number;
        }

        public void setWeixin_Number(String Weixin_Number) {
            this.Weixin_Number = Weixin_Number;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getShopRemarks() {
            return ShopRemarks;
        }

        public void setShopRemarks(String ShopRemarks) {
            this.ShopRemarks = ShopRemarks;
        }
    }

    /**
     * Holds a return code and error text behind accessors; both start as null.
     */
    public static class StateBean {

        private String returnCode;
        private String error;

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}
