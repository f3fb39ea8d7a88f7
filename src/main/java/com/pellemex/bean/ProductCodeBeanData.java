package com.pellemex.bean;

public class ProductCodeBeanData {
}
