package com.pellemex.bean;

public class RecommendProductBean {
}
