// Stand-in for the Baidu speech SDK's device id (cuid) helper.
package com.baidu.speechsynthesizer.utility;

import android.content.Context;

public class c_2 {
    public static String a(Context context) {
        return "cuid-" + context.getPackageName();
    }
}
