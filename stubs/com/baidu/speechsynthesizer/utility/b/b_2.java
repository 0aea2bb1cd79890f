// Stand-in for the Baidu speech SDK's access-token holder.
package com.baidu.speechsynthesizer.utility.b;

import android.content.Context;

public class b_2 {
    public static b_2 a(Context context) {
        return new b_2();
    }

    public String a() {
        return "stub-token";
    }
}
