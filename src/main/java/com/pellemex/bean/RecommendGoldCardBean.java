package com.pellemex.bean;

public class RecommendGoldCardBean {
}
