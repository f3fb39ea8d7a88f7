package com.pellemex.frame;

public class TopView {
}
