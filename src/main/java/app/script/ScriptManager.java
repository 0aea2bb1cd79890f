/*
 * Holds at most one running NodeScript and passes it touches, drawing and updates, dropping it
 * once the script reports finished. startScriptOnce starts a script only when a matching ".txt"
 * file was listed in asset folder "a" at construction and the SharedPreferences flag under the
 * given key is still true. The flag is set to false before the script is built, so each guide runs
 * at most once for the stored preferences.
 */
package app.script;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import app.core.TouchEvent;
import app.graphics.Graphics;
import app.menu.Painter;
import com.hrpwy.HRPWYActivity;

import java.io.IOException;

public final class ScriptManager {

    private NodeScript currentScript;
    private static ScriptManager instance;
    private String[] assetNames;

    private ScriptManager() {
        try {
            // The asset list is read once, when the singleton is created, and all name checks use
            // it.
            assetNames = HRPWYActivity.instance.getAssets().list("a");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ScriptManager getInstance() {
        if (instance == null) {
            instance = new ScriptManager();
        }
        return instance;
    }

    private void setView(Painter p) {
        if (currentScript != null) {
            currentScript.view = p;
        }
    }

    private boolean hasScriptAsset(String name) {
        boolean assetExists = false;
        for (int i = 0; i < assetNames.length; i++) {
            if (assetNames[i].equals(name + ".txt")) {
                assetExists = true;
                break;
            }
        }
        return assetExists;
    }

    private NodeScript getScript() {
        return currentScript;
    }

    private boolean hasScript() {
        return currentScript != null;
    }

    private void clearIfDone() {
        if ((currentScript != null) && (currentScript.isFinished())) {
            currentScript = null;
        }
    }

    private void clearScript() {
        currentScript = null;
    }

    public int dispatchTouch(TouchEvent event) {
        int result = 1;
        // Only ACTION_UP events reach the script.
        if ((event.getAction() == MotionEvent.ACTION_UP) && (currentScript != null)) {
            // Events other than ACTION_UP, and touches with no script running, return 1. A result
            // of 3 clears the script and still returns 1, while 0 and 2 are passed on unchanged.
            int scriptResult = currentScript.dispatchTouch(event);
            if (scriptResult == 3) {
                currentScript = null;
            } else {
                result = scriptResult;
            }
        }
        return result;
    }

    public void draw(Graphics g) {
        if (currentScript != null) {
            currentScript.draw(g);
        }
    }

    // Starts the script only if its asset exists and it has not been shown before.
    public boolean startScriptOnce(String scriptName, String key) {
        boolean scriptStarted = false;
        SharedPreferences share = HRPWYActivity.share;
        boolean hasScriptAsset = false;
        for (int i = 0; i < assetNames.length; i++) {
            if (assetNames[i].equals(scriptName + ".txt")) {
                hasScriptAsset = true;
                break;
            }
        }

        // A missing key reads as true, so the first call for a key starts the script, and commit
        // writes the false flag synchronously.
        if (hasScriptAsset && share.getBoolean(key, true)) {
            SharedPreferences.Editor editor = share.edit();
            editor.putBoolean(key, false);
            editor.commit();
            // A new script replaces any script that is already running.
            currentScript = new NodeScript(scriptName);
            scriptStarted = true;
        }
        return scriptStarted;
    }

    public FocusNode getFocusNode() {
        // Returns null when no script is running or when the active row has no FocusNode.
        if (currentScript != null) {
            return currentScript.findFocusNode();
        } else {
            return null;
        }
    }

    public void updateScript() {
        if (currentScript != null) {
            // Lets finished nodes drop out and rows advance without a touch, then clears the
            // script once all rows are done.
            currentScript.removeDoneNodes();
            if ((currentScript != null) && (currentScript.isFinished())) {
                currentScript = null;
            }
        }
    }

}
