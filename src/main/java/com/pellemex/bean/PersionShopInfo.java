/*
 * Holds one shop account's profile as public fields with no logic: two int ids and text fields for
 * login, shop, contact and names. Each descriptive note sits on the line below the field it names,
 * not above it.
 */
package com.pellemex.bean;

public class PersionShopInfo {
                    /**
                     * LevelId and UserRatingId are ints, so they read 0 when never set.
                     */
                    public  int    LevelId;
                    public  int    UserRatingId;
                    public  String LoginName;
                    // 店铺账号
                    public  String ShopId;
                    // 所属店铺Id
                    public  String ShopDz;
                    // 店铺地址
                    public  String ShopLogo;
                    // 店铺头像
                    public  String Mobile;
                    // 店铺电话号码
                    public  String UserRatingName;
                    // 认证资质
                    public  String QQ;
                    // 联系人QQ
                    public  String Weixin_Number;
                    // 联系人微信
                    public  String ShopCode;
                    public  String PersonName;
                    // 联系人名称
                    public  String trueName;
                    // 企业公司名称
                            public  String ShopName;
                    // 店铺名称
            }
