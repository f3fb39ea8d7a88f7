/*
 * Holds a weekly products response: page texts, share and empty-state images, plus three lists of
 * categories, header images and products, with a state part carrying return code and error.
 */
package com.pellemex.bean;

import java.util.List;

public class WeekNewBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {

        public String banner;
        public String title;
        public String content;
        public String shareImg;
        public String shareLink;
        public String EmptyImg;
        /**
         * The three lists are independent; no field here links a product to a category or a header
         * image.
         */
        public List<Categories> categories;
        public List<HeadImgs> headImgs;
        public List<WeekList> list;


        public class Categories {

            /**
             * Category ids are long, while HeadImgId and the product codes are strings.
             */
            public long WeekCategoryId;
            public String WeekCategoryName;
            public String CategoryImg;
        }


        /**
         * Every header image field is a string, including OrderNo and CreateTime.
         */
        public class HeadImgs {

            public String HeadImgId;
            public String Img;
            public String ProductCode;
            public String OrderNo;
            public String CreateTime;
        }


        /**
         * The yes/no style flags here are ints, not booleans, and nothing in this file gives their
         * values a meaning.
         */
        public class WeekList {

            public String ProductName;//商品名称
            public String SPrice;//专享价
            public String ActivityPrice;//活动价
            public String Img;//商品图片
            public String ImgUrl;//图片链接
            public String ProductCode;//商品编号
            public String ordercode;//专区商品分开显示的id
            public int state;//商品状态
            public int Stock;//库存
            public String CommonOrderBy;
            public int IsShowLittleStock;//是否显示库存
            public String LittleStockStr;//显示库存时候的字段
            public int IsOnlyVip;//是否限制会员可购买
            public String remarks;//备注
            public int StyleCount;//轮播图张数
            public int WeekVersion;//专区商品期数
            public String WeekSpan;//期数对应的日期区间
        }
    }



    public class StateBean {

        public String returnCode;
        public String error;
    }
}
