/*
 * Response with a send URL, image, title and content in data and an int return code in state.
 */
package com.pellemex.bean;

public class CreateOneBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {

        public String SendUrl;
        public String SendImg;
        public String SendTitle;
        public String SendContent;
    }

    /**
     * Has no error field, unlike most state holders in this package.
     */
    public class StateBean {

        public int returnCode;

        public int getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(int returnCode) {
            this.returnCode = returnCode;
        }
    }
}
