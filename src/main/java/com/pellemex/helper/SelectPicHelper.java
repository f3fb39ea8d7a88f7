package com.pellemex.helper;

public class SelectPicHelper {
}
