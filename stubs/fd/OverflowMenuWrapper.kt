// Stand-in for a DivKit internal (the app does not use DivKit): an overflow menu's settings, the
// target of ClickDispatcher kind 9. gravity is the popup's gravity; listener is told when the menu
// is built and shown.
package fd

import androidx.appcompat.widget.PopupMenu

class OverflowMenuWrapper(@JvmField val gravity: Int, @JvmField val listener: Listener?) {
    interface Listener {
        fun onMenuCreated(popupMenu: PopupMenu)
        fun onMenuShown()
    }
}
