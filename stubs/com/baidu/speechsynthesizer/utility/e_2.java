// Stand-in for the Baidu speech SDK's constants: a version string, d server error offset.
package com.baidu.speechsynthesizer.utility;

public class e_2 {
    public static final String a = "1.0";
    public static final int d = 4000;
}
