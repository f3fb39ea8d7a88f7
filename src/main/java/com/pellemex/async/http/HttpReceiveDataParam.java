/*
 * Serializable holder for a server reply: a status string plus a payload of type T, filled either
 * through the two-argument constructor or field by field with the setters.
 */
package com.pellemex.async.http;

import java.io.Serializable;

/**
 * 接收服务器返回参数 一般是指定个data用来接收泛型数据 该类可做空间数据对象bean来用
 * 
 * 
 * 用来存放后台返回的数据 范型形式
 * 
 * 
 * 
 * **/
public class HttpReceiveDataParam<T> implements Serializable {
	private static final long serialVersionUID = -1210631134623723665L;
	private String status;
	private T datas;

	public HttpReceiveDataParam() {
		super();
	}

	public HttpReceiveDataParam(String status, T datas) {
		super();
		this.status = status;
		this.datas = datas;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public T getDatas() {
		return datas;
	}

	public void setDatas(T datas) {
		this.datas = datas;
	}

}
