package com.pellemex.bean;

public class EventMsg {
}
