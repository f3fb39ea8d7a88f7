/*
 * A note record with int counters, string texts and a list of NoteImgs, implementing Parcelable so
 * it can pass through an Android Parcel. writeToParcel and the private constructor mirror each
 * other field by field, and since that constructor is the only one, code outside the class builds
 * instances through CREATOR.
 */
package com.pellemex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OWenrnlist implements Parcelable{

    public int ShopId;
    public int inform;
    public int Status;
    public int Support;
    public int Read;
    public int Id;
    public String ImgUrl;
    public String CreateTime;
    public String Contents;
    public String Title;
    public List<NoteImgs> NoteImgs;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six ints are written first, then four Strings, then the image list. The constructor below reads in exactly
        // this order, so any new field goes at the same position in both.
        dest.writeInt(ShopId);
        dest.writeInt(inform);
        dest.writeInt(Status);
        dest.writeInt(Support);
        dest.writeInt(Read);
        dest.writeInt(Id);
        dest.writeString(ImgUrl);
        dest.writeString(CreateTime);
        dest.writeString(Contents);
        dest.writeString(Title);
        // writeList writes the element count and then each NoteImgs as a Parcelable with its class
        // name; a null list is written as a count of -1 and reads back as null.
        dest.writeList(NoteImgs);
    }

    public static final Parcelable.Creator<OWenrnlist> CREATOR = new Parcelable.Creator<OWenrnlist>() {
        public OWenrnlist createFromParcel(Parcel in) {
            return new OWenrnlist(in);
        }

        // Returns an array of the requested size with every slot null.
        public OWenrnlist[] newArray(int size) {
            return new OWenrnlist[size];
        }
    };

    private OWenrnlist(Parcel in) {
        ShopId = in.readInt();
        inform = in.readInt();
        Status = in.readInt();
        Support = in.readInt();
        Read = in.readInt();
        Id = in.readInt();
        ImgUrl = in.readString();
        CreateTime = in.readString();
        Contents = in.readString();
        Title = in.readString();
        // The class loader lets the reader find the NoteImgs class named in the parcel for each
        // element; without a loader that can see it, reading the list fails.
        NoteImgs = in.readArrayList(OWenrnlist.class.getClassLoader());
    }
}
