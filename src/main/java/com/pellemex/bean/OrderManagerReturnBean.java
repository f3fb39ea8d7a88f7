package com.pellemex.bean;

public class OrderManagerReturnBean {
}
