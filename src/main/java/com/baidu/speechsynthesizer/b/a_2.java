/*
 * Sends synthesis text to a remote service as numbered requests, dispatched from a dedicated
 * HandlerThread. Call a(String) to set the text, then b(): the thread's looper callback creates
 * handler d, passes it to f and posts message 1. Message 1 asks f for the next index, builds a
 * form entity and starts a c_2 worker for it. Workers report back on d with message 2 for a
 * response or message 3 for a failure, and h tracks which indices are still in flight. a() resets
 * the text and the in-flight set and calls a() on every started worker before clearing the list.
 */
package com.baidu.speechsynthesizer.b;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.speechsynthesizer.data.b_2;
import com.baidu.speechsynthesizer.data.d_2;
import com.baidu.speechsynthesizer.data.e_2;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class a_2 {
    Context a;
    String c;
    private a_3 e;
    /**
     * Indices whose requests have started and not yet been answered; this set is passed to f when
     * it chooses the next index.
     */
    Set h;
    /**
     * Every c_2 worker started since the last reset.
     */
    ArrayList i;
    b_2 f;
    /**
     * Handler on the dispatcher thread; it stays null until onLooperPrepared runs.
     */
    Handler d;
    e_2 g;
    com.baidu.speechsynthesizer.a.a_2 b;

    class a_3 extends HandlerThread {
        public a_3(String name) {
            super(name);
        }

        protected void onLooperPrepared() {
            super.onLooperPrepared();
            a_2.this.d = new Handler(getLooper()) {
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            c_2 worker;
                            // A null entity means building the request failed, and nothing is sent
                            // for this message.
                            Integer idx = a_2.this.f.a(a_2.this.h);
                            HttpEntity entity = a_2.this.a(idx.intValue(), a_2.this.f.b());
                            if (entity != null) {
                                worker = new c_2(a_2.this.a, idx, entity, a_2.this.d, a_2.this.b.a);
                                // The connectivity check runs before the worker starts; when it
                                // fails, 3004 is reported to g and idx is not marked in flight.
                                if (com.baidu.speechsynthesizer.utility.b.a_2.b(a_2.this.a)) {
                                    worker.start();
                                    a_2.this.i.add(worker);
                                    a_2.this.h.add(idx);
                                    return;
                                }
                                a_2.this.g.a(a_2.this.f, 3004);
                                return;
                            }
                            return;
                        case 2:
                            d_2 res = (d_2) msg.obj;
                            // A non-zero service error is reported offset by e_2.d, and the index
                            // stays in h.
                            if (res.e != 0) {
                                a_2.this.g.a(a_2.this.f, res.e + com.baidu.speechsynthesizer.utility.e_2.d);
                                SpeechLogger.logI("get response, err_no: " + res.e + ", error_msg: " + res.f);
                                return;
                            }
                            // The index may arrive negated, so its absolute value is removed. A
                            // negative index also sets res.c to the full text length before f gets
                            // the response.
                            a_2.this.h.remove(Integer.valueOf(Math.abs(res.a)));
                            if (res.a < 0) {
                                res.c = a_2.this.c.length();
                            }
                            a_2.this.f.a(res);
                            SpeechLogger.logI("get response, sn: " + res.d + ", idx: " + res.a + ", err_no: " + res.e);
                            return;
                        case 3:
                            // msg.obj must be an Integer equal to the index added to h; arg1
                            // carries the code reported to g.
                            a_2.this.h.remove(msg.obj);
                            a_2.this.g.a(a_2.this.f, msg.arg1);
                            return;
                        default:
                            return;
                    }
                }
            };
            // f receives d before the first request is posted, so it can post further messages to
            // this thread.
            a_2.this.f.a(a_2.this.d);
            a_2.this.d.sendEmptyMessage(1);
        }
    }

    public a_2(Context context, com.baidu.speechsynthesizer.a.a_2 params, b_2 engine, e_2 errorListener) {
        this.a = context;
        this.b = params;
        this.f = engine;
        this.g = errorListener;
        a();
    }

    /**
     * Adds a tok parameter from the token helper only when the settings lack pdt, then copies
     * every setting as a parameter.
     */
    private List a(Map extra) {
        List params = new ArrayList();
        if (!extra.containsKey("pdt")) {
            params.add(new BasicNameValuePair("tok", com.baidu.speechsynthesizer.utility.b.b_2.a(this.a).a()));
        }
        for (String key : (Set<String>) extra.keySet()) {
            params.add(new BasicNameValuePair(key, (String) extra.get(key)));
        }
        return params;
    }

    /**
     * Picks the charset from the cod setting: "0" gives gb18030, "1" gives big5, and anything
     * else, including the default "2", gives utf-8. Only index 1 carries the text, the client
     * fields and the settings; later indices send just sn and idx. Returns null if the text or the
     * form cannot be encoded, and reports 2013 to g only in the first case.
     */
    final HttpEntity a(int idx, String sn) {
        String charset;
        String codeStr = (String) this.b.b().get("cod");
        if (codeStr.equals("0")) {
            charset = "gb18030";
        } else if (codeStr.equals("1")) {
            charset = "big5";
        } else {
            charset = "utf-8";
        }
        List params = new ArrayList();
        params.add(new BasicNameValuePair("sn", sn));
        params.add(new BasicNameValuePair("idx", String.valueOf(idx)));
        if (idx == 1) {
            try {
                params.add(new BasicNameValuePair("tex", URLEncoder.encode(this.c, charset)));
            } catch (UnsupportedEncodingException e) {
                this.g.a(this.f, 2013);
                e.printStackTrace();
                return null;
            }
            params.add(new BasicNameValuePair("ctp", "10"));
            params.add(new BasicNameValuePair("cuid", com.baidu.speechsynthesizer.utility.c_2.a(this.a)));
            params.add(new BasicNameValuePair("ver", com.baidu.speechsynthesizer.utility.e_2.a));
            params.addAll(a(this.b.b()));
        }
        // At log level 3 or below all parameters are logged, with the tok value masked as ***.
        if (SpeechLogger.getLogLevel() <= 3) {
            StringBuffer sb = new StringBuffer();
            for (NameValuePair nvp : (List<NameValuePair>) params) {
                sb.append(nvp.getName());
                sb.append("=");
                sb.append("tok".equals(nvp.getName()) ? "***" : nvp.getValue());
                sb.append(",");
            }
            SpeechLogger.logI("request params: " + sb);
        }
        HttpEntity entity = null;
        try {
            return new UrlEncodedFormEntity(params, charset);
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return entity;
        }
    }

    /**
     * The constructor also calls this, which creates h and i; on later calls c() calls a() on each
     * worker before the list is cleared.
     */
    public void a() {
        this.c = "";
        if (this.h == null) {
            this.h = new TreeSet();
        } else {
            this.h.clear();
        }
        if (this.i == null) {
            this.i = new ArrayList();
            return;
        }
        c();
        this.i.clear();
    }

    public void a(String text) {
        this.c = text;
    }

    /**
     * The first call starts the thread, and the looper callback posts the first request. Later
     * calls post what 1 to d from the thread's looper, which runs only after d is set.
     */
    public void b() {
        if (this.e == null) {
            this.e = new a_3("RequestDispatcherThread");
            this.e.start();
            return;
        }
        new Handler(this.e.getLooper()).post(() -> this.d.sendEmptyMessage(1));
    }

    public void c() {
        Iterator iterator = this.i.iterator();
        while (iterator.hasNext()) {
            ((c_2) iterator.next()).a();
        }
    }
}
