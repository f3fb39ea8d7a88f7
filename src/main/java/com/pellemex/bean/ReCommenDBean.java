package com.pellemex.bean;

/**
 * Flat record of a recommended product: fifteen string fields, numeric values included, plus a
 * boolean order flag.
 */
public class ReCommenDBean {
	public  String Color,ProductName,Img,Price,EndTime,StartTime,GroupPrice,PTimeLimit,UseNum,PeopleUnm,saleCount,commentcount,commentlevel,ProductCode;
	public  String GroupId;
	public boolean IsOrder;
}
