// Stand-in for a DivKit internal (com.yandex.div; the app does not use DivKit): the error view's click
// target that ClickDispatcher handles (kind 8). It holds the action that the click runs.
package com.yandex.div.core.view2.errors

class ClickAction(@JvmField val action: () -> Unit)
