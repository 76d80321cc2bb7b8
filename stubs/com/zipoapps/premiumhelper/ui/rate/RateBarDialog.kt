// Stand-in for the PremiumHelper SDK's star-bar rate dialog (com.zipoapps, not served): the stand-in has one plain rate
// dialog, so this is RateDialog under the name ClickDispatcher uses (RateBarDialog.b(dialog, view)).
package com.zipoapps.premiumhelper.ui.rate

typealias RateBarDialog = RateDialog
