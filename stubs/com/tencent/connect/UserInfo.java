/*
 * Stand-in for the Tencent QQ SDK's UserInfo (the SDK is a sign-in service and not served here):
 * with no QQ account service behind it, getUserInfo reports an error to the listener.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "no QQ service in the stand-in", ""));
    }
}
