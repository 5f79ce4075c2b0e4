/*
 * Launches the RevenueCat paywall and turns its result into effects. The handler registered when
 * this object is built passes each result to Deliver. For purchases and restores, Deliver applies
 * the returned customer info and shows a toast chosen by the Boolean that call returns. After
 * every result it runs the optional close callback.
 */
package word.text.editor.wordpad.ui.compose.paywall

import android.widget.Toast
import androidx.activity.ComponentActivity
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import word.text.editor.wordpad.R
import word.text.editor.wordpad.billing.RevenueCatBillingManager
import word.text.editor.wordpad.utils.ShowToast

// RevenueCat Paywalls UI, hosted via `PaywallActivityLauncher` so the result
// comes back through the activity result API. Applies the customer info after a
// purchase or restore and reports the outcome with a toast.
class PaywallLauncher(
    private val activity: ComponentActivity,
    private val onClosed: (() -> Unit)? = null,
) {
    /**
     * Built once for each instance. The anonymous handler only forwards the result, so all result
     * handling lives in Deliver.
     */
    private val launcher = PaywallActivityLauncher(activity, object : PaywallResultHandler {
        override fun onActivityResult(result: PaywallResult) {
            Deliver(result)
        }
    })

    fun Open() {
        launcher.launch()
    }

    /**
     * Purchased and Restored differ only in their messages. For example, a restore whose applied
     * customer info returns false shows the no-active-purchase text. Error always takes the false
     * branch, and both of its ids are the same, so it shows the failure text. Cancelled shows no
     * toast.
     */
    private fun Deliver(result: PaywallResult) {
        when (result) {
            is PaywallResult.Purchased ->
                Announce(
                    RevenueCatBillingManager.applyCustomerInfo(activity, result.customerInfo),
                    R.string.paywall_premium_successful,
                    R.string.paywall_purchase_completed_try_restore,
                )
            is PaywallResult.Restored ->
                Announce(
                    RevenueCatBillingManager.applyCustomerInfo(activity, result.customerInfo),
                    R.string.paywall_successful,
                    R.string.paywall_no_active_purchase,
                )
            is PaywallResult.Error ->
                Announce(false, R.string.paywall_purchase_failed, R.string.paywall_purchase_failed)
            is PaywallResult.Cancelled -> Unit
        }
        // Runs for every result, including cancellation, and runs after any toast has been
        // requested.
        onClosed?.invoke()
    }

    /**
     * Picks one of two string resource ids by the flag and shows the resolved text as a short
     * toast, using the host activity as context.
     */
    private fun Announce(premium: Boolean, whenPremium: Int, otherwise: Int) {
        ShowToast.show(
            activity,
            activity.getString(if (premium) whenPremium else otherwise),
            Toast.LENGTH_SHORT,
        )
    }
}
