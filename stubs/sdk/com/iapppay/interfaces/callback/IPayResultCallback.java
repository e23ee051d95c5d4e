// Stand-in for the iapppay payment SDK's result callback (com.iapppay.interfaces.callback.IPayResultCallback).
package com.iapppay.interfaces.callback;

public interface IPayResultCallback {
    /** resultCode 0 is paid; any other code is not. */
    void onPayResult(int resultCode, String signValue, String resultInfo);
}
