/*
 * Hosts the premium subscription flow and an in-app review prompt for activities that extend it.
 * onCreate builds the preference store, review manager and billing processor, and starts an update
 * check. launchProUpgrade shows a sheet whose button buys the subscription, but only after the
 * billing callback onBillingInitialized has set isInitialized. The billing callbacks write the
 * persisted isUpgraded flag.
 */
package fenvirel.devapps.walls.ui

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.sanojpunchihewa.updatemanager.UpdateManager
import fenvirel.devapps.walls.R
import fenvirel.devapps.walls.utility.PreferenceSaver

open class PremiumActivity : AppCompatActivity(), BillingProcessor.IBillingHandler {

    lateinit var preference: PreferenceSaver
    private lateinit var bp: BillingProcessor
    private lateinit var reviewManager : ReviewManager
    /**
     * Set only in onBillingInitialized and never reset; it gates purchase attempts.
     */
    private var isInitialized = false

    companion object {
        val SUBSCRIPTION_ID = "trendy_wall_premium"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preference = PreferenceSaver.newInstance(this)
        reviewManager = ReviewManagerFactory.create(this)
        bp = BillingProcessor(this, null, null, this)
        UpdateManager.Builder(this)
            .mode(0)
            .start()
        // Ask for a review on every fifth launch
        val ratingCount = preference.ratingCount
        // The check below uses the value read before the increment, so a stored 5 triggers the
        // review and saves 6.
        preference.ratingCount = ratingCount+1
        if(ratingCount%5==0) launchReview()
    }

    private fun launchReview() {
        val request = reviewManager.requestReviewFlow()
        // The review flow is launched only when the request succeeds; a failed request is ignored.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                Log.i("OPS","Result")
                val flow = reviewManager.launchReviewFlow(this,reviewInfo)
                flow.addOnCompleteListener{
                    Log.i("OPS","Comp")
                }
                flow.addOnFailureListener {
                    Log.i("OPS","Fail "+it.localizedMessage)
                }
            }
        }
    }

    fun launchProUpgrade(){
        val bottomSheet = BottomSheetDialog(this)
        bottomSheet.setContentView(layoutInflater.inflate(R.layout.bottom_sheet_premium,null))
        // The bottom sheet container is looked up only once the sheet is shown, where it makes the
        // sheet background transparent and turns off dragging.
        bottomSheet.setOnShowListener{
            val view : FrameLayout = bottomSheet.findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
            view.setBackgroundResource(android.R.color.transparent)
            BottomSheetBehavior.from(view).isDraggable = false
        }
        bottomSheet.setCanceledOnTouchOutside(true)
        bottomSheet.window?.navigationBarColor = ContextCompat.getColor(this,R.color.primary_background)
        val root = bottomSheet.findViewById<LinearLayout>(R.id.rootView)!!
        val btnUpgrade = bottomSheet.findViewById<MaterialButton>(R.id.upgrade)!!
        // Tapping the root layout closes the sheet without starting a purchase.
        root.setOnClickListener {
            bottomSheet.dismiss()
        }
        btnUpgrade.setOnClickListener {
            bottomSheet.dismiss()
            // Without billing initialized, the purchase cannot start, so the user is shown a toast
            // to retry.
            if(isInitialized) {
                bp.purchase(this, SUBSCRIPTION_ID)
            }else{
                Toast.makeText(this,"Error, please try again",Toast.LENGTH_SHORT).show()
            }
        }
        bottomSheet.show()
    }

    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
        // The flag is persisted through PreferenceSaver, so it holds across launches.
        preference.isUpgraded = true
        Toast.makeText(this,"Congratulations, You have been upgraded!",Toast.LENGTH_SHORT).show()
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Log.i("IAP","Error code: $errorCode" + "Exception: $error")
    }

    override fun onBillingInitialized() {
        isInitialized = true
        // Each billing start syncs the flag with the purchase state, so it is cleared when the
        // subscription is not owned.
        if(bp.isPurchased(SUBSCRIPTION_ID)){
            preference.isUpgraded = true
        }else{
            Log.i("IAP","FALSE")
            preference.isUpgraded = false
        }
    }

    override fun onPurchaseHistoryRestored() {
    }
}
