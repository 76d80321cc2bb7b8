// Stand-in for a DivKit internal (R8-renamed fd.b_2; the app does not use DivKit): an overflow menu's settings, the
// target of ClickDispatcher kind 9. g is the popup's gravity; i is told when the menu is built (a) and shown (b).
package fd

import androidx.appcompat.widget.PopupMenu

class b_2(@JvmField val g: Int, @JvmField val i: Listener?) {
    interface Listener {
        fun a(popupMenu: PopupMenu)
        fun b()
    }
}
