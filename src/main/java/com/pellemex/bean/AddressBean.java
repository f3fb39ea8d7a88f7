/*
 * Wraps a list of postal addresses whose entries can be passed between Android components as
 * Parcelables. AddressData writes its persisted fields to a Parcel in a fixed order, and the
 * private Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.pellemex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddressBean {
    public List<AddressData> data;

    public static class AddressData implements Parcelable {
        public String AddressId;
        public String CityId;
        public String AreaId;
        public int IsDefault;
        public String ProvinceId;
        public String FullName;
        public String Area;
        public String Address;
        public String Mobile;
        public String Telphone;
        public String Province;
        public String ZipCode;
        public String City;
        /**
         * isShow and isShowCheck are not written to the Parcel, so after a round trip through
         * CREATOR both come back false.
         */
        public boolean isShow;
        public boolean isShowCheck;

        /**
         * Joins the fields with no separator, so AddressId "12" and CityId "3" print as "123".
         * Null fields appear as "null", and Telphone, ZipCode and the two flags are left out.
         */
        @Override
        public String toString() {
            return  AddressId + CityId + AreaId + IsDefault
                     + FullName  + Area + Address + Mobile + ProvinceId + Province + City;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order of writes here must match the reads in the Parcel constructor field for field;
         * a new field must go at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.AddressId);
            dest.writeString(this.CityId);
            dest.writeString(this.AreaId);
            dest.writeInt(this.IsDefault);
            dest.writeString(this.ProvinceId);
            dest.writeString(this.FullName);
            dest.writeString(this.Area);
            dest.writeString(this.Address);
            dest.writeString(this.Mobile);
            dest.writeString(this.Telphone);
            dest.writeString(this.Province);
            dest.writeString(this.ZipCode);
            dest.writeString(this.City);
        }

        public AddressData() {
        }

        private AddressData(Parcel in) {
            this.AddressId = in.readString();
            this.CityId = in.readString();
            this.AreaId = in.readString();
            this.IsDefault = in.readInt();
            this.ProvinceId = in.readString();
            this.FullName = in.readString();
            this.Area = in.readString();
            this.Address = in.readString();
            this.Mobile = in.readString();
            this.Telphone = in.readString();
            this.Province = in.readString();
            this.ZipCode = in.readString();
            this.City = in.readString();
        }

        /**
         * Android looks this field up by its name, CREATOR, to rebuild AddressData from a Parcel.
         */
        public static final Parcelable.Creator<AddressData> CREATOR = new Parcelable.Creator<AddressData>() {
            @Override
            public AddressData createFromParcel(Parcel source) {
                return new AddressData(source);
            }

            @Override
            public AddressData[] newArray(int size) {
                return new AddressData[size];
            }
        };
    }
}
