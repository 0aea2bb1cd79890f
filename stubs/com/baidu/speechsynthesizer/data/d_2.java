// Stand-in for the Baidu speech SDK's response part: a idx (negative for the last), c text length, d sn, e err_no, f err_msg.
package com.baidu.speechsynthesizer.data;

public class d_2 {
    public int a;
    public int c;
    public String d;
    public int e;
    public String f;
}
