/*
 * Shows one dish's sample-retention status. Unless it is opened read-only, the user can toggle the
 * status and edit a remark. When flag is false, tapping the image flips isConsistent between 1 and
 * 0, and leaving through either back path returns the edited Dish with result code 300. When flag
 * is true, the toggle is hidden, the remark is disabled and no result is set.
 */
package com.raltetor.sunshinelunch.ui.daily

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.raltetor.common.base.BaseActivity
import com.raltetor.sunshinelunch.R
import com.raltetor.sunshinelunch.daily.bean.Dish

/**
 * 留样状态
 *
 */
public class RetentionStatusActivity() : BaseActivity() {
    var item: Dish? = null
    /**
     * false selects edit mode and true selects view-only mode. The value comes from the flag
     * extra, which defaults to false.
     */
    var flag: Boolean? = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retention_status)
        findViewById<TextView>(R.id.top_title).setText("留样状态")
        // The cast fails if the item extra is missing or is not a Dish.
        item = this.getIntent().getSerializableExtra("item") as Dish
        flag = this.getIntent().getBooleanExtra("flag", false)
        findViewById<TextView>(R.id.tv_name).setText(item?.getDishes())
        if (item?.getIsConsistentRemark() != null) {
            findViewById<EditText>(R.id.et_remark).setText(item?.getIsConsistentRemark()!!)
        }
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            if (flag == false) {
                val intent = Intent()
                // The remark is copied back only when it is non-empty, so clearing the field keeps
                // the Dish's previous remark.
                if (findViewById<EditText>(R.id.et_remark).getText().length > 0) {
                    item?.setIsConsistentRemark(findViewById<EditText>(R.id.et_remark).getText().toString())
                }
                intent.putExtra("item", item)
                setResult(300, intent)
            }
            finish()
        }
        if (flag == false) {
            initStatus()
            findViewById<ImageView>(R.id.iv_status).setOnClickListener {
                // isConsistent 1 means inconsistent. Any other value toggles to 1, so the first
                // tap on an unset dish marks it inconsistent.
                if (item != null && item?.getIsConsistent() == 1) {
                    item?.setIsConsistent(0)
                } else {
                    item?.setIsConsistent(1)
                }
                initStatus()
            }
        } else {
            findViewById<TextView>(R.id.tv_status).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.iv_status).setVisibility(View.GONE)
            // Shows 不一致 only for isConsistent 1, the same rule initStatus uses.
            findViewById<TextView>(R.id.tv_check_status).setText(if (item != null && item?.getIsConsistent() == 1) "不一致" else "一致")
            findViewById<EditText>(R.id.et_remark).setEnabled(false)
            findViewById<EditText>(R.id.et_remark).setHint("")
        }
    }

    fun initStatus() {
        if (item != null && item?.getIsConsistent() == 1) {
            findViewById<TextView>(R.id.tv_status).setText("留样与排菜状态：不一致")
            findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.rd_status_un)
        } else {
            findViewById<TextView>(R.id.tv_status).setText("留样与排菜状态：一致")
            findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.rd_status)
        }
    }

    override fun onBackPressed() {
        if (flag == false) {
            val intent = Intent()
            // Uses the same result logic as the back row, so the system back key also returns the
            // edited Dish.
            if (findViewById<EditText>(R.id.et_remark).getText().length > 0) {
                item?.setIsConsistentRemark(findViewById<EditText>(R.id.et_remark).getText().toString())
            }
            intent.putExtra("item", item)
            println(item)
            setResult(300, intent)
        }
        super.onBackPressed()
    }
}
