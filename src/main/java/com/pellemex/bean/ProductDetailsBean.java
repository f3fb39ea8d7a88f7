/*
 * Holds the product detail payload: cart count, promotion text, service list, freight
 * configuration and the Product record. Product carries the bulk: identity and naming, many price
 * fields kept as Strings, stock and status ints, and groups of fields for limited-time, market,
 * group, deposit, tail, video and share data, plus nested image and VIP tip records. Apart from
 * ServiceList's one-argument constructor there is no logic, and every value is a public field read
 * and written directly.
 */
package com.pellemex.bean;

import java.util.List;

public class ProductDetailsBean {

    /**
     * Payload, null until assigned.
     */
    public ProductData data;


    public static class ProductData {

         /**
          * Int count, 0 when never set.
          */
         public int                CartUNM;
         public String             promotion;
         public List<ServiceList>  serviceList;
        /**
         * Field named the same as its type. In a type position the name means the inner class, and
         * in an expression it means this field.
         */
        public  FreightConfigEntity FreightConfigEntity;
        public  Product            product;

        /**
         * Inner class, so instances need an enclosing ProductData. Freight and freeFreightPrice
         * are doubles and FreeQuantity is an int. Nothing here works out whether freight applies.
         */
        public  class FreightConfigEntity {
            public int    Id;
            public String   FreightName;
            public double Freight;
            public int   FreeQuantity;
            public double  freeFreightPrice;
            public String  Freightdec;
            public String  CreateTime;
            public String  UpdateTime;

        }



        /**
         * Inner class of ProductData. Most prices are Strings, so comparing them needs parsing.
         * Counts, states and versions are ints, and CountDown and StarDepCountDown are longs.
         */
        public  class Product {
            public int     ID;//	限时商品Id
            /**
             * From here on, each descriptive note sits on the line after the field it describes.
             */
            public String  productname;
            // 名称
            public String  productcode;
            // 产品编码
                     public String  productOtherName;
            // 产品别名，关联其他产品
            public String  oldproductcode;
            // 老系统产品编号
            public String  Img;
            // 产品主图
            public String  productImg;
            /**
             * ProductType is a String, while stock, status and Categoryid are ints.
             */
            public String  ProductType;
            // 产品分类 0、普通 ,2、好店商品 3，超逻辑商品
            public int     stock;
            // 库存
            public String  price;
            // 价格
            public String  pricppc;
            // 荣誉价 (VIP加盟价)
            public String  vprice;
            // 市场价
            public String  sprice;
            // 特价
            public String  activity_price;
            // 活动价格
            public double  isoff;
            // 是否打折
            public int     brandid;
            // 品牌
            public String  brandName;
            // 页面显示的品牌
            public String  hue;
            // 色调0，无，1，冷色调，2暖色调
            public String  goodscode;
            // 关联的主商品
            public int     ffid;
            // 拍档的主商品
            public boolean hasStyle;
            // 是否有拍档商品
            public String  styleId;
                    public String  HotProductSortString;
            // 好店Id
            public String  Unit;
            // 单位
            public int     minbuy;
            // 最小购买量
            public String  addtime;
            // 发布时间
                    public String  OnlineTime;
            // 上线时间标识
                    public int     stockwaring;
            // 预警库存
                    public String  Description;
            // 详细描述
            public boolean issale;
            // 是否外卖
            public int     status;
            // 状态0为正常，1位售罄，2为未上架，3为删除
                    public int     sumstatus;
            // 多属性 全部状态
                    public int     sumstock;
            // 多属性 所有库存
                    public String  Color;
            // 颜色
            public String  Packing;
            // 包装
            public int     isdel;
            /**
             * collectionCount and saleCount are ints, 0 when never set.
             */
            public int     collectionCount;
            // 收藏数量
            public int     saleCount;
            // 销量
            public int     manageuserid;
            // 管理员
              public String  StoreName;
            // 店铺名称

            public int     Categoryid;
            // 类别第3+级别id
            public int     CategoryFatherId;
            // 上级分类
                    public String  ProductServiceNames;
            // 产品服务
            public String  CategoryName;
            // 类别名称
            public String[]  RuleDes;
            // 购买规则
            public String    AttributeList;
            // 购买信息
            public String    PTimeLimit;
            // 限时开始时间 ,为空时下架
            public List<ScrollImgList>  ScrollImgList;

