package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK: why a recognition failed. */
public class SpeechError extends Exception {

    public SpeechError(String description) {
        super(description);
    }
}
