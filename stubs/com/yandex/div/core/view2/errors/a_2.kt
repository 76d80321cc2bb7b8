// Stand-in for a DivKit internal (com.yandex.div, R8-renamed a_2; the app does not use DivKit): the error view's click
// target that R8 merged into ClickDispatcher (kind 8). It holds the action d that the click runs.
package com.yandex.div.core.view2.errors

class a_2(@JvmField val d: () -> Unit)
