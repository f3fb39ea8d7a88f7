package com.pellemex.frame;

public class ActivityliwuList {
}
