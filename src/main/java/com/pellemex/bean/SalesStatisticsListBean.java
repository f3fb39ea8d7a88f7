package com.pellemex.bean;

public class SalesStatisticsListBean {
}
