/*
 * Stand-in for the Tencent QQ SDK's IUiListener (the SDK is a sign-in service and not served here).
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
