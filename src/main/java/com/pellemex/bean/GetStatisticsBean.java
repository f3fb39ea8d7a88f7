/*
 * Maps card statistics for a shop. DataBean holds the current contract's figures, display texts
 * and status switches, plus two lists: OldContractList with one entry per contract year and
 * CardList with one entry per card type. Most numeric-looking values arrive as strings, as in the
 * sample where target is "3" and complete is "31". percent and CardPercent are doubles and
 * FreeStatus and status are ints, so only the string fields need parsing before any arithmetic.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 卡统计Bean
 */
public class GetStatisticsBean {


    /**
     * data : {"ShopContract":"111","ShopRatingText":"35","StartDate":"2013-01-01","EndDate":"2014-01-03","target":"3","complete":"31","percent":33.7,"msg":"1111\n2222\n3333\n","levelUp":"1","FreeUp":"","OldContractList":[{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"1","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"11","FreeUp":"1","percent":67.8,"ShopRatingText":"23","status":1},{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"2","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"22","FreeUp":"2","percent":67.8,"ShopRatingText":"23","status":0},{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"3","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"33","FreeUp":"3","percent":67.8,"ShopRatingText":"23","status":0},{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"4","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"12","FreeUp":"4","percent":67.8,"ShopRatingText":"23","status":0},{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"5","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"12","FreeUp":"5","percent":67.8,"ShopRatingText":"23","status":0},{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"6","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"12","FreeUp":"6","percent":67.8,"ShopRatingText":"23","status":0},{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"7","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"12","FreeUp":"7","percent":67.8,"ShopRatingText":"23","status":0}],"RenewStatus":"显示状态：0二维码 1显示续约描述","RenewTag":"续约描述内容","FreeStatus":"显示状态：0标签 1显示(免费升级所需卡种列表)标签","FreeUp":"免费升级所需卡种","CardRatingHead":"卡转等级升级","CardList":[{"CardPriceShow":"现金卡","CardImg":"","CardPrice":"","CardPercent":67.4},{"CardPriceShow":"现金卡","CardImg":"","CardPrice":"","CardPercent":67.5}]}
     * state : {"returnCode":1,"error":"操作成功"}
     */

    public DataBean data;

    /**
     * Inner class, so each DataBean belongs to a GetStatisticsBean instance; several of its fields
     * (StartDate, EndDate, target, complete, percent, ShopRatingText, FreeUp, BankPrice) also
     * appear on each OldContractList entry.
     */
    public class DataBean {
        /**
         * ShopContract : 111
         * ShopRatingText : 35
         * StartDate : 2013-01-01
         * EndDate : 2014-01-03
         * target : 3
         * complete : 31
         * percent : 33.7
         * msg : 1111
         2222
         3333
         * levelUp : 1
         * FreeUp :
         * OldContractList : [{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"1","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"11","FreeUp":"1","percent":67.8,"ShopRatingText":"23","status":1},{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"2","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"22","FreeUp":"2","percent":67.8,"ShopRatingText":"23","status":0},{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"3","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"33","FreeUp":"3","percent":67.8,"ShopRatingText":"23","status":0},{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"4","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"12","FreeUp":"4","percent":67.8,"ShopRatingText":"23","status":0},{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"5","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"12","FreeUp":"5","percent":67.8,"ShopRatingText":"23","status":0},{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"6","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"12","FreeUp":"6","percent":67.8,"ShopRatingText":"23","status":0},{"StartDate":"2013-01-01","EndDate":"2014-01-01","QuestionImg":"","target":"3","complete":"23","ContractYear":"7","BankPrice":"12","QuestionStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeStr":"请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式","FreeCon":"12","FreeCon1":"12","FreeUp":"7","percent":67.8,"ShopRatingText":"23","status":0}]
         * RenewStatus : 显示状态：0二维码 1显示续约描述
         * RenewTag : 续约描述内容
         * FreeStatus : 显示状态：0标签 1显示(免费升级所需卡种列表)标签
         * FreeUp : 免费升级所需卡种
         * CardRatingHead : 卡转等级升级
         * CardList : [{"CardPriceShow":"现金卡","CardImg":"","CardPrice":"","CardPercent":67.4},{"CardPriceShow":"现金卡","CardImg":"","CardPrice":"","CardPercent":67.5}]
         */


