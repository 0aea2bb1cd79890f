// Stand-in for the Baidu speech SDK's network helper: b Wi-Fi connected, a new serial number.
package com.baidu.speechsynthesizer.utility.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public class a_2 {
    public static boolean b(Context context) {
        NetworkInfo n = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return n != null && n.isConnected() && n.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String a() {
        return UUID.randomUUID().toString();
    }
}
