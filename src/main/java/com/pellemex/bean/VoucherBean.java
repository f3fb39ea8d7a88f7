/*
 * Holds a card type plus its vouchers, where amounts are doubles and dates, ids and status stay as
 * strings.
 */
package com.pellemex.bean;

import java.util.List;

public class VoucherBean {

    public String CardType;
    public List<Voucher> Voucher;

    public class Voucher {

        public String Addtime;
        public String Batchid;
        public String BegStringime;
        public String CardComment;
        public String CardPassword;
        public double CardSum;
        public String CardType;
        public String Cardid;
        public String Carttype;
        public String Endtime;
        public String Formcode;
        public String Satisfyleveid;
        public String Satisfyprice;
        public String Status;
        public double Usedsum;
        public String Usedtime;
        public String Userid;

        /**
         * Starts false on every instance, and nothing in this file changes it.
         */
        public boolean isCheck = false;
    }

}
