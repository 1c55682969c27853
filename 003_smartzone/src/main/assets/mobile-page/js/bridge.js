/* Calls the page's native component through the web view's bridge (BrowserCore.exec); the answer
   comes back to the function named callback, as one JSON string. */
function call(component, action, callback, args) {
    BrowserCore.exec(component, action, callback || "", JSON.stringify(args || []));
}
function parse(data) {
    try { return typeof data === "string" ? JSON.parse(data) : data; } catch (e) { return null; }
}
function esc(text) {
    return String(text == null ? "" : text).replace(/[&<>"']/g, function (c) {
        return "&#" + c.charCodeAt(0) + ";";
    });
}
/* Fills the element with one cell per app: its picture and name; a tap calls appClick(appId). */
function showApps(id, component, data, img) {
    var apps = parse(data) || [], html = "";
    for (var i = 0; i < apps.length; i++) {
        html += '<a class="app" onclick="call(\'' + component + '\',\'appClick\',\'\',[\'' + esc(apps[i].appId) + '\'])">'
            + '<img src="' + esc(apps[i][img || "appImg"]) + '"><span>' + esc(apps[i].appName) + '</span></a>';
    }
    document.getElementById(id).innerHTML = html;
}
/* Fills the element with the pictures of a banner; a tap calls picClick with the picture's
   contentId, url, type, title and imagePath. */
function showBanner(id, component, data) {
    var pics = parse(data) || [], html = "";
    for (var i = 0; i < pics.length; i++) {
        var p = pics[i], args = JSON.stringify([p.contentId || "", p.url || "", p.type || "", p.title || "", p.imagePath || ""]);
        html += "<div class=\"pic\" onclick='call(\"" + component + "\",\"picClick\",\"\"," + esc(args) + ")'>"
            + '<img src="' + esc(p.imagePath) + '"><span>' + esc(p.title) + '</span></div>';
    }
    document.getElementById(id).innerHTML = html;
}
