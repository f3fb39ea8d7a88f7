// Stand-in for the Umeng share SDK (not served by Maven Central): the platforms the app signs in or shares with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
