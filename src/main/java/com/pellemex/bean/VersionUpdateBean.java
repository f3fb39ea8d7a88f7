/*
 * Holds update data, an int version with download, code and update log strings, plus state.
 */
package com.pellemex.bean;

public class VersionUpdateBean
{

	public DataBean data;
	public StateBean state;

	public class DataBean
	{
		/**
		 * This is an int, so versions compare numerically.
		 */
		public int version;
		public String download;
		public String code;
		public String updatelog;
	}

	public class StateBean
	{
		public String returnCode;
		public String error;
	}
}
