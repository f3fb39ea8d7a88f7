package com.pellemex.tools.utils;

public class ViewUtil {
}
