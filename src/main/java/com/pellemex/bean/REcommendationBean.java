package com.pellemex.bean;

import java.util.List;

/**
 * Models a referral reply. The data part holds a list of referring shops, a count and one single
 * referring shop, and each shop record has its own name, contact and id fields.
 */
public class REcommendationBean{
	public DataBean data;
	public StateBean state;
	
	
	 public class RefFatherShop {
		    public String CreateTime;
		    public String LoginName;
		    public String Mobile;
		    public String PersonName;
		    public String ShopId;
		    public String ShopLogo;
		    public String ShopName;
		    public String UserRatingId;
		    public String title;
		  }

		  public class DataBean {
		    public List<RefFatherShop> List;
		    public int recountLower;
		    public RefFatherShop refFatherShop;
		  }

		  public class StateBean {
		    public String error;
		    /**
		     * returnCode is an int here, while PurchaseAdBean and several other beans declare it
		     * as a String.
		     */
		    public int   returnCode;

		  }
}
