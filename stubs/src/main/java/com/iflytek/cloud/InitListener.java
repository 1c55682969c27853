// Stand-in for the maker's speech service (com.iflytek.cloud): told when a recognizer is ready.
package com.iflytek.cloud;

public interface InitListener {
    /** code is ErrorCode.SUCCESS, or the error. */
    void onInit(int code);
}
