package com.pellemex.tools.utils;

public class ZXingUtils {
}
