/*
 * Models the gold-card referral response: data carries share title, text, image and URL, the
 * current image and a card flag, plus getter-only content, description, image and title.
 */
package com.pellemex.bean;

/** 推荐开通金卡：分享内容与赠送说明 */
public class RecommendGoldCardBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * This top-level setter is the only one, so data can be replaced as a whole but its
     * getter-only fields cannot be set from outside.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public String NowImg;
        public String SendContent;
        public String SendImg;
        public String SendTitle;
        public String SendUrl;
        public String ShareVipCard;
        private String Content;
        private String Discript;
        private String Img;
        private String Title;

        public String getContent() {
            return Content;
        }

        public String getDiscript() {
            return Discript;
        }

        public String getImg() {
            return Img;
        }

        public String getTitle() {
            return Title;
        }
    }
}
