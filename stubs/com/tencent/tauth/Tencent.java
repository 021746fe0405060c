/*
 * Stand-in for the Tencent QQ SDK's Tencent class. QQ sign-in is a sign-in service, so this is a
 * plain stand-in with no network: login() completes through the listener, on the main thread, as
 * an authorised account (ret 0, openid, access_token, expires_in). The openid is the system
 * property xycloud.qq.openid, or a fixed stand-in value.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String mAppId;
    private final Context mContext;
    private final String mAuthorities;
    private final QQToken mToken;

    private Tencent(String appId, Context context, String authorities) {
        mAppId = appId;
        mContext = context;
        mAuthorities = authorities;
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context, authorities);
    }

    public boolean isSessionValid() {
        return mToken.getOpenId() != null && mToken.getAccessToken() != null;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            String openId = System.getProperty("xycloud.qq.openid", "STANDIN-QQ-OPENID-0001");
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", "standin-" + openId);
            response.put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public String getOpenId() {
        return mToken.getOpenId();
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public void setAccessToken(String token, String expiresIn) {
        mToken.setAccessToken(token);
    }

    public void logout(Context context) {
        mToken.setOpenId(null);
        mToken.setAccessToken(null);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
