package com.pellemex.bean;

public class ReciveMaterialBean {
}
