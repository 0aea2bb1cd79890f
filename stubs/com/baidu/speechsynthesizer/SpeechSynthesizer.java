// Stand-in for the Baidu speech SDK's SpeechSynthesizer: online through the project's dispatcher when the service answers, else a silent timed "speech".
package com.baidu.speechsynthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speechsynthesizer.a.a_2;
import com.baidu.speechsynthesizer.data.b_2;
import com.baidu.speechsynthesizer.publicutility.SpeechError;

/**
 * Speaks no audio: on the offline path onSpeechStart comes at once and onSpeechFinish comes after
 * 150 ms per character, and each callback fires only if cancel has not run since its speak.
 */
public class SpeechSynthesizer {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final a_2 p = new a_2();
    private final b_2 engine = new b_2(() -> {
        if (this.on == this.g) {
            this.l.onSpeechStart(this);
            this.l.onSpeechFinish(this);
        }
    });
    private Context c;
    private int t;
    private SpeechSynthesizerListener l;
    private com.baidu.speechsynthesizer.b.a_2 disp;
    private volatile int g;
    private volatile int on = -1;

    public static SpeechSynthesizer newInstance(int type, Context context, String name, SpeechSynthesizerListener listener) {
        SpeechSynthesizer s = new SpeechSynthesizer();
        s.t = type;
        s.c = context;
        s.l = listener;
        return s;
    }

    public void setApiKey(String apiKey, String secretKey) {
    }

    public void setAppId(String appId) {
    }

    public int setParam(String key, String value) {
        return p.a(t, key, value);
    }

    /** Without Wi-Fi the probe would say false anyway, so the offline path starts at once. */
    public void speak(String text) {
        int n = g;
        if (!com.baidu.speechsynthesizer.utility.b.a_2.b(c)) {
            offline(n, text);
            return;
        }
        new Thread(() -> {
            if (new com.baidu.speechsynthesizer.b.b_2(c).a(p)) {
                online(n, text);
            } else {
                offline(n, text);
            }
        }).start();
    }

    private synchronized void online(int n, String text) {
        if (n != g) {
            return;
        }
        on = n;
        if (disp == null) {
            disp = new com.baidu.speechsynthesizer.b.a_2(c, p, engine, (e, code) ->
                    h.post(() -> {
                        if (n == g) {
                            l.onError(this, new SpeechError(code));
                        }
                    }));
        } else {
            disp.a();
        }
        disp.a(text);
        disp.b();
    }

    private void offline(int n, String text) {
        System.out.println("SpeechSynthesizer: speaking " + text);
        h.post(() -> {
            if (n == g) {
                l.onSpeechStart(this);
            }
        });
        h.postDelayed(() -> {
            if (n == g) {
                l.onSpeechFinish(this);
            }
        }, 150L * text.length());
    }

    /**
     * Cancels the speech instead of pausing it, unlike the Baidu SDK, whose pause can be resumed.
     */
    public void pause() {
        cancel();
    }

    /** Drops the callbacks of earlier speaks and resets the online dispatcher. */
    public synchronized void cancel() {
        g++;
        if (disp != null) {
            disp.a();
        }
    }
}
