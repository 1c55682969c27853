// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), a sharing service that is not
// rebuilt: show() builds what is shared to the chosen platform, lets the customize callback change
// it, logs it (tag "ShareSDK") and reports the share done with a toast.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private ShareContentCustomizeCallback callback;

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    /** Share without an edit page (always so here). */
    public void setSilent(boolean silent) {
    }

    /** Show the platforms as a dialog (none is shown here). */
    public void setDialogMode() {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (platform == null) {
            return;
        }
        Platform target = new Platform(platform);
        if (callback != null) {
            callback.onShare(target, params);
        }
        Log.i("ShareSDK", "share to " + platform + ": " + params);
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }
}
