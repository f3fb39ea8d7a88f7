/*
 * Describes a shopping cart: totals and promotion text at the top, the owning Shop, the items
 * split into SpitOrders groups that each hold their own CarData items, plus invalid items and
 * applied promotions. Money values are mostly Strings while freight is a double, so any arithmetic
 * must parse them first.
 */
package com.pellemex.bean;

import java.util.List;

public class CarBean {
    public String CartId;
    public String CartPrice;
    public String YouHui;
    public int CartUNM;
    public String PromotionsString;//促销详情
    public String FreeShippString;//免邮
    public String ZENGPINXINXI;
    public String WEIXUANPRICE;
    public com.pellemex.bean.CarBean.Shop Shop;
    public List<SpitOrders> SpitOrders;
    /**
     * InvalidItems reuses CarData, so invalid entries carry the same fields as normal items inside
     * SpitOrders.
     */
    public List<CarData> InvalidItems;
    public List<PromotionsInfo> AppliedPromotions;

    /**
     * PromotionsInfo is inner, unlike the static Shop, SpitOrders and CarData, so it needs a
     * CarBean instance to be built by hand.
     */
    public class PromotionsInfo {
        public String PromotionName;
    }

    public static class Shop {
        /**
         * ShopId:店铺Id
         UserRatingId:等级Id
         ShopLogo:店铺头像
         ShopName:店铺名
         LoginName:手机号码
         */
        public int ShopId;
        public int UserRatingId;
        public String ShopLogo;
        public String ShopName;
        public String LoginName;
    }

    public static class SpitOrders {
        public String StoreId;
        public String StoreName;
        public String OrderName;
        public String OrderPrice;
        public String FreeShippString;
        /**
         * Freight is a double while OrderPrice is a String. Adding an order price of "99.00" and a
         * freight of 10.0 needs Double.parseDouble first, which gives 109.0.
         */
        public double Freight;
        public String Remark;
        public int IsShowDialog;//是否显示弹窗  1显示    0为不显示
        public List<FreightData> Dialogs;
        public int IsShowStore;//是否显示地址  1显示    0为不显示
        public List<CarData> Items;
    }

    public static class CarData {
        /**
         * ProductCode:商品编码
         WkActivityId:大转盘活动Id
         PurchaseSpan:批发周期同PTimeLimit
         PTimeLimit:周期区间
         WeekSpan:批发周期
         IsPurchase:是否支持周期批发 0 否，1，是
         ProductType:购物车商品类型
         */
        public String ProductCode;
        public String AddTime;
        public String StoreId;
        public String StoreName;
        public boolean IsReSale;//是否支持转卖 true 支持 false 不支持
        public boolean IsToMainStore;
        public boolean IsGray;
        public String SingleSuperPrice;
        public String SuperPrice;
        public String TimeNow;
        public String VipPriceImg;
        public String Integral;
        public String Remark;
        public String StoreMsg;
        public String Name;//产品名称
        public String IsShow;//是否上架
        public String Img;//产品图片地址
        /**
         * Stock is a long while Qty is a String, so comparing a requested quantity with stock
         * needs parsing, e.g. Long.parseLong("3") <= Stock.
         */
        public long Stock;//库存量
        public String Color;//颜色
        public String PurchaseSpan;
        public String PTimeLimit;
        public String WeekSpan;
        public int IsPurchase;
        public String IsOrder;
        public String Qty;//商品加入数量
        public String Price;//商品单价
        public boolean IsOptional;//是否可选体验区
        public boolean IsVipDiscount;//是否啦会员折扣
        /**
         * Ischecked is a mutable flag that is false on a fresh instance.
         */
        public boolean Ischecked;//是否勾选
        public List<FreightData> Dialogs;
        public double Freight;//运费
        public int IsShowDialog;//是否显示弹窗  1显示    0为不显示
        public int IsShowStore;//是否店铺  1显示    0为不显示
        public String FreeShippString;//免邮
        public int ProductType;//商品类型(魔法商城等等)
        public int WarehouseCheckedType;//商品类型(保税不保税)
        public String WkActivityId;
        public int WeekVersion;//0表示老版本，没有三天四天新周期的商品 1 表示新周期三天四天的 2 表示新周期五天的
    }
}
