// Stand-in for the yzq zxing scanner's settings object, under the (obfuscated) name and members the
// app calls; the scanner stand-in shows no camera, so it has no use for the settings.
package com.yzq.zxinglibrary.a;

import java.io.Serializable;

public class a_2 implements Serializable {

    public void a(boolean on) {
    }

    public void b(boolean on) {
    }

    public void c(boolean on) {
    }

    public void d(boolean on) {
    }

    public void e(boolean on) {
    }

    public void f(boolean on) {
    }

    public void a(int color) {
    }

    public void b(int color) {
    }
}
