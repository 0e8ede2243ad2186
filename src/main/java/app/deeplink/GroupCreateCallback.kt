/*
 * Receives the answer to a query on whether a group can be created. It opens NewGroupActivity with
 * the returned limit, max and now values, and it dismisses the ProgressDialog passed in when the
 * request fails or finishes.
 */
package app.deeplink

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import com.evvilia.activity.activity.Chat.NewGroupActivity
import com.evvilia.activity.entity.chat.GroupCanCreateEntity.GroupCanCreateData
import com.qianfanyun.base.entity.BaseEntity
import callback.HttpCallback
import preference.PreferenceManager
import retrofit2.Call

/**
 * 查询群是否可以创建的回调
 */
class GroupCreateCallback(
    private val context: Context,
    private val dialog: ProgressDialog,
) : HttpCallback<BaseEntity<GroupCanCreateData>>() {
    override fun onSuc(response: BaseEntity<GroupCanCreateData>?) {
        try {
            // A null response or null data opens nothing. Before opening, an empty string is
            // stored under tempGroupAvatar, and any exception from building or starting the Intent
            // is caught and printed.
            response?.data?.let {
                PreferenceManager.getInstance().putString("tempGroupAvatar", "")
                val intent = Intent(context, NewGroupActivity::class.java)
                intent.putExtra("limit", it.limit)
                intent.putExtra("max", it.max)
                intent.putExtra("now", it.now)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onOtherRet(response: BaseEntity<GroupCanCreateData>?, ret: Int) {
    }

    override fun onFail(
        call: Call<BaseEntity<GroupCanCreateData>>?, t: Throwable?, httpCode: Int,
    ) {
        // Dismisses only when the dialog is showing, whereas onAfter dismisses it unconditionally.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onAfter() {
        dialog.dismiss()
    }

}
