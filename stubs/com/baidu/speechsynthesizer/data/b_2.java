// Stand-in for the Baidu speech SDK's synthesis engine: one request part per text; the last response runs the done callback on the main looper.
package com.baidu.speechsynthesizer.data;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class b_2 {
    private final Runnable a;

    public b_2(Runnable done) {
        a = done;
    }

    /** Next idx: the smallest one not in flight. */
    public Integer a(Set inFlight) {
        int i = 1;
        while (inFlight.contains(i)) {
            i++;
        }
        return i;
    }

    public String b() {
        return com.baidu.speechsynthesizer.utility.b.a_2.a();
    }

    public void a(d_2 res) {
        if (res.a < 0) {
            new Handler(Looper.getMainLooper()).post(a);
        }
    }

    public void a(Handler h) {
    }
}
