/*
 * Holds text-to-speech settings as string key-value pairs and checks each update against two key
 * whitelists and a length or range rule. It hands out copies filtered to one whitelist or the
 * other, and starts with defaults for lan, aue, cod and tts_thread_priority.
 */
package com.baidu.speechsynthesizer.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class a_2 {
    /**
     * Keys accepted under type 0 and returned by b(); these static sets are refilled by every
     * constructor, which adds nothing new after the first.
     */
    private static Set c = new HashSet();
    private static Set d = new HashSet();
    private static String f = "";
    /**
     * Keys accepted under type 1 and returned by a(); the three numeric keys in d belong to both
     * sets.
     */
    private static Set e = new HashSet();
    public Bundle a;
    private HashMap b = new HashMap();

    public a_2() {
        d.add("spd");
        d.add("pit");
        d.add("vol");
        c.add("pdt");
        c.add("cod");
        c.add("aue");
        c.add("rate");
        c.add("lan");
        c.add("per");
        c.add("num");
        c.add("en");
        c.add("sty");
        c.add("bcg");
        c.add("ter");
        c.add("puc");
        c.addAll(d);
        e.add("tts_thread_priority");
        e.add("tts_vocoder_optimization");
        e.add("sample_rate");
        e.add("custom_synth");
        e.add("open_xml");
        e.addAll(d);
        this.b.put("lan", "ZH");
        this.b.put("aue", "1");
        this.b.put("cod", "2");
        this.b.put("tts_thread_priority", "5");
    }

    public static void a(String str) {
        f = str;
    }

    /**
     * Type 0 checks c and type 1 checks e; type 2 accepts a key found in either, and any other
     * type rejects every key.
     */
    private boolean a(int type, String key) {
        boolean result = false;
        switch (type) {
            case 0:
                result = c.contains(key);
                break;
            case 1:
                result = e.contains(key);
                break;
            case 2:
                if (c.contains(key) || e.contains(key)) {
                    result = true;
                } else {
                    result = false;
                }
                break;
        }
        return result;
    }

    private boolean b(int type, String key, String value) {
        boolean valid = true;
        // For these three keys an integer value must have one or two characters, so "50" passes
        // and "100" fails; a non-integer such as "7.5" passes when it lies between 0 and 100.
        if (key.equals("vol") || key.equals("spd") || key.equals("pit")) {
            try {
                Integer.parseInt(value);
                if (value.length() <= 0 || value.length() > 2) {
                    return false;
                }
                return true;
            } catch (Exception ex) {
                float parseFloat = Float.parseFloat(value);
                if (!(parseFloat >= 0.0f) || !(parseFloat <= 100.0f)) {
                    valid = false;
                }
                return valid;
            }
        } else if (value.length() <= 0 || value.length() > 2) {
            return false;
        } else {
            return true;
        }
    }

    public static String c() {
        return f;
    }

    /**
     * Returns 2011 for a key not allowed under type, 2012 for a rejected value, and 0 after
     * storing the value, replacing any earlier one.
     */
    public int a(int type, String id, String value) {
        if (!a(type, id)) {
            return 2011;
        }
        if (!b(type, id, value)) {
            return 2012;
        }
        this.b.put(id, value);
        return 0;
    }

    /**
     * Copies the settings and keeps only keys from e, leaving the stored map unchanged.
     */
    public Map a() {
        Map hashMap = (Map) this.b.clone();
        hashMap.keySet().retainAll(e);
        return hashMap;
    }

    public Map b() {
        Map hashMap = (Map) this.b.clone();
        hashMap.keySet().retainAll(c);
        return hashMap;
    }
}
