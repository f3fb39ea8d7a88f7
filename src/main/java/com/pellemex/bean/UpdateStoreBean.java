/*
 * Holds ten String fields with no behavior, so every value, including JoinPrice, is text.
 */
package com.pellemex.bean;

public class UpdateStoreBean
{
	public String PfId;
	public String LevelUPStr;
	public String JoinPrice;
	public String Mobile;
	public String NLoginName;
	public String OLoginName;
	public String PersonName;
	public String UserRatingName;
	public String FPersonName;
	public String FLoginName;
}
