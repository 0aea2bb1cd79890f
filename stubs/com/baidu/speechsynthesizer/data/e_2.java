// Stand-in for the Baidu speech SDK's engine error listener.
package com.baidu.speechsynthesizer.data;

public interface e_2 {
    void a(b_2 engine, int code);
}
