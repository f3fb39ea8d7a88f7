package com.pellemex.bean;

import java.util.List;

/**
 * Models a sales-task reply through private fields and getters and setters. The state part holds
 * an int return code and error text. The data part groups a cumulative total, today's totals with
 * a count, a dated list and a self-sales summary.
 */
public class ScalesProfitBean {



    /**
     * Unlike the public-field beans nearby, state and data are reached only through the accessors
     * below.
     */
    private StateBean state;

    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given DataBean by reference; the getter returns that same instance.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class StateBean {

        /**
         * returnCode is an int in this bean.
         */
        private int returnCode;
        private String error;

        public int getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(int returnCode) {
            this.returnCode = returnCode;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }

    /**
     * DataBean is static, so it can be made on its own, while its SelfTasked member class is
     * non-static and needs a DataBean instance.
     */
    public static class DataBean {

        private SumTaskedBean SumTasked;

        private TodayTaskedBean TodayTasked;
        /**
         * The field is named List, the same as its java.util.List type. Java keeps type and field
         * names apart, so this compiles.
         */
        private List<ListBean> List;

        /**
         * SelfTasked exposes public fields with no accessors, unlike its sibling classes.
         */
        public class SelfTasked{
            public String Selfsell;
            public String UnSelfsell;
            public String SelfSalesVolume;

        }

        public SelfTasked SelfTasked;

        public SumTaskedBean getSumTasked() {
            return SumTasked;
        }

        public void setSumTasked(SumTaskedBean SumTasked) {
            this.SumTasked = SumTasked;
        }

        public TodayTaskedBean getTodayTasked() {
            return TodayTasked;
        }

        public void setTodayTasked(TodayTaskedBean TodayTasked) {
            this.TodayTasked = TodayTasked;
        }

        public List<ListBean> getList() {
            return List;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through getList.
         */
        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * Both totals are strings, so summing or comparing them requires parsing.
         */
        public static class SumTaskedBean {
            private String SalesTasked;
            private String BankTasked;

            public String getSalesTasked() {
                return SalesTasked;
            }

            public void setSalesTasked(String SalesTasked) {
                this.SalesTasked = SalesTasked;
            }

            public String getBankTasked() {
                return BankTasked;
            }

            public void setBankTasked(String BankTasked) {
                this.BankTasked = BankTasked;
            }
        }

        /**
         * TaskCount is also a String, not a number.
         */
        public static class TodayTaskedBean {
            private String TaskCount;
            private String SalesTasked;
            private String BankTasked;

            public String getTaskCount() {
                return TaskCount;
            }

            public void setTaskCount(String TaskCount) {
                this.TaskCount = TaskCount;
            }

            public String getSalesTasked() {
                return SalesTasked;
            }

            public void setSalesTasked(String SalesTasked) {
                this.SalesTasked = SalesTasked;
            }

            public String getBankTasked() {
                return BankTasked;
            }

            public void setBankTasked(String BankTasked) {
                this.BankTasked = BankTasked;
            }
        }

        /**
         * One dated row of task totals.
         */
        public static class ListBean {

            private String DateStr;
            private String SalesTasked;
            private String BankTasked;
            /**
             * isshow is public with no getter or setter, unlike the other three fields, so code
             * reads and writes it directly.
             */
            public boolean isshow;
            public String getDateStr() {
                return DateStr;
            }

            public void setDateStr(String DateStr) {
                this.DateStr = DateStr;
            }

            public String getSalesTasked() {
                return SalesTasked;
            }

            public void setSalesTasked(String SalesTasked) {
                this.SalesTasked = SalesTasked;
            }

            public String getBankTasked() {
                return BankTasked;
            }

            public void setBankTasked(String BankTasked) {
                this.BankTasked = BankTasked;
            }
        }
    }
}
