/*
 * Holds a cached publish draft: the entered text, a media type code, a list of product entries and
 * a list of URL strings, all set by the constructor.
 */
package com.pellemex.bean;

import java.util.LinkedList;

public class PublishCacheBean {
	public int mediaType;
	public String editTextStr;
	public LinkedList<PublishBean> mPBs;
	public LinkedList<String> mUrls;
	
	/**
	 * Takes the text before the media type, the reverse of the field order. Both lists are stored
	 * by reference, so later changes the caller makes to them show through here.
	 */
	public PublishCacheBean(String editTextStr,int mediaType, LinkedList<PublishBean> mPBs, LinkedList<String> mUrls) {
		super();
		this.mediaType = mediaType;
		this.editTextStr = editTextStr;
		this.mPBs = mPBs;
		this.mUrls = mUrls;
	}
	
	public static class PublishBean{
		public String productId;
		public String ProductName;
		public String Img;
		
		
		public PublishBean(String productId, String productName,
				String img) {
			super();
			this.productId = productId;
			ProductName = productName;
			Img = img;
		}
		
	}


}
