// Stand-in for the iapppay payment SDK's entry point (com.iapppay: IAppPay.startPay).
package com.iapppay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.iapppay.interfaces.callback.IPayResultCallback;

/** Takes no money: every payment answers unpaid. */
public class IAppPay {
    public static final int PAY_UNPAID = 4;

    /** The order data of the last startPay, or null. */
    public static String lastOrder;

    private static int code = PAY_UNPAID;
    private static String sign = "";
    private static String info = "未支付";

    /** Answers the callback on the main thread, as after the payment screen closed. */
    public static void startPay(Activity activity, String order, final IPayResultCallback callback) {
        lastOrder = order;
        final int c = code;
        final String s = sign;
        final String i = info;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(c, s, i);
            }
        });
    }
}
