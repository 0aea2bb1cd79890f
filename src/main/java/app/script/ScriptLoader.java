/*
 * Reads guide scripts from the app's asset folder and parses them into rows of NodeConfig for
 * NodeScript. The loading methods are static; getInstance lazily creates a single instance.
 */
package app.script;

import com.hrpwy.HRPWYActivity;

import java.io.InputStream;
import java.util.ArrayList;

public final class ScriptLoader {

	public static ScriptLoader getInstance() {
		if (instance == null) {
			instance = new ScriptLoader();
		}
		return instance;
	}

	// Each line is a row of node configs separated by ';', fields separated by ','.
	public static ArrayList loadRows(String scriptName) {
		// If anything throws, the rows parsed up to that point are returned, and these may be
		// empty.
		ArrayList rows = new ArrayList();
		try {
			// openAsset strips "@/" from this path, leaving "a/<name>.txt".
			InputStream is = openAsset("@/a/" + scriptName + ".txt");
			// The whole file is read in a single call into a buffer sized by available().
			byte[] data = new byte[is.available()];
			is.read(data);
			is.close();
			// The text is decoded as GBK.
			String content = new String(data, "GBK");
			String[] lines = content.split("\n");
			for (int i = 0; i < lines.length; i++) {
				String line = lines[i];
				// Removing "\r" lets CRLF files parse. A line "0,12;2,x" yields type 0 with params
				// ["12"] and type 2 with params ["x"].
				String[] defs = line.replace("\r", "").trim().split(";");
				ArrayList configs = new ArrayList();
				for (int j = 0; j < defs.length; j++) {
					String curDef = defs[j];
					NodeConfig config = parseConfig(curDef);
					configs.add(config);
				}
				rows.add(configs);
			}
			return rows;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rows;
	}

	private static InputStream openAsset(String url) {
		InputStream is = null;
		// A path containing "@" loses two leading characters, and any other path loses one, so
		// both "@/a/x.txt" and "/a/x.txt" open "a/x.txt". If the open fails, null is returned.
		if (url.contains("@")) {
			url = url.substring(2);
			try {
				is = HRPWYActivity.instance.getResources().getAssets().open(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			url = url.substring(1);
			try {
				is = HRPWYActivity.instance.getResources().getAssets().open(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return is;
	}

	private static NodeConfig parseConfig(String conf) {
		String[] s = conf.split(",");
		// The first field is the type, and the rest become params, so "4,a,b" gives type 4 with
		// params [a, b].
		int type = GameState.toInt(s[0]);
		String[] params = new String[s.length - 1];
		System.arraycopy(s, 1, params, 0, s.length - 1);
		return new NodeConfig(type, params);
	}

	private static ScriptLoader instance;
}
