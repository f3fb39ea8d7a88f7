package com.pellemex.tools.shared;

public class ShareUtils {
}
