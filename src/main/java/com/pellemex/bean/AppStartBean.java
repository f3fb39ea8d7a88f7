package com.pellemex.bean;

public class AppStartBean {
}
