/*
 * Sealed set of three outcomes, each carrying an optional message, so a when over them can cover
 * every case.
 */
package com.aa.android.shopping

import com.aa.android.model.messages.AAMessage

sealed class PurchaseResult {
  class Success(val message: AAMessage<*>?) : PurchaseResult()
  class CorrectionRequired(val message: AAMessage<*>?) : PurchaseResult()
  class Failed(val message: AAMessage<*>?) : PurchaseResult()
}
