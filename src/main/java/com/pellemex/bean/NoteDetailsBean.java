/*
 * Holds one note: data wraps node, which carries status and count texts, ids, title, contents, an
 * image URL, linked product rows and image entries. Node's plain values are all Strings, and each
 * product row has one int, Strtus. Every nested type is an inner class.
 */
package com.pellemex.bean;

import java.util.List;

public class NoteDetailsBean {

    public NoteDetailsData data;

    public class NoteDetailsData {

        public Node node;

        public class Node {
            public String Status;
            public String inform;
            public String Support;
            public String Read;
            public String Id;
            public String ImgUrl;
            public String ShopId;
            public String CreateTime;
            public String Title;
            public String Contents;
            public List<NoteToProduct> NoteToProduct;
            /**
             * Elements are the Parcelable NoteImgs type, the same one OWenrnlist carries in its
             * image list.
             */
            public List<NoteImgs> NoteImgs;

            public class NoteToProduct {
                public String ProductCode;
                public String ProductName;
                public String commentlevel;
                public String Price;
                public String PContext;
                public String Img;
                public int Strtus;
            }
        }
    }
}
