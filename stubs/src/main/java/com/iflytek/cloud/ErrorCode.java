// Stand-in for the maker's speech service (com.iflytek.cloud): result codes of the recognizer.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** The recognizer was made before SpeechUtility.createUtility. */
    public static final int ERROR_NOT_INIT = 1;
    /** startListening while a run is going on. */
    public static final int ERROR_BUSY = 2;
    /** The run heard no speech. */
    public static final int ERROR_NO_SPEECH = 3;
}
