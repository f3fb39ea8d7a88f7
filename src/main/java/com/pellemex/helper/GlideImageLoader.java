package com.pellemex.helper;

public class GlideImageLoader {
}
