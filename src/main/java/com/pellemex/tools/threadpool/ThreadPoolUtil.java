package com.pellemex.tools.threadpool;

public class ThreadPoolUtil {
}
