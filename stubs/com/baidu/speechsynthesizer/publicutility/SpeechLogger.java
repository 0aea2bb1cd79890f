// Stand-in for the Baidu speech SDK's SpeechLogger: writes to android.util.Log at level 4 (info).
package com.baidu.speechsynthesizer.publicutility;

import android.util.Log;

public class SpeechLogger {
    private static final String T = "SpeechSynthesizer";

    public static int getLogLevel() {
        return Log.INFO;
    }

    public static void logD(String s) {
        Log.d(T, s);
    }

    public static void logI(String s) {
        Log.i(T, s);
    }

    public static void logE(String s) {
        Log.e(T, s);
    }
}
