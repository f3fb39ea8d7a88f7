package com.pellemex.frame;

public class NetWorkUtils {
}
