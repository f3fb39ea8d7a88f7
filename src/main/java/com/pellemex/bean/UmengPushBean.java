/*
 * Holds a push message: a display type, a message id, a body_class with texts and an open action,
 * and an extra_class with an id.
 */
package com.pellemex.bean;

/**
 * 用来解析推送信息数据
 */

public class UmengPushBean {

    public String display_type;
    public body_class body;
    public String msg_id;
    public extra_class extra;
    public class body_class{
        public String ticker;
        public String title;
        public String text;
        public String activity;
        public String after_open;
    }
    /**
     * This inner class needs an enclosing UmengPushBean instance.
     */
    public class extra_class{
        public String id;
    }
}
