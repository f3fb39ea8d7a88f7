package com.pellemex.helper;

public class CustomUrlSpan {
}
