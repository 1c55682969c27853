// Stand-in for ShareSDK (cn.sharesdk), a sharing service that is not rebuilt: there is no service to
// set up (see OnekeyShare).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context, String appKey) {
    }
}
