// Shared by the stand-in pages: query parameters and the JS bridge of the app (WebViewJavascriptBridge).
function param(name) {
  var m = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);
  return m ? decodeURIComponent(m[1]) : '';
}
function onBridge(fn) {
  if (window.WebViewJavascriptBridge) { fn(window.WebViewJavascriptBridge); }
  else { document.addEventListener('WebViewJavascriptBridgeReady', function () { fn(window.WebViewJavascriptBridge); }); }
}
function call(name, data) {
  onBridge(function (b) { b.callHandler(name, JSON.stringify(data || {}), function () {}); });
}
