// Stand-in for the Baidu speech SDK's SpeechError: an error code.
package com.baidu.speechsynthesizer.publicutility;

public class SpeechError {
    public final int errorCode;

    public SpeechError(int code) {
        errorCode = code;
    }
}
