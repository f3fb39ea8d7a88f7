/*
 * Wraps a PersionInfo profile record that can also travel through an Android Parcel. Only part of
 * the record moves that way. writeToParcel writes sixteen values, fifteen Strings plus the int
 * Sex. CREATOR reads them back in the same order into a fresh instance, so every other field, such
 * as the counts, StatusSum and the text blocks, comes back at its default.
 */
package com.pellemex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersionInfoBean {


    public PersionInfo data;

    /**
     * Profile record with public fields read and written directly. It implements Parcelable with a
     * hand-written CREATOR and writeToParcel that must stay in step.
     */
    public static class PersionInfo implements Parcelable {
        public  String        Userid;
        public  String        CityId;
        public  String        AreaId;
        public  int           CustomerCount;    // 会员管理 ， 0 按钮不显示，1 手机 ，2 微信，3 吾窝
        public  int           Sex;
        public  String        ProvinceId;
        public  String        Head;
        public  String        Area;
        public  String        Province;
        public  String        City;
        public  String        Postcode;
        public  String        Birthday;
        public  String        TrueName;
        public  String        address;
        public  String        nickName;
        public  String        Mobile;       // 手机号码
        public  String        HeadImg;
        public  int           IntegralCount;// 积分数字
        public  String        VoucherSumPrice;//优惠卷 总金额
        public  int           ShareCouponCount;// 分享卷
        public  int           CouponCount;   // 吾窝
        public  int           VoucherCount;  // 优惠卷数量
        /**
         * Nested count block, null until set. StatusSumData is an inner class, so it needs an
         * enclosing PersionInfo. It is not written to the Parcel.
         */
        public  StatusSumData StatusSum;
        /**
         * Primitive boolean, false when never set or after reading from a Parcel.
         */
        public  boolean       IsSigin;
        public  String        InvitationStr; // 邀请好友文案
        public  String        TuiJianStr;    // 推荐有奖文案
        public  String        NewInvitationStr; // 邀请好友弹框新
        public  String        NewTuiJianStr; // 推荐有奖新
        public  String        HelpUrl;
        public  int           IsShowHelp;
        public String         Bk_title;
        public String         Bk_VipTitle;
        public String         Bk_imgUrl;


        /**
         * Rebuilds a PersionInfo by reading values in exactly the order writeToParcel writes them.
         * Parcel values are positional, so reordering only one side would make each later read
         * take another field's value.
         */
        public static final Creator<PersionInfo> CREATOR = new Creator<PersionInfo>() {
            @Override
            public PersionInfo createFromParcel(Parcel parcel) {
                PersionInfo persionInfo = new PersionInfo();
                persionInfo.Userid            = parcel.readString();
                persionInfo.CityId            = parcel.readString();
                persionInfo.AreaId            = parcel.readString();
                // Sex is read with readInt at fourth position, matching the writeInt at the same
                // place in writeToParcel.
                persionInfo.Sex               = parcel.readInt();
                persionInfo.ProvinceId        = parcel.readString();
                persionInfo.Head              = parcel.readString();
                persionInfo.Area              = parcel.readString();
                persionInfo.Province          = parcel.readString();
                persionInfo.City              = parcel.readString();
                persionInfo.Postcode          = parcel.readString();
                persionInfo.Birthday          = parcel.readString();
                persionInfo.TrueName          = parcel.readString();
                persionInfo.address           = parcel.readString();
                persionInfo.nickName          = parcel.readString();
                persionInfo.Mobile            = parcel.readString();
                persionInfo.HeadImg           = parcel.readString();
                return persionInfo;
            }

            @Override
            public PersionInfo[] newArray(int i) {
                return new PersionInfo[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Userid);
            dest.writeString(CityId);
            dest.writeString(AreaId);
            dest.writeInt(Sex);
            dest.writeString(ProvinceId);
            dest.writeString(Head);
            dest.writeString(Area);
            dest.writeString(Province);
            dest.writeString(City);
            dest.writeString(Postcode);
            dest.writeString(Birthday);
            dest.writeString(TrueName);
            dest.writeString(address);
            dest.writeString(nickName);
            dest.writeString(Mobile);
            dest.writeString(HeadImg);

        }

        /**
         * Inner class of per-status order counts, all ints defaulting to 0.
         */
        public  class   StatusSumData {
                    public  int DFK;//待付款
                    public  int DSH;//待收货
                    public  int DPJ;//待评价
                    public  int THH;//退货
                    public  int DFH;//待发货
                    public  int PDPJ;//代评价
            }

    }


}
