package com.pellemex.frame;

public class ActivityCardGlodList {
}
