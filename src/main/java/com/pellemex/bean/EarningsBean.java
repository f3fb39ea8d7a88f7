/*
 * Groups one set of earnings figures, mixing double fields (Sevensell, ordermoney, percent) with
 * amounts kept as strings, so callers format or parse each one by its type.
 */
package com.pellemex.bean;

/**
 * 收益统计Bean
 */
public class EarningsBean {
    /**
     * 本月收益
     */
    public double Sevensell;
    public String allIncome;            // 累计收益
    public String CashOut;              // 待提现金额
    public String CashOuting; //待审核金额
    public String TuiHuanHuoQi;     // 退货货期金额
    public String RatingName;           // 当前等级
    public String complete; //完成内容
    public String target;     //升级目标
    public String LevelId;
    public int UserRatingId;       //当然能升级到的等级的id
    /**
     * Set explicitly to 0, the same as the int default.
     */
    public int IsGrodFee = 0;           // 是否可领取报名费
    public String JoinJoinPaidStr;
    public String JoinPaidPrice;
    public String Amount;
    public double ordermoney;
    public String refundmoney;
    public double percent;


}
