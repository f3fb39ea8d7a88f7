/*
 * A selectable tag with an id, title, position index, checked flag and three drawable resource
 * ids, exposed both as public fields and through getters and setters. It implements Parcelable,
 * but only the checked flag, id and title are written to the parcel. After a round trip, index and
 * the three resource ids come back as 0.
 */
package com.pellemex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TagBean implements Parcelable {

    public String id;
    public String title;
    public int index;

    // 是否选中
    public boolean isChecked;

    // 标签背景
    public int backgroundResId;

    public int leftDrawableResId;
    public int rightDrawableResId;

    /**
     * createFromParcel uses this no-arg constructor; every field starts at its default.
     */
    public TagBean() {
    }

    public TagBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public String getId() {
        return id;
    }


    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: flag byte, then id, then
        // title. Changing one side without the other misreads the parcel. The flag is written as 1
        // or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.isChecked ? 1 : 0));
        dest.writeString(this.id);
        dest.writeString(this.title);
    }

    public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {

        @Override
        public TagBean createFromParcel(Parcel source) {
            TagBean bean = new TagBean();
            bean.isChecked = source.readByte() != 0;
            bean.id = source.readString();
            bean.title = source.readString();
            return bean;
        }

        @Override
        public TagBean[] newArray(int size) {return new TagBean[size];}

    };

}
