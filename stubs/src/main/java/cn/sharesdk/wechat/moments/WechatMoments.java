// Stand-in for ShareSDK (cn.sharesdk), a sharing service that is not rebuilt: the name of a platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