            public int     IsMarketProduct;//是否是市场参与商品1是0否
            public int     IsShowMarketTips;//是否显示促销提示，0不显示，1显示
            public String  MarketTips; //促销提示信息
            public String  MarketTipsIcon;//促销提示图标
            public int     MarketVersion;//当前活动版本  1，7天版本，2，15天版本，3月度版本
            public String  MarketPrice;//市场价/参与价
            public int     MarketProductCount;//活动期数据
            public int     MarketStatus;//特惠状态，0特惠进行中，1特惠即将开始
            public String  MarketImg;//页面头部第一张图片
            public int     IsShowGroup;//是否显示跟团，0不显示，1显示 
            public String Describe;//简单介绍
            public String Maxprice;//最高规格价
            public String Minprice;//最低规格价
            public int IsOnlyVipBuy;//是否只能VIP购买，0否，1是
            /**
             * Primitive boolean, false when never set.
             */
            public boolean IsCollection;
            public String TimeNow;//now(),当前时间在控制吾窝按钮显示的时候有用,如果当前时间大于设定时间，隐藏吾窝按钮
            public String PTimeEndLimit;//吾窝结束时间

            public String GroupId;
            public String GroupCount;      //跟团数
            public String GroupRole;       //跟团角色
            public int    GroupStatus;     //跟团状态  0-5 其他  4 开团  5建团 9-11正常 
            public String GroupPersons;    //跟团人数
            public String GroupPrice;      //跟团价格
            public String GroupOldPrice;   //原价
            public String GroupTips;
            public int    PurState;
            public long   StarDepCountDown;  // 金马启动倒计时，单位是毫秒
            public String StartTimeTips;   // 处于金马启动前 用于显示的提示语
            public String StockTips;       // 处于金马启动状态 用于显示对于库存提示语
            public String StarAmout;       // 定金价格,为空代表不支持定金购买
            public String StarStatus;      // 定金状态,若StarAmout<=0 则没有定金状态，否则根据StarDepCountDown值，参见StarStatus属性说明
            public String DepositEndTime;  // 定金购买的结束时间
            public String StarBtnColor;     // 拼团会显示跟团的样式
            public String PriceLabel;      // 拼团会显示跟团的样式
            public String IsVipBuy;      //是否可VIP购买
            public String TailBeginTime;  // 尾款购买的开始时间
            public String TailEndTime;  // 尾款购买的结束时间
            public String  ShareImg;
            public String VipShareImg;
            /**
             * Long like StarDepCountDown, whose note gives milliseconds. This field's own unit is
             * not stated here.
             */
            public long   CountDown;  // 倒计时
            public  String  IsShowJoinMe;  //是否显示跟他做细节按钮
            public int   HotProductSort;  //好店分组Id
            public long  HotProductId;  //好店P商品Id
            public String  HotName;  //好店名称
            public int  IsActivity;  // 是否参加活动
            public String ReserveCount;  // 准备量
            public String ActivityImg;  // 活动商品主图

            public String DisAmount;  // 立减
            public String StarImg;
            public int VideoId;
            public String VideoName;  // 视频名称
            public String VideoUrl;  // 视频地址
            public String VideoImg;
            public String StarBanner;  // 活动banner
            public boolean IsOrder;  // 是否预约
            public String ImgList;  // 相册
            /**
             * Field named the same as its type, resolved like FreightConfigEntity above.
             */
            public VipTips VipTips;
            public String HasStardand;
            /**
             * ChanceState is a String here, while Modelproduct in ProductBuyParamsBean holds it as
             * an int.
             */
            public String ChanceState;
            public String ChanceMsg;

            /**
             * Gold price variants, all Strings, with nothing tying them to price or vprice.
             */
            public  String    gold_price;
            public  String    gold_vprice;
            public  String    gold_minPrice;
            public  String    gold_sprice;
            public  String    DepositBeginTime;

            public String xiaochengxuShareUrl;//小程序分享URL
            /**
             * Inner class holding one scroll image URL. The name serves both as this type and as
             * the list field above.
             */
            public class ScrollImgList {

                public String ImgUrl;

            }

            /**
             * Inner class. ShowType is an int, and the texts, button labels, icon and background
             * are Strings.
             */
            public class VipTips {

                public int ShowType;
                public String Tips;
                public String ButtonText;
                public String TipsButton;
                public String TipsIcon;
                public String TipsBg;

            }

        }

        /**
         * Static nested class whose only constructor takes a service name, so it has no no-arg
         * constructor and code building one must pass a name.
         */
        public static  class ServiceList {
             public String  ProductServiceName;
             public String  ProductServiceId;
             public String  Row;
             public String  ModifyDate;
             public String  Status;
             public String  ProductServiceContent;

            /**
             * Sets only the name, and every other field starts null.
             */
            public ServiceList(String productServiceName) {

                ProductServiceName = productServiceName;
            }
        }
    }
}
