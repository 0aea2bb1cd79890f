// Stand-in for the Baidu speech SDK's SpeechSynthesizerListener: the callbacks SpeechPlayer implements.
package com.baidu.speechsynthesizer;

import com.baidu.speechsynthesizer.publicutility.SpeechError;

public interface SpeechSynthesizerListener {
    void onStartWorking(SpeechSynthesizer s);

    void onSpeechStart(SpeechSynthesizer s);

    void onSpeechPause(SpeechSynthesizer s);

    void onSpeechResume(SpeechSynthesizer s);

    void onSpeechFinish(SpeechSynthesizer s);

    void onSynthesizeFinish(SpeechSynthesizer s);

    void onCancel(SpeechSynthesizer s);

    void onError(SpeechSynthesizer s, SpeechError error);

    void onBufferProgressChanged(SpeechSynthesizer s, int progress);

    void onSpeechProgressChanged(SpeechSynthesizer s, int progress);

    void onNewDataArrive(SpeechSynthesizer s, byte[] data, boolean isLast);
}
