/*
 * Raw Callback that also declares a handler for a list of strings.
 */
package com.elnolin.TestTool.util.net.callback;

import java.util.ArrayList;

public interface StringListCallback extends Callback {

    public void onStringList(ArrayList<String> data);

}
