package com.taobao.sophix.net;

import java.util.LinkedHashMap;
import java.util.Map;

/** A GET request; a download also names the folder and file to save into. */
public class Request {
    final String url;
    final String savePath;
    final String fileName;
    /**
     * Keeps insertion order; adding a name again replaces its value and keeps its place.
     */
    final Map<String, String> headers = new LinkedHashMap<String, String>();

    private Request(Builder builder) {
        url = builder.url;
        savePath = builder.savePath;
        fileName = builder.fileName;
    }

    /** Adds a header; a null value is left out. */
    public void addHeader(String name, String value) {
        // A null value leaves any earlier value for that name in place.
        if (value != null) {
            headers.put(name, value);
        }
    }

    public static class Builder {
        private String url;
        private String savePath;
        private String fileName;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder savePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * Nothing is checked here; a missing url fails only when the request runs.
         */
        public Request build() {
            return new Request(this);
        }
    }
}
