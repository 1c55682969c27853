// Stand-in for the maker's speech service (com.iflytek.cloud): a piece of recognized text, as JSON
// {"ws":[{"w":"<words>"}, ...]} (the text is the words in order).
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
