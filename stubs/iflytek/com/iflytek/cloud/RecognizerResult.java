package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK: one piece of a recognition result, as JSON
 * {"ws":[{"cw":[{"w":"word"}]}...]}.
 */
public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
