/*
 * Checks whether the speech service answers by sending one blocking request with fixed text and
 * waiting for the worker's result. a(a_2) builds the same kind of first-index form as the
 * dispatcher, starts a c_2 worker with this object as its callback, and waits on this object's
 * monitor. The callback a(int) records success and notifies. The outcome lives in a static flag,
 * so all instances share it.
 */
package com.baidu.speechsynthesizer.b;

import android.content.Context;

import com.baidu.speechsynthesizer.publicutility.SpeechLogger;
import com.baidu.speechsynthesizer.utility.e_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class b_2 implements c_2.a_2 {
    private static boolean b = false;
    private Context a;

    public b_2(Context context) {
        this.a = context;
    }

    /**
     * Copies every setting as a parameter and then always appends pdt=1, so no tok parameter is
     * added on this path.
     */
    private List a(Map extra) {
        List params = new ArrayList();
        for (String key : (Set<String>) extra.keySet()) {
            params.add(new BasicNameValuePair(key, (String) extra.get(key)));
        }
        params.add(new BasicNameValuePair("pdt", "1"));
        return params;
    }

    @Override
    public void a(int arg) {
        if (arg == 0) {
            b = true;
        }
        synchronized (this) {
            notify();
        }
    }

    /**
     * Clears the flag first, so a call made without a connection returns false without sending
     * anything. The charset rule matches the dispatcher: cod "0" gives gb18030, "1" gives big5,
     * and anything else gives utf-8. If the text or the form cannot be encoded, the request still
     * goes out, with the text missing or with a null entity.
     */
    public boolean a(com.baidu.speechsynthesizer.a.a_2 synthParams) {
        String charset;
        SpeechLogger.logD("checking service availability...");
        b = false;
        if (!com.baidu.speechsynthesizer.utility.b.a_2.b(this.a)) {
            SpeechLogger.logD("no Wi-Fi connected, return false");
        } else {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("sn", com.baidu.speechsynthesizer.utility.b.a_2.a()));
            params.add(new BasicNameValuePair("idx", String.valueOf(1)));
            String codeStr = (String) synthParams.b().get("cod");
            if (codeStr.equals("0")) {
                charset = "gb18030";
            } else if (codeStr.equals("1")) {
                charset = "big5";
            } else {
                charset = "utf-8";
            }
            try {
                params.add(new BasicNameValuePair("tex", URLEncoder.encode("百度语音合成", charset)));
            } catch (UnsupportedEncodingException e) {
                SpeechLogger.logE("百度语音合成 UnsupportedEncodingException");
            }
            params.add(new BasicNameValuePair("ctp", "10"));
            params.add(new BasicNameValuePair("cuid", com.baidu.speechsynthesizer.utility.c_2.a(this.a)));
            params.add(new BasicNameValuePair("ver", e_2.a));
            params.addAll(a(synthParams.b()));
            if (SpeechLogger.getLogLevel() <= 3) {
                StringBuffer sb = new StringBuffer();
                for (NameValuePair nvp : (List<NameValuePair>) params) {
                    sb.append(nvp.getName());
                    sb.append("=");
                    sb.append(nvp.getValue());
                    sb.append(",");
                }
                SpeechLogger.logI("request params: " + sb);
            }
            UrlEncodedFormEntity entity = null;
            try {
                entity = new UrlEncodedFormEntity(params, charset);
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
            // No handler is given here, so the result comes back only through the callback
            // registered on the next line.
            c_2 worker = new c_2(this.a, Integer.valueOf(1), entity, null, synthParams.a);
            worker.a(this);
            try {
                // The worker starts under the lock, so its call back can't come before the wait.
                synchronized (this) {
                    worker.start();
                    wait();
                }
            } catch (InterruptedException e3) {
                // On interrupt, the thread's interrupt flag is restored and whatever b holds at
                // that moment is returned.
                e3.printStackTrace();
                Thread.currentThread().interrupt();
            }
            SpeechLogger.logD("checked service availability: " + b);
        }
        return b;
    }
}
