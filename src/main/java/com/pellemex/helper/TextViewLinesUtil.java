package com.pellemex.helper;

public class TextViewLinesUtil {
}
