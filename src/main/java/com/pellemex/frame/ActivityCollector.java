package com.pellemex.frame;

public class ActivityCollector {
}
