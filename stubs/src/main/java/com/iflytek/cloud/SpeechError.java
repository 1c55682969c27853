// Stand-in for the maker's speech service (com.iflytek.cloud): why a run gave no text.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return getMessage() + " (" + errorCode + ")";
    }
}
