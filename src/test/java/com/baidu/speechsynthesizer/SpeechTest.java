/*
 * Runs the speech synthesizer against a local HTTP server and checks parameter codes, the request
 * bodies sent, and speech with no network or a failing server. serve() starts the server on a free
 * port and points the speech.url system property at it, and stopService() stops it and clears the
 * property after each test. wifi() makes Robolectric report a connected Wi-Fi network. speak()
 * pumps the main looper until the listener proxy has recorded onSpeechFinish.
 */
package com.baidu.speechsynthesizer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.baidu.speechsynthesizer.a.a_2;
import com.baidu.speechsynthesizer.b.b_2;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The project's a.a_2, b.b_2 and b.a_2 as the synthesizer stand-in joins them; the service is a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * This list gets the names of the listener methods that were called, from whatever thread
	 * calls them, and the copy-on-write list allows that.
	 */
	private final List<String> heard = new CopyOnWriteArrayList<String>();
	/** The request bodies the service got, decoded. */
	private final List<String> bodies = new CopyOnWriteArrayList<String>();
	/**
	 * The field is volatile so the server thread sees a status that a test sets after the server
	 * has started.
	 */
	private volatile int status = 200;
	private HttpServer server;

	@After
	public void stopService() {
		if (server != null) {
			server.stop(0);
		}
		System.clearProperty("speech.url");
	}

	private void serve() throws Exception {
		// Port 0 picks a free port, and a backlog of 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			// Decoding three times turns parameters that were encoded more than once into plain
			// text for the comparisons.
			bodies.add(URLDecoder.decode(URLDecoder.decode(new String(x.getRequestBody().readAllBytes(), UTF_8), UTF_8), UTF_8));
			// A length of -1 sends the status with no response body.
			x.sendResponseHeaders(status, -1);
			x.close();
		});
		server.start();
		System.setProperty("speech.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/text2audio");
	}

	private void wifi() {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	private SpeechSynthesizer synthesizer(int type) {
		// A dynamic proxy implements every listener method by recording its name, and the ternary
		// only makes the lambda return null whatever add returns.
		return SpeechSynthesizer.newInstance(type, context, "holder", (SpeechSynthesizerListener) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { SpeechSynthesizerListener.class }, (p, m, a) -> heard.add(m.getName()) ? null : null));
	}

	/** Speaks and runs the main looper until the finish is heard (5 s at most). */
	private void speak(SpeechSynthesizer s, String text) throws Exception {
		heard.clear();
		s.speak(text);
		// The loop runs at most 250 rounds of 20 ms, and each round also advances the main looper
		// by 10 s so posted callbacks run.
		for (int i = 0; i < 250 && !heard.contains("onSpeechFinish"); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		}
		assertTrue(heard.contains("onSpeechFinish"));
	}

	@Test
	public void setParamTakesWhatSpeechPlayerSetsAndTheTextRequestCarriesIt() throws Exception {
		serve();
		wifi();
		SpeechSynthesizer s = synthesizer(2);
		String[] set = { "vol", "8", "spd", "3", "pit", "4", "aue", "1", "rate", "4", "lan", "ZH", "num", "0", "en", "0", "puc", "0", "bcg", "0", "sty", "0", "ter", "0" };
		for (int i = 0; i < set.length; i += 2) {
			// Each accepted value returns 0, and the key is the failure message.
			assertEquals(set[i], 0, s.setParam(set[i], set[i + 1]));
		}
		// A rejected value returns 2012 and keeps the earlier 8, which the body check below relies
		// on.
		assertEquals(2012, s.setParam("vol", "100"));
		speak(s, "春晓");
		// The first body carries a fixed text, and the second carries the spoken text with every
		// parameter set above.
		assertEquals(2, bodies.size());
		assertTrue(bodies.get(0).contains("tex=百度语音合成"));
		for (int i = 0; i < set.length; i += 2) {
			// Wrapping in '&' matches whole key=value pairs, so vol=8 could not match vol=80.
			assertTrue(set[i], ("&" + bodies.get(1) + "&").contains("&" + set[i] + "=" + set[i + 1] + "&"));
		}
		assertTrue(bodies.get(1).contains("tex=春晓"));
	}

	@Test
	public void aSecondRequestRightAfterTheFirstIsSentToo() throws Exception {
		serve();
		wifi();
		com.baidu.speechsynthesizer.b.a_2 dispatcher = new com.baidu.speechsynthesizer.b.a_2(context, new a_2(),
				new com.baidu.speechsynthesizer.data.b_2(() -> {}), (e, code) -> {});
		dispatcher.a("春晓");
		dispatcher.b();
		// The second call made right after the first must reach the server too, so two bodies are
		// awaited.
		dispatcher.b();
		for (int i = 0; i < 250 && bodies.size() < 2; i++) {
			Thread.sleep(20);
		}
		assertEquals(2, bodies.size());
	}

	@Test
	public void aRejectedParameterGetsItsCode() {
		SpeechSynthesizer s = synthesizer(2);
		assertEquals(2011, s.setParam("tts_text_model_file", "/lib/libbd_etts_text.dat.so"));
		assertEquals(2012, s.setParam("spd", "100"));
		assertEquals(2012, s.setParam("lan", "ZHO"));
		assertEquals(2012, s.setParam("ter", ""));
		// The code depends on the type given to newInstance: lan=ZH is accepted for type 2 but
		// gives 2011 for type 1.
		assertEquals(2011, synthesizer(0).setParam("sample_rate", "1"));
		assertEquals(2011, synthesizer(1).setParam("lan", "ZH"));
	}

	@Test
	public void withoutWifiTheProbeSaysNoWithoutSendingAndTheSpeechIsOffline() throws Exception {
		serve();
		// With no Wi-Fi reported, the call gives false and the server receives nothing, yet the
		// speech still finishes.
		assertFalse(new b_2(context).a(new a_2()));
		speak(synthesizer(2), "春晓");
		assertEquals(0, bodies.size());
	}

	@Test
	public void whenTheServiceDoesNotAnswerTheTextIsNotSent() throws Exception {
		wifi();
		// The socket closes when the try ends, leaving a port with nothing listening.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("speech.url", "http://127.0.0.1:" + closed.getLocalPort() + "/text2audio");
		}
		assertFalse(new b_2(context).a(new a_2()));
		serve();
		// With status 500 only the first request arrives, and the spoken text is never sent.
		status = 500;
		speak(synthesizer(2), "春晓");
		assertEquals(1, bodies.size());
		assertTrue(bodies.get(0).contains("tex=百度语音合成"));
	}
}
