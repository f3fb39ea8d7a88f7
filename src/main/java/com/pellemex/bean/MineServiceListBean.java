package com.pellemex.bean;

public class MineServiceListBean {
    /**
     * This is an int, so it holds 0 until set, while the String fields stay null.
     */
    public int iv_resouce;
    /**
     * 用户 ->商户 -> 销售代表 -> 研究员
     */
    public String TuiJianStr;
    /**
     * 0 或者 1
     */
    public String number;
    /**
     * 从2018.01.01-2018.01.31
     * 格式： 年月日 - 年月日
     */
    public String tv_data;


    public String InvitationStr;
}
