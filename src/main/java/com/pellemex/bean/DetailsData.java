/*
 * Holds one order line item for display and lets it travel between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same twelve fields in the
 * same order, because a Parcel is read back by position. Every other field, including the refund,
 * store, total-price and image-list fields, is not written and comes back at its Java default.
 * itemList comes back as a new empty list.
 */
package com.pellemex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellemex.tools.utils.ImageItem;

import java.util.ArrayList;

public class DetailsData implements Parcelable {
    public String Img;
    public String ProductName;
    public String price;
    public int ProductQty;
    public String LineId;
    public String ProductCode;
    public String color;
    //商品团购活动Id
    public String GroupLogId;
    //店铺名称
    public String StoreName;
    //店铺是否可以提货（true：可以、false：不可以）
    public boolean IsToMainStore;
    //产品类别
    public int ProductType;

    public String RefundStatusStr;
    /**
     * 立即退款按钮状态（1：申请退款，2：撤销申请，3：退款中，4：退款成功，5：退款失败，0：不显示）
     */
    public int RefundStatus;
    /**
     * 关闭退款按钮不显示文字
     */
    public String CloseRefundButton;
    /**
     * 退款按钮是否显示（1：显示，其它：不显示）
     */
    public int IsShowRefundButton;
    /**
     * 提货成功文本（IsShow为True的时候显示顶部图片）
     */
    public String DeliveryTimeMsg;

    /**
     * String rating that starts at "5"; a parcel round trip replaces it with whatever string was
     * written, null included.
     */
    public String ratingBar = "5";
    /**
     * 加送
     */
    public String IsLargess;
    /**
     * 退换货是否显示
     0：不显示
     1：显示
     */
    public String IsShow;
    /**
     * 评论内容
     */
    public String et_centent;
    /**
     * 多图
     */
    public ArrayList<ImageItem> itemList = new ArrayList<>();

    /**
     * 总价
     */
    public String TotalPrice;
    /**
     * 优惠总价
     */
    public String TotalDiscount;
    /**
     * 收货人：
     */
    public String OrderName;
    /**
     * 用户ID
     */
    public String OrderUserId;

    public boolean focus;


    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them;
     * swapping any two reads shifts every later value into the wrong field.
     */
    public static final Creator<DetailsData> CREATOR = new Creator<DetailsData>() {

        @Override
        public DetailsData createFromParcel(Parcel source) {
            DetailsData result = new DetailsData();
            result.Img = source.readString();
            result.ProductName = source.readString();
            result.price = source.readString();
            result.ProductQty = source.readInt();
            result.LineId = source.readString();
            result.ProductCode = source.readString();
            result.color = source.readString();
            result.ratingBar = source.readString();
            result.IsLargess = source.readString();
            result.IsShow = source.readString();
            result.et_centent = source.readString();
            // ProductType is read last to match its last position in writeToParcel, not its place
            // among the field declarations.
            result.ProductType = source.readInt();
            return result;
        }

        @Override
        public DetailsData[] newArray(int size) {
            return new DetailsData[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; any field added here needs a matching read at the same position in
     * createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Img);
        dest.writeString(ProductName);
        dest.writeString(price);
        dest.writeInt(ProductQty);
        dest.writeString(LineId);
        dest.writeString(ProductCode);
        dest.writeString(color);
        dest.writeString(ratingBar);
        dest.writeString(IsLargess);
        dest.writeString(IsShow);
        dest.writeString(et_centent);
        dest.writeInt(ProductType);
    }
}
