/*
 * Holds the invite page content: coupon and banner images, broadcast messages, two counted lists
 * of invited users, share fields and a QR code address.
 */
package com.pellemex.bean;

import java.util.List;

public class InvitationRecord {
    public String CouponImg;
    /**
     * 优惠券的长宽
     */
    public float CouponImg_H;
    /**
     * Width pairs with CouponImg_H; both are floats, so their ratio keeps its fraction when
     * computing the coupon image's shape.
     */
    public float CouponImg_W;
    public String CouponNewImg;
    public String Poster;


    /**
     * 新版好友邀请
     */
    public String BannerImg;
    public String NewAppImg;
    public List<BroadList> boradcost;
    /**
     * 成功助力人数
     */
    public int SuccessRows;
    /**
     * SuccessList and HasInviList share the HasInvi element type; SuccessRows and HasInviRows are
     * separate counts, not derived here from the list sizes.
     */
    public List<HasInvi> SuccessList;
    /**
     * 成功邀请好友
     */
    public int HasInviRows;
    public List<HasInvi> HasInviList;


    public String ShareContent;//文本
    public String ShareIcon;//分享图标，是高亮还是正常
    public String ToFriendImg;
    public String ShareTitle;
    public String ShareLink;
    public String RuleUrl;


    public class HasInvi {
        public String ToUserId;
        public String Head;
        public String Time;
        public int Status;
        public String StatusStr;
        public String StatusStrColor;
        public String Mobile;
    }


    public class BroadList {
        public String msg;

    }



    /**
     * 二维码地址
     */
    public String QRcode;
}
