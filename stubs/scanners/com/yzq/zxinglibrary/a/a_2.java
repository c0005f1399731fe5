// Stand-in for the yzq zxing scanner's settings object, under the (obfuscated) name and members the
// app calls; the scanner stand-in shows no camera, so the settings are only kept.
package com.yzq.zxinglibrary.a;

import java.io.Serializable;

public class a_2 implements Serializable {
    private final boolean[] flags = new boolean[6];
    private final int[] colors = new int[2];

    public void a(boolean on) {
        flags[0] = on;
    }

    public void b(boolean on) {
        flags[1] = on;
    }

    public void c(boolean on) {
        flags[2] = on;
    }

    public void d(boolean on) {
        flags[3] = on;
    }

    public void e(boolean on) {
        flags[4] = on;
    }

    public void f(boolean on) {
        flags[5] = on;
    }

    public void a(int color) {
        colors[0] = color;
    }

    public void b(int color) {
        colors[1] = color;
    }
}
