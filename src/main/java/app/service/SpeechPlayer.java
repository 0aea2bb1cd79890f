/*
 * Reads text aloud through one shared SpeechSynthesizer, splitting it into pieces of at most 500
 * characters. initialize must run before speak or stop, because both call the synthesizer
 * directly. speak cancels any current speech, resets text and position, and starts the first
 * piece. After that, the onSpeechFinish callback starts each further piece, and position, shared
 * by both, marks where the next piece begins. The other listener callbacks do nothing.
 */
package app.service;

import android.content.Context;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.baidu.speechsynthesizer.SpeechSynthesizerListener;
import com.baidu.speechsynthesizer.publicutility.SpeechError;

public final class SpeechPlayer implements SpeechSynthesizerListener {
  private static SpeechPlayer instance;
  private final int chunkSize = 500;
  /**
   * Index of the first character of text not yet handed to the synthesizer; once everything is
   * queued it equals text.length().
   */
  int position = 0;
  /**
   * Starts empty, so an onSpeechFinish before any speak call finds nothing left to read.
   */
  String text = "";
  private SpeechSynthesizer synthesizer;
  private Context context;

  private SpeechPlayer() {
  }

  public static SpeechPlayer getInstance() {
    if (instance == null) {
      instance = new SpeechPlayer();
    }
    return instance;
  }

  /**
   * Builds a synthesizer with the same settings as initialize, but without cancelling an earlier
   * one or storing the context.
   */
  private void initSynthesizer(Context context) {
    synthesizer = SpeechSynthesizer
        .newInstance(2, context.getApplicationContext(), "holder", this);
    synthesizer.setApiKey("YOUR_API_KEY",
        "YOUR_SECRET_KEY");
    synthesizer.setAppId("YOUR_APP_ID");
    // Both model files are expected in the lib folder under the app's data directory.
    String textFile = context.getApplicationContext().getApplicationInfo().dataDir
            + "/lib/libbd_etts_text.dat.so";
    String modelFile = context.getApplicationContext().getApplicationInfo().dataDir
            + "/lib/libbd_etts_speech_female.dat.so";
    synthesizer.setParam("tts_text_model_file", textFile);
    synthesizer.setParam("tts_speech_model_file", modelFile);
    synthesizer.setParam("vol", "8");
    synthesizer.setParam("spd", "3");
    synthesizer.setParam("pit", "4");
    synthesizer.setParam("aue", "1");
    synthesizer.setParam("rate", "4");
    synthesizer.setParam("lan", "ZH");
    synthesizer.setParam("num", "0");
    synthesizer.setParam("en", "0");
    synthesizer.setParam("puc", "0");
    synthesizer.setParam("bcg", "0");
    synthesizer.setParam("sty", "0");
    synthesizer.setParam("ter", "0");
  }

  // speaks the text in pieces of at most chunkSize characters
  private void speakNextChunk() {
    // With 1200 characters the pieces are 0–500, 500–1000, then the rest from 1000, which moves
    // position to the end. Empty text speaks an empty string.
    if (position + chunkSize >= text.length()) {
      synthesizer.speak(text.substring(position));
      position = text.length();
    } else {
      // Java reads position before the compound assignment, so with position 500 this speaks
      // characters 500 to 1000 and leaves position at 1000.
      synthesizer
          .speak(text.substring(position, position += chunkSize));
    }
  }

  private void pauseSpeech() {
    synthesizer.pause();
  }

  /**
   * May be called again; each call stores c and builds a fresh synthesizer with the same settings.
   */
  public final void initialize(Context c) {
    context = c;
    // The synthesizer being replaced is cancelled, so a stop reaches what is speaking.
    if (synthesizer != null) {
      synthesizer.cancel();
    }
    // The new synthesizer reports its events to this instance, which is how onSpeechFinish keeps
    // the reading going.
    synthesizer = SpeechSynthesizer
        .newInstance(2, c.getApplicationContext(), "holder", this);
    synthesizer.setApiKey("YOUR_API_KEY",
        "YOUR_SECRET_KEY");
    synthesizer.setAppId("YOUR_APP_ID");
    String textFile = c.getApplicationContext().getApplicationInfo().dataDir
            + "/lib/libbd_etts_text.dat.so";
    String modelFile = c.getApplicationContext().getApplicationInfo().dataDir
            + "/lib/libbd_etts_speech_female.dat.so";
    synthesizer.setParam("tts_text_model_file", textFile);
    synthesizer.setParam("tts_speech_model_file", modelFile);
    synthesizer.setParam("vol", "8");
    synthesizer.setParam("spd", "3");
    synthesizer.setParam("pit", "4");
    synthesizer.setParam("aue", "1");
    synthesizer.setParam("rate", "4");
    synthesizer.setParam("lan", "ZH");
    synthesizer.setParam("num", "0");
    synthesizer.setParam("en", "0");
    synthesizer.setParam("puc", "0");
    synthesizer.setParam("bcg", "0");
    synthesizer.setParam("sty", "0");
    synthesizer.setParam("ter", "0");
  }

  public final void speak(String newText) {
    // Cancelling first stops the old text before text and position are replaced.
    synthesizer.cancel();
    position = 0;
    text = newText;
    speakNextChunk();
  }

  public final void stop() {
    // Only cancels; text and position keep their values.
    synthesizer.cancel();
  }

  @Override
  public final void onSpeechStart(SpeechSynthesizer synthesizer) {
  }

  @Override
  public final void onSpeechPause(SpeechSynthesizer synthesizer) {
  }

  @Override
  public final void onSpeechResume(SpeechSynthesizer synthesizer) {
  }

  @Override
  public final void onSpeechFinish(SpeechSynthesizer synthesizer) {
    // Each finished chunk starts the next, which drives the whole sequence to the end of the text.
    if (position < text.length()) {
      speakNextChunk();
    }
  }

  @Override
  public final void onSynthesizeFinish(
      SpeechSynthesizer synthesizer) {
  }

  @Override
  public final void onError(SpeechSynthesizer synthesizer, SpeechError error) {
  }

  @Override
  public final void onBufferProgressChanged(
      SpeechSynthesizer synthesizer, int progress) {
  }

  @Override
  public final void
      onNewDataArrive(SpeechSynthesizer synthesizer, byte[] data,
          boolean isLast) {
  }

  @Override
  public final void
      onSpeechProgressChanged(SpeechSynthesizer synthesizer, int progress) {
  }

  @Override
  public final void onStartWorking(SpeechSynthesizer synthesizer) {
  }

  @Override
  public final void onCancel(SpeechSynthesizer synthesizer) {
  }
}
