package com.pellemex.bean;

public class NewChannelShopListBean {
}
