/*
 * Sends multipart form uploads through a shared OkHttpClient and emits the response body as a
 * string. upload and uploadApi1 differ only in the base address placed before path; both hand off
 * to post.
 */
package com.pellemex.helper.net;

import com.pellemex.async.http.HttpRequest;
import com.pellemex.base.JpApplication;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** 表单 + 文件的 multipart 上传，返回服务器的 json 字符串 */
public class RxNetClient {
    /**
     * One client is shared by all instances, with a 30 s connect timeout and 60 s read and write
     * timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();

    /** 上传到 Api2 接口（HttpBaseApi2） */
    public Observable<String> upload(String path, Map<String, RequestBody> params, List<MultipartBody.Part> parts) {
        return post(JpApplication.HttpBaseApi2 + path, params, parts);
    }

    /** 上传到主接口（HttpRequest.BASE_URL） */
    public Observable<String> uploadApi1(String path, Map<String, RequestBody> params, List<MultipartBody.Part> parts) {
        return post(HttpRequest.BASE_URL + path, params, parts);
    }

    private Observable<String> post(String url, Map<String, RequestBody> params, List<MultipartBody.Part> parts) {
        // fromCallable defers the work until subscription and runs the blocking execute on
        // whatever scheduler the subscriber chooses.
        return Observable.fromCallable(() -> {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, RequestBody> entry : params.entrySet()) {
                // Each param becomes a form field with no file name; the parts list is appended
                // after the params.
                builder.addPart(MultipartBody.Part.createFormData(entry.getKey(), null, entry.getValue()));
            }
            for (MultipartBody.Part part : parts) {
                builder.addPart(part);
            }
            // try-with-resources closes the response after the body has been read.
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(builder.build()).build()).execute()) {
                // A non-2xx status becomes an IOException delivered to onError; for example, a 500
                // reply gives "HTTP 500".
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                return response.body().string();
            }
        });
    }
}
