/*
 * Shares to WeChat through the OpenSDK and, for web links, to QQ through a plain send intent. Each
 * WeChat path first gets an IWXAPI from getApi, which shows a toast and returns null when WeChat
 * is missing. It then builds a WXMediaMessage and hands it to send, which picks the chat or
 * moments scene from the SHARE_MEDIA value. Image sharing downloads the picture on a pool thread
 * before sending. Mini-program sharing always goes to a chat.
 */
package com.pellemex.tools.shared;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStream;
import java.net.URL;

/** 分享到微信好友 / 朋友圈（微信 OpenSDK），网页链接也可分享到 QQ */
public class ShareUtils {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    /**
     * Creates a new API object on each call and registers the app id before returning it; callers
     * must stop on null.
     */
    private IWXAPI getApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, "您还没有安装微信");
            return null;
        }
        api.registerApp(WX_APP_ID);
        return api;
    }

    private void send(IWXAPI api, WXMediaMessage msg, SHARE_MEDIA media) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is taken from the current time in milliseconds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only WEIXIN_CIRCLE goes to moments; any other value goes to a chat.
        req.scene = media == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** 分享网页链接，QQ 则把链接交给 QQ */
    public void onClickShared(Context context, String title, String imgUrl, String content, String url, SHARE_MEDIA media) {
        // QQ is handled before any WeChat call, so sharing to QQ works without WeChat installed.
        if (media == SHARE_MEDIA.QQ) {
            // Sends title and url joined by a space as plain text, limited to the QQ package.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq").putExtra(Intent.EXTRA_TEXT, title + " " + url);
            // resolveActivity returns null when nothing in that package accepts the intent, which
            // keeps startActivity from throwing ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                ToastUtils.showToast(context, "您还没有安装QQ");
            } else {
                context.startActivity(intent);
            }
            return;
        }
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        // Sent as a link card: the url goes on the web-page object, and title and description go
        // on the message.
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = content;
        send(api, msg, media);
    }

    /** 分享网络图片（后台下载后发送） */
    public void onImgShared(Context context, String imgUrl, SHARE_MEDIA media) {
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        // The download is network I/O, so it runs on the pool, and send is then called from that
        // background thread.
        ThreadPoolUtil.runTaskInThread(() -> {
            try (InputStream in = new URL(imgUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                send(api, new WXMediaMessage(new WXImageObject(bitmap)), media);
            } catch (Exception e) {
                // A bad url or an I/O error lands here; the toast is posted to the main thread
                // because this catch runs on a pool thread.
                ThreadPoolUtil.runTaskInUIThread(() -> ToastUtils.showToast(context, "分享失败"));
            }
        });
    }

    /** 分享小程序，低版本微信打开 webpageUrl */
    public void onMiniProgramShared(Context context, String title, String imgUrl, String description,
                                    String webpageUrl, String path, SHARE_MEDIA media) {
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        // webpageUrl is the fallback link noted above, userName is the mini-program id constant,
        // and path is the page inside it.
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = webpageUrl;
        program.userName = MINI_PROGRAM_ID;
        program.path = path;
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = title;
        msg.description = description;
        // The scene is fixed to a chat whatever media is passed.
        send(api, msg, SHARE_MEDIA.WEIXIN);
    }

    /** 打开微信 */
    public static void intentToWeixin(Context context) {
        // getLaunchIntentForPackage returns null when WeChat is not installed or has no launcher
        // entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtils.showToast(context, "您还没有安装微信");
            return;
        }
        context.startActivity(intent);
    }
}
