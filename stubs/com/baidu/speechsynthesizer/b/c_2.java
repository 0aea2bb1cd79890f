// Stand-in for the Baidu speech SDK's request worker: POSTs one entity to System property speech.url (default this machine) and reports the outcome.
package com.baidu.speechsynthesizer.b;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.speechsynthesizer.data.d_2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;

public class c_2 extends Thread {
    private final Integer b;
    private final HttpEntity c;
    private final Handler d;
    private a_2 e;
    private volatile boolean f;

    public interface a_2 {
        void a(int code);
    }

    public c_2(Context context, Integer idx, HttpEntity entity, Handler handler, Bundle extra) {
        b = idx;
        c = entity;
        d = handler;
    }

    public void a(a_2 callback) {
        e = callback;
    }

    public void a() {
        f = true;
    }

    /** 0 on HTTP 200, else 3002. The callback, when set, gets it; else the handler: what 2 (last part) or what 3. */
    public void run() {
        int code = 3002;
        try {
            HttpURLConnection u = (HttpURLConnection) new URL(System.getProperty("speech.url", "http://127.0.0.1:8089/text2audio")).openConnection();
            u.setConnectTimeout(2000);
            u.setReadTimeout(2000);
            u.setDoOutput(true);
            u.setRequestProperty("Content-Type", c.getContentType().getValue());
            try (OutputStream o = u.getOutputStream()) {
                c.writeTo(o);
            }
            if (u.getResponseCode() == 200) {
                code = 0;
            }
            u.disconnect();
        } catch (Exception ex) {
        }
        if (e != null) {
            e.a(code);
        } else if (!f) {
            if (code == 0) {
                d_2 r = new d_2();
                r.a = -b;
                d.obtainMessage(2, r).sendToTarget();
            } else {
                d.obtainMessage(3, code, 0, b).sendToTarget();
            }
        }
    }
}
