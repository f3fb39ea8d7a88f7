/*
 * Sends a body by POST over a plain URLConnection and hands the outcome to a listener, blocking
 * the calling thread until the whole reply is read. The reply is read line by line into one string
 * for onSuccess. Any exception, from a malformed URL through the final read, reaches onFail as its
 * toString text.
 */
package com.pellemex.volley.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

public class HttpConnnectionSendPost {
    public static void sendPost(String url, String param,
                                HttpConnectionListener listener) {
        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            URLConnection conn = realUrl.openConnection();
            // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print(param);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // readLine strips line terminators, so a reply with the two lines "a" and "b"
                // arrives as "ab", and an empty body gives "".
                result += line;
            }

            // This call sits inside the try, so an exception thrown by onSuccess is also caught
            // and then reported through onFail.
            listener.onSuccess(result);

        } catch (Exception e) {
            listener.onFail(e.toString());
            e.printStackTrace();
        }
        // 使用finally块来关闭输出流、输入流
        finally {
            // Either stream may still be null when the failure came before it was opened; an
            // IOException while closing is only printed.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }
    }

    public interface HttpConnectionListener {
        void onSuccess(String result);

        void onFail(String result);
    }

}
