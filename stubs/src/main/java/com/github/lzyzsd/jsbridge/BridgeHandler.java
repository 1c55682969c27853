// Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge, not served): a Java handler that
// a page calls by name, with the page's data and a callback for the answer.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
