/*
 * A post's text, date, author and image list, plus Ls and Rs lists.
 */
package com.pellemex.bean;

import java.util.List;

public class ArrayData {
    public String FCContent;
    public String AddDate;
    public int UserId;
    public int FriendsCircleId;
    public String NickName;
    public String Head;
    public List<Imgs> Imgs;
    public List<Ls> Ls;
    public List<Rs> Rs;

    /**
     * Inner, so it can only be built by hand through an ArrayData instance.
     */
    public class Imgs {
        public int ImgId;
        public String ImgUrl;
    }
}
