package com.pellemex.bean;

/**
 * Notes follow the field they describe. Flags such as IsShop and IsSuperLife are strings, while
 * IsSSL is an int.
 */
public class PersionUser {

    public String  Userid;
    // 用户编号
    public String  pwdMsg;
    // 密码状态提示
    public String  Username;
    // 用户名
    public String  ShopId;
    // 所属商铺ID
    public String  Head;

    public String  IsShop;
    //是否已开店

    public String  PersonName;
    // 名称
    public int     IsSSL;
    // 是否启用https
    public String  IsSuperLife;
    // 超逻辑属性
    public String  UserRatingId;
    // 用户组别
    public String  status;
    // 用户状态
    public String  ShareShopCode;
    // 分享ProductCode
            public String  ShopCode;
    // 所属店铺的别名，判断是否是商家，是否是好店自动建立，是否是好店配置商品
            public String  Mobile;
    // 手机号
            public String  LoginName;
    // 账号
            public String  reLoginName;
    // 关联后用户的账号
            public String  rsShopId;
    // 若是超逻辑 商家请求的关联店铺ID
            public String  nickName;

}
