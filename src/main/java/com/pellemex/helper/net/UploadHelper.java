package com.pellemex.helper.net;

public class UploadHelper {
}
