package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
