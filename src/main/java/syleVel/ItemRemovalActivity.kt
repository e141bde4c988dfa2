/*
 * Deletes one AI history record, picked by index from a list passed in the launching intent. The
 * Launcher companion puts the list and the index into intent extras, and onCreate reads them back
 * and wires the button to removeCurrentItem. That method asks the server to delete the record off
 * the main thread. Only if the server reports success does it remove the same index from the local
 * list, post the shortened list on the default EventBus and close the screen.
 */
package syleVel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import vip.sdk.account.VipManager
import app.ui.component.ViewHelper
import app.ui.base.BaseToolbarActivity
import app.cynodex.share.WorksChangedEvent as Facing
import app.ai.model.AiHistoryRecord
import app.http.core.ApiException
import app.cynodex.service.CynoDexApi
import app.install.dialog.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class ItemRemovalActivity : BaseToolbarActivity() {

    /**
     * Null when the "works" extra is missing or is not a list.
     */
    private var items: MutableList<AiHistoryRecord>? = null

    /**
     * Index into items of the record to delete. It is -1 when the extra is missing, and that value
     * blocks the local removal.
     */
    private var position = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        position = intent.getIntExtra("currentPosition", -1)
        val works = intent.getSerializableExtra("works")
        items = if(works is MutableList<*>){
            // Unchecked cast: the element types of the list are not checked here.
            works as MutableList<AiHistoryRecord>
        }else{
            null
        }
        setupBackButton()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_work_remove
    }

    private fun setupBackButton(){
        ViewHelper.click(findViewById<View>(R.id.invest)) {
            removeCurrentItem()
        }
    }

    private fun removeCurrentItem(){
        lifecycleScope.launch {
            try {
                // Deletes the current item on the server; only possible with an account id
                val remove = withContext(Dispatchers.IO){
                    var remove = false
                    val accountId = VipManager.getAccountId()
                    if (accountId != null){
                        val cynoDexApi = CynoDexApi.instance
                        // A creationId that is null or not numeric becomes -1. The -1 is still
                        // sent to deleteCreation.
                        remove = cynoDexApi.deleteCreation(items?.get(position)?.creationId?.toIntOrNull()
                            ?: -1, accountId
                        )
                    }
                    remove
                }

                // The local list changes only after the server confirms the delete, so the posted
                // list matches what the server still holds.
                if (remove && -1 != position){
                    items?.removeAt(position)

                    EventBus.getDefault()
                        .post(Facing(
                            items = items,
                        ))
                    finish()
                }
            }catch (ignored: ApiException){
                ToastUtils.showToastAsync(this@ItemRemovalActivity,
                    getString(R.string.mem))
            }
        }
    }

    companion object Launcher{

        fun startActivity(
            activity: Activity,
            items : MutableList<AiHistoryRecord>,
            position: Int
        ) {
            val intent = Intent(activity, ItemRemovalActivity::class.java)
            intent.putExtra("currentPosition", position)
            // The list must be Serializable at runtime, or this cast throws ClassCastException.
            intent.putExtra("works", items as Serializable)
            activity.startActivity(intent)
        }
    }
}
