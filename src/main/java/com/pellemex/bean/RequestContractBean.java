package com.pellemex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one contract request as twenty-nine string fields and moves it between Android
 * components through Parcel. writeToParcel writes each field in a fixed order. The private Parcel
 * constructor, reached only through CREATOR, reads the fields back in that same order. The public
 * no-argument constructor is for building a bean directly.
 */
public class RequestContractBean implements Parcelable{

	/**
	 * Adding, removing or reordering a field here means changing both writeToParcel and the Parcel
	 * constructor at the same position. Otherwise later fields are read into the wrong names.
	 */
	public  String UserId,ShopId,FullName,Mobile,CreateDate,status,OnliPayId,FatherShopId,LoginName,UserRatingId,PFType
	,JoinPrice,PaidPrice,UserRatingName,PersonName,FatherShop,FatherMobile,OldLoginName,UserRatingStr,
	UserRatingLink,CouponsMoney,CouponsDesc,RuleDesc,StatusId,RatingJoinPrice,PfTypeDesc,ValidedDesc,ValidedTime
	,SuccessImgUrl;

	
	/**
	 * Returns 0 because the bean holds only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes all twenty-nine strings in declaration order. Parcel.writeString accepts null, so
	 * unset fields are written as null and come back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserId);
        dest.writeString(ShopId);
        dest.writeString(FullName);
        dest.writeString(Mobile);
        dest.writeString(CreateDate);
        dest.writeString(status);
        dest.writeString(OnliPayId);
        dest.writeString(FatherShopId);
        dest.writeString(LoginName);
        dest.writeString(UserRatingId);
        dest.writeString(PFType);
        dest.writeString(JoinPrice);
        dest.writeString(PaidPrice);
        dest.writeString(UserRatingName);
        dest.writeString(PersonName);
        dest.writeString(FatherShop);
        dest.writeString(FatherMobile);
        dest.writeString(OldLoginName);
        dest.writeString(UserRatingStr);
        dest.writeString(UserRatingLink);
        dest.writeString(CouponsMoney);
        dest.writeString(CouponsDesc);
        dest.writeString(RuleDesc);
        dest.writeString(StatusId);
        dest.writeString(RatingJoinPrice);
        dest.writeString(PfTypeDesc);
        dest.writeString(ValidedDesc);
        dest.writeString(ValidedTime);
        dest.writeString(SuccessImgUrl);
	}

	/**
	 * Reads the strings in exactly the order writeToParcel wrote them. For example, the eleventh
	 * read goes to PFType because PFType was the eleventh write.
	 */
	private RequestContractBean(Parcel in){
		this.UserId = in.readString();
		this.ShopId = in.readString();
		this.FullName = in.readString();
		this.Mobile = in.readString();
		this.CreateDate = in.readString();
		this.status = in.readString();
		this.OnliPayId = in.readString();
		this.FatherShopId = in.readString();
		this.LoginName = in.readString();
		this.UserRatingId = in.readString();
		this.PFType = in.readString();
		this.JoinPrice = in.readString();
		this.PaidPrice = in.readString();
		this.UserRatingName = in.readString();
		this.PersonName = in.readString();
		this.FatherShop = in.readString();
		this.FatherMobile = in.readString();
		this.OldLoginName = in.readString();
		this.UserRatingStr = in.readString();
		this.UserRatingLink = in.readString();
		this.CouponsMoney = in.readString();
		this.CouponsDesc = in.readString();
		this.RuleDesc = in.readString();
		this.StatusId = in.readString();
		this.RatingJoinPrice = in.readString();
		this.PfTypeDesc = in.readString();
		this.ValidedDesc = in.readString();
		this.ValidedTime = in.readString();
		this.SuccessImgUrl = in.readString();
		
	}
    /**
     * Android looks up this public static CREATOR field to rebuild the bean. createFromParcel
     * delegates to the private constructor.
     */
    public static final Parcelable.Creator<RequestContractBean> CREATOR = new Creator<RequestContractBean>() {
        @Override
        public RequestContractBean[] newArray(int size) {
            return new RequestContractBean[size];
        }

        @Override
        public RequestContractBean createFromParcel(Parcel in) {
            return new RequestContractBean(in);
        }
    };
    /**
     * Leaves every field null, for callers that fill fields one by one before parceling.
     */
    public RequestContractBean(){}

}
