/*
 * Models a response for claiming a physical prize: the public fields give product details, a
 * header title, the award status with its explanation and a button label.
 */
package com.pellemex.bean;

/** 领取实物奖品 */
public class ReciveMaterialBean {
    public DataBean data;

    public static class DataBean {
        public String Img;
        public String ProductName;
        public String Description;
        public String Price;
        public String HeadTitle;
        /** 1 可领取，0/-1 已领取，-2/-3 不可领取（原因见 IsAwardStr） */
        public String IsAward;
        public String IsAwardStr;
        public String BtnStr;
    }
}
