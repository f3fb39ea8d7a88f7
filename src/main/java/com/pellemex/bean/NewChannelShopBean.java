package com.pellemex.bean;

public class NewChannelShopBean {
}
