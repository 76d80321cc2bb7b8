/*
 * Search targets a user can choose; NONE and ASK_EVERY_TIME have an empty templateUrl, so they
 * carry no address of their own.
 */
package com.normelia.qrscanner.app.model

/**
 * The code's text, encoded as a query value, is appended to templateUrl to search for it.
 */
enum class SearchEngine(val templateUrl: String) {
    NONE(""),
    ASK_EVERY_TIME(""),
    BING("https://www.bing.com/search?q="),
    DUCK_DUCK_GO("https://duckduckgo.com/?q="),
    GOOGLE("https://www.google.com/search?q="),
    QWANT("https://www.qwant.com/?q="),
    STARTPAGE("https://www.startpage.com/do/search?q="),
    YAHOO("https://search.yahoo.com/search?p="),
    YANDEX("https://yandex.ru/search/?text=")
}