        public String ShopContract;
        public String ShopRatingText;
        /**
         * StartDate and EndDate are year-month-day strings in the sample, not parsed dates.
         */
        public String StartDate;
        public String EndDate;
        /**
         * target and complete are strings ("3" and "31" in the sample); nothing here relates them
         * to percent, which the server sends separately.
         */
        public String target;
        public String complete;
        /**
         * 33.7 in the sample, so it reads as a percentage rather than a 0 to 1 fraction.
         */
        public double percent;
        /**
         * msg carries several lines separated by newline characters, with a trailing newline in
         * the sample.
         */
        public String msg;
        public String levelUp;
        /**
         * FreeUp can be an empty string, as in the sample; each OldContractList entry carries its
         * own FreeUp.
         */
        public String FreeUp;
        /**
         * RenewStatus is a string switch: "0" selects a QR code and "1" selects showing the
         * renewal description held in RenewTag.
         */
        public String RenewStatus;
        public String RenewTag;
        /**
         * FreeStatus is an int switch: 0 shows a tag, and 1 shows the tag listing the card types
         * needed for a free upgrade.
         */
        public int FreeStatus;
        public String CardRatingHead;
        /**
         * BankPrice and ContractRenewSum are not in the sample's top level; BankPrice also appears
         * on each OldContractList entry.
         */
        public String BankPrice;
        public String ContractRenewSum;

        /**
         * 状态值 0 未设置1设置
         */
        public String LevelupStatus;

        /**
         * The field OldContractList shares its name with its element type; the sample lists seven
         * entries, ContractYear "1" to "7", with status 1 only on the first.
         */
        public List<OldContractList> OldContractList;
        /**
         * One CardListData per card type shown for the upgrade; the sample has two entries.
         */
        public List<CardListData> CardList;


        /**
         * One contract-year entry; StartDate, EndDate, target, complete, percent and
         * ShopRatingText mirror the DataBean fields of the same names.
         */
        public class OldContractList {
            /**
             * StartDate : 2013-01-01
             * EndDate : 2014-01-01
             * QuestionImg :
             * target : 3
             * complete : 23
             * ContractYear : 1
             * BankPrice : 12
             * QuestionStr : 请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式
             * FreeStr : 请于2016年6月30、7月30日前续约，然后在8月份选择一种领取证书方式
             * FreeCon : 12
             * FreeCon1 : 11
             * FreeUp : 1
             * percent : 67.8
             * ShopRatingText : 23
             * status : 1
             */

            public String StartDate;
            public String EndDate;
            /**
             * QuestionImg is empty in every sample entry, so an empty value is expected.
             */
            public String QuestionImg;
            public String target;
            public String complete;
            /**
             * ContractYear is a year number kept as a string ("1" to "7" in the sample), not a
             * date.
             */
            public String ContractYear;
            public String BankPrice;
            /**
             * QuestionStr and FreeStr hold the same text in the sample but are separate fields.
             */
            public String QuestionStr;
            public String FreeStr;
            /**
             * FreeCon and FreeCon1 are strings; FreeCon is "12" in every sample entry, while
             * FreeCon1 varies (11, 22, 33, 12).
             */
            public String FreeCon;
            public String FreeCon1;
            public String FreeUp;
            public double percent;
            public String ShopRatingText;
            /**
             * int status, 1 on the first sample entry and 0 on the rest.
             */
            public int status;
        }

        /**
         * One card type with a display label, an image, a price and a percent; CardImg and
         * CardPrice are empty strings in the sample.
         */
        public class CardListData {
            /**
             * CardPriceShow : 现金卡
             * CardImg :
             * CardPrice :
             * CardPercent : 67.4
             */

            public String CardPriceShow;
            public String CardImg;
            public String CardPrice;
            /**
             * A double, 67.4 and 67.5 in the two sample entries.
             */
            public double CardPercent;
        }
    }
}
