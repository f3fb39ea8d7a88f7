/*
 * Holds the response for a shop-closing application: state reports the return code and error, and
 * data carries the application's dates, reason, review status and the option lists for reason and
 * status codes. Everything is reached through getters and setters, and the nested beans are
 * static, so each can be created without an enclosing instance.
 */
package com.pellemex.bean;

import java.util.List;

public class ApplyCloseShopBean {

    private DataBean data;
    private StateBean state;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class DataBean {

        /**
         * ApplyDate and ReviewDate are kept as raw strings; this bean does no parsing or format
         * check.
         */
        private String ApplyDate;
        private String Reason;
        /**
         * ApplyId, ReasonType and Status are primitive ints, so an absent value reads as 0 rather
         * than null.
         */
        private int ApplyId;
        private int ReasonType;
        private String ReasonTypeText;
        private String ReviewDate;
        private int Status;
        private String StatusText;
        /**
         * ReasonTypeEm and StatusEm hold Text/Value pairs. Value is a String while ReasonType and
         * Status are ints, so matching a code to an option needs a conversion, e.g. comparing
         * String.valueOf(Status) with Value.
         */
        private List<ReasonTypeEmBean> ReasonTypeEm;
        private List<StatusEmBean> StatusEm;

        public String getApplyDate() {
            return ApplyDate;
        }

        public void setApplyDate(String ApplyDate) {
            this.ApplyDate = ApplyDate;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public int getApplyId() {
            return ApplyId;
        }

        public void setApplyId(int ApplyId) {
            this.ApplyId = ApplyId;
        }

        public int getReasonType() {
            return ReasonType;
        }

        public void setReasonType(int ReasonType) {
            this.ReasonType = ReasonType;
        }

        public String getReasonTypeText() {
            return ReasonTypeText;
        }

        public void setReasonTypeText(String ReasonTypeText) {
            this.ReasonTypeText = ReasonTypeText;
        }

        public String getReviewDate() {
            return ReviewDate;
        }

        public void setReviewDate(String ReviewDate) {
            this.ReviewDate = ReviewDate;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getStatusText() {
            return StatusText;
        }

        public void setStatusText(String StatusText) {
            this.StatusText = StatusText;
        }

        /**
         * Returns the stored list itself, so changes the caller makes show up in this bean;
         * getStatusEm behaves the same way.
         */
        public List<ReasonTypeEmBean> getReasonTypeEm() {
            return ReasonTypeEm;
        }

        public void setReasonTypeEm(List<ReasonTypeEmBean> ReasonTypeEm) {
            this.ReasonTypeEm = ReasonTypeEm;
        }

        public List<StatusEmBean> getStatusEm() {
            return StatusEm;
        }

        public void setStatusEm(List<StatusEmBean> StatusEm) {
            this.StatusEm = StatusEm;
        }

        /**
         * Text and Value strings for one reason option; StatusEmBean below has the same shape.
         */
        public static class ReasonTypeEmBean {

            private String Text;
            private String Value;

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }
        }

        public static class StatusEmBean {

            private String Text;
            private String Value;

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }
        }
    }

    public static class StateBean {

        private String error;
        /**
         * returnCode is an int here, while several other state holders in this package keep it as
         * a String.
         */
        private int returnCode;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public int getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(int returnCode) {
            this.returnCode = returnCode;
        }
    }
}
