package com.pellemex.bean;

public class ProductSalesSearchBean {
}
