package com.pellemex.bean;

public class SalesDetailListBean {
}
