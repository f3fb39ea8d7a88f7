package com.pellemex.bean;

/**
 * 提现申请Bean
 */
public class EnchashmentBean {
    /**
     * 可提现金额
     */
    public double Amount;
    /**
     * Amount is a double, Fee an int flag and IsOk a string "1" or "0"; compare each in its own
     * type.
     */
    public String BankName;
    /**
     * 卡号
     */
    public String CardNo;
    /**
     * 提示
     */
    public String Tips;
    /**
     * 提现周期(每月15天、30天)
     */
    public String Cycle;
    /**
     * 是否需要手续费
     */
    public int Fee;
    /**
     * 手续费
     */
    public String FeeTips;
    /**
     * 自建用户等级（直接提现还是申请）
     * 4为301  5为325   6为 401  7为425   8为 501  9为525   超级501
     */
    public String LevelId;
    /**
     * 是否可提现 1可以  0不可以
     */
    public String IsOk;
}
