/*
 * Carries two image URLs and implements Parcelable so it can pass through an Android Parcel.
 * writeToParcel writes ImgUrl then RootImgUrl, and the private constructor reads them back in that
 * same order. The only constructor is private, so code outside the class gets instances through
 * CREATOR.
 */
package com.pellemex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteImgs implements Parcelable {

    public String ImgUrl;
    public String RootImgUrl;

    @Override
    public int describeContents() {
        // 0 means the written content holds no file descriptors to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ImgUrl);
        dest.writeString(RootImgUrl);
    }

    public static final Parcelable.Creator<NoteImgs> CREATOR = new Parcelable.Creator<NoteImgs>() {
        public NoteImgs createFromParcel(Parcel in) {
            return new NoteImgs(in);
        }

        public NoteImgs[] newArray(int size) {
            return new NoteImgs[size];
        }
    };

    private NoteImgs(Parcel in) {
        ImgUrl = in.readString();
        RootImgUrl = in.readString();
    }
}
