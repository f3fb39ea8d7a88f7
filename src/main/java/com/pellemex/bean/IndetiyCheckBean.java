/*
 * Holds identity and bank-card details, a list of selectable banks, and string status flags such
 * as hidden and ReplyStatus that decide what is shown or editable.
 */
package com.pellemex.bean;

import java.util.List;

public class IndetiyCheckBean {


    /**
     * BanklistBean
     * BankCode : 1234
     * BankName : 农村信用社
     * IsCkick: false
     */

    public List<BanklistBean> banklist;

    /**
     * 银行卡照片
     */
    public String CardImg;
    public String CardImgUrl;
    public String CardImgUrl_120;
    /**
     * 申请类型 1申请,加入  2修改
     */
    public String Cause;
    public String CardNo;//卡号
    /**
     * 开户行
     */
    public String BranchName;

    /**
     * 真实姓名
     */
    public String IDCardName;

    public String Name;

    /**
     * 身份证号码
     */
    public String IDCard;
    /**
     * 银行卡所属银行 储蓄卡
     */
    public String BankCode;
    public String BankName;

    /**
     * 用来显示是否是审核和什么状态（1可以修改 ；0不能修改）
     */
    public String hidden;
    /**
     * 1为有实名字制，其他为没有实名制
     */
    public String ReplyStatus;

    public String ChangeStatus;

    public String Status;




    /**
     * Each entry pairs a BankCode and a BankName with a boolean isClick that starts false.
     */
    public class BanklistBean {
        public String BankCode;
        public String BankName;
        public boolean isClick;
    }
}
