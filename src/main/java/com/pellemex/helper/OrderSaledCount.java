package com.pellemex.helper;

public class OrderSaledCount {
}
