/*
 * Holds the options for buying a product: the lists of colour and hue choices, the chosen Color
 * and Hue, and a Modelproduct record for the chosen variant. Only Modelproduct is Parcelable. Its
 * Parcel constructor reads all thirty-two of its fields in the same order writeToParcel writes
 * them, so every field survives a round trip through a Parcel. Modelhue and ModuColors are inner
 * classes and need an enclosing ProductBuyParamsBean.
 */
package com.pellemex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductBuyParamsBean {
    public List<ModuColors> modelcolor;
    public List<Modelhue> modelhue;
    public String Color;
    public String Hue;
    public Modelproduct modelproduct;
    /**
     * Selected is an int and Status a String, in this class and in ModuColors alike.
     */
    public class Modelhue {
        public String Hue;
        public int Selected;
        public String  Status;
    }
    public class ModuColors {
        public String Color;
        public int Selected;
        public String  Status;
    }
    /**
     * Static nested, so it can be created and unparcelled without an outer instance.
     */
    public static class Modelproduct implements Parcelable {
        public String ProductCode;
        public String Color;
        public String Hue;
        public int ischecked;
        public String price;
        public int dg;//1可单购 0不可单购
        public int stock;
        public String productOtherName;//编号
        public String img;//图片
        public int status;//0正常 1售罄 2不存在
        public String qt;//数量
        public int OtherStock;//可用库存
        public int ChanceState;//机会购状态：0购买中（卖场），1机会购（卖场），2首月补贴，3次月补贴，4，5无货
        public String ChanceMsg;//机会购台头文案
        public String IsVipBuy;//是否可以VIP购买，CustomerType = 3 && jyh_status=1 && IsVipBuy==true 则可以购买
        public String sprice;//特价
        public String vprice;//vip价格
        /**
         * GoldPrice and gold_price are two separate Strings, and both are carried through the
         * Parcel.
         */
        public String GoldPrice;
        public String gold_price;
        public int ReserveCount;//准备量
        public int GroupCount;//跟团数
        public int LimitCount;//0 无限制，>0 表示限制数量，商品已售+正在购买的总数量>=LimitCount提示
        public String LimitCountTips;
        public String ProductName;
        public String StyleId;
        public String PurPrice;//期货/现货价格
        public String ActivityPrice;//活动价格
        public String ActivitySprice;//秒杀
        public String WeekSpan; //跨周
        public int WeekVersion;//版本
        public int WeekCount;
        public String styleImg;

        /**
         * Explicit no-arg constructor leaving every field at its default. Declaring the Parcel
         * constructor removes the implicit one, so this is what plain construction uses.
         */
        public Modelproduct() {
        }

        /**
         * Reads each field in turn, ints through readInt and Strings through readString. Because
         * Parcel data is positional, a new field must be added at the same place here and in
         * writeToParcel.
         */
        protected Modelproduct(Parcel in) {
            ProductCode = in.readString();
            Color = in.readString();
            Hue = in.readString();
            ischecked = in.readInt();
            price = in.readString();
            dg = in.readInt();
            stock = in.readInt();
            productOtherName = in.readString();
            img = in.readString();
            status = in.readInt();
            qt = in.readString();
            OtherStock = in.readInt();
            ChanceState = in.readInt();
            ChanceMsg = in.readString();
            IsVipBuy = in.readString();
            sprice = in.readString();
            vprice = in.readString();
            GoldPrice = in.readString();
            gold_price = in.readString();
            ReserveCount = in.readInt();
            GroupCount = in.readInt();
            LimitCount = in.readInt();
            LimitCountTips = in.readString();
            ProductName = in.readString();
            StyleId = in.readString();
            PurPrice = in.readString();
            ActivityPrice = in.readString();
            ActivitySprice = in.readString();
            WeekSpan = in.readString();
            WeekVersion = in.readInt();
            WeekCount = in.readInt();
            styleImg = in.readString();
        }

        /**
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * the given length with null slots.
         */
        public static final Creator<Modelproduct> CREATOR = new Creator<Modelproduct>() {
            @Override
            public Modelproduct createFromParcel(Parcel in) {
                return new Modelproduct(in);
            }

            @Override
            public Modelproduct[] newArray(int size) {
                return new Modelproduct[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ProductCode);
            dest.writeString(Color);
            dest.writeString(Hue);
            dest.writeInt(ischecked);
            dest.writeString(price);
            dest.writeInt(dg);
            dest.writeInt(stock);
            dest.writeString(productOtherName);
            dest.writeString(img);
            dest.writeInt(status);
            dest.writeString(qt);
            dest.writeInt(OtherStock);
            dest.writeInt(ChanceState);
            dest.writeString(ChanceMsg);
            dest.writeString(IsVipBuy);
            dest.writeString(sprice);
            dest.writeString(vprice);
            dest.writeString(GoldPrice);
            dest.writeString(gold_price);
            dest.writeInt(ReserveCount);
            dest.writeInt(GroupCount);
            dest.writeInt(LimitCount);
            dest.writeString(LimitCountTips);
            dest.writeString(ProductName);
            dest.writeString(StyleId);
            dest.writeString(PurPrice);
            dest.writeString(ActivityPrice);
            dest.writeString(ActivitySprice);
            dest.writeString(WeekSpan);
            dest.writeInt(WeekVersion);
            dest.writeInt(WeekCount);
            dest.writeString(styleImg);
        }
    }
}
