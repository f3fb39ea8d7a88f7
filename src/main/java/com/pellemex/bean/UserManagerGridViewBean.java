/*
 * Holds one grid cell: an image resource id, a number text, a title and an int type.
 */
package com.pellemex.bean;

/**
 * 账户管理中GridView的元素的实体类
 */
public class UserManagerGridViewBean
    {
        public int iv_resouce;//试图控件的资源
        public String tv_data;//数字
        public String tv_title;//描述
        public  int type;//类型

        /**
         * The argument order is image, number text, title, type. Title and number text are both
         * Strings, so swapping them still compiles.
         */
        public  UserManagerGridViewBean(int iv_co,String tv,String title,int type1){
            this.iv_resouce = iv_co;
            this.tv_data = tv;
            this.type = type1;
            this.tv_title = title;
        }

        public UserManagerGridViewBean() {
        }
    }
