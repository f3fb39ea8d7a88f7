/*
 * Holds a standards page response: a status and title, an optional global point entry, and two
 * sections, value and safety, each with its own nested lists of images and text.
 */
package com.pellemex.bean;

import java.util.List;

public class XiaoZhenStandardBean {

    public DataBean data;
    public StateBean state;

    public class StateBean {

        public String returnCode;
        public String error;
    }

    public class DataBean {

        public String status;
        public String title;
        /**
         * The int flag travels beside the globalPoint object; nothing here ties one to the other.
         */
        public int showGlobalPoint;
        public GlobalPointBean globalPoint;
        public ValueStandardBean valueStandard;
        public SafeStandardBean safeStandard;

        public class GlobalPointBean {

            public String title;
            public String CategoryName;
            public String MessId;
        }

        /**
         * Two levels deep: a list of categories, each with its own image URL list.
         */
        public class ValueStandardBean {

            public String title;
            public List<ContentListBeanX> contentList;

            /**
             * The X suffix keeps these types apart from SafeStandardBean's ImgListBean and
             * ContentListBean, which live in a different nesting.
             */
            public class ContentListBeanX {

                public String CategoryName;
                public List<ImgListBeanX> ImgList;

                public class ImgListBeanX {

                    public String ImgUrl;
                }
            }
        }

        /**
         * Holds one flat image list and a separate list of title and content pairs, with no
         * per-category grouping.
         */
        public class SafeStandardBean {

            public String title;
            public String CategoryName;
            public List<ImgListBean> ImgList;
            public List<ContentListBean> contentList;

            public class ImgListBean {

                public String ImgUrl;
            }

            public class ContentListBean {

                public String Title;
                public String Contents;
            }
        }
    }
}
