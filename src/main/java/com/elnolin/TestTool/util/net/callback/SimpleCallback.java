/*
 * Raw form of Callback, with no type argument and no added methods.
 */
package com.elnolin.TestTool.util.net.callback;

public interface SimpleCallback extends Callback {

}
