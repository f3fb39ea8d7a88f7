/*
 * Holds ten statistic values, all as Strings. Counts and amounts need parsing before any
 * arithmetic.
 */
package com.pellemex.bean;

public class ShopAdviserBean {

        public String DateList;
        public String ProductVisitCount;
        public String WaitPayOrderCount;
        public String AllPageVisitCount;
        public String CartProductCount;
        public String AllUserCount;
        public String OrderCount;
        public String OrderAmount;
        public String Conversion;
        public String TodayConversion;
}
