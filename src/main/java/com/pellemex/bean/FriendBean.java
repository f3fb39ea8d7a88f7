package com.pellemex.bean;

public class FriendBean {
}
