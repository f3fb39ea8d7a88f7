package com.pellemex.tools.utils;

public class BitMapTools {
}
