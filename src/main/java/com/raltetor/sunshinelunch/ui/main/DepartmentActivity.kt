/*
 * Loads a list of departments for the SelectBody passed in the "item" extra and returns the tapped
 * entry to the caller. onCreate sets the title from the user's industryType and binds a
 * RecyclerView to an adapter backed by schoolLs. It then calls initData, which shows a loading
 * dialog and replaces schoolLs with the results of getCompetentDepartmentList. The isShowDlg flag
 * pairs initDialog with closeDialog, so the dialog is shown and closed once per request.
 */
package com.raltetor.sunshinelunch.ui.main

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.logger.Logger
import com.raltetor.common.base.BaseActivity
import com.raltetor.common.base.MyRecyclerViewDivider
import com.raltetor.sunshinelunch.R
import com.raltetor.sunshinelunch.been.SelectBody
import com.raltetor.sunshinelunch.been.ValueBeen
import com.raltetor.sunshinelunch.http.ApiRepository
import com.raltetor.sunshinelunch.util.PermissionUtil
import kotlinx.android.synthetic.main.activity_department_choose.*
import ssit.com.commonlibrary.view.common.VShowTipDialog
import java.util.ArrayList

class DepartmentActivity : BaseActivity() {

    private var mAdapter: BaseQuickAdapter<ValueBeen, BaseViewHolder>? = null
    /**
     * True while this activity has no loading dialog open; initDialog sets it to false and
     * closeDialog back to true, so repeated calls neither show nor close twice.
     */
    protected var isShowDlg = true//加载
    /**
     * Backing list of the adapter, changed in place so the adapter sees the new rows; each change
     * must be followed by notifyDataSetChanged.
     */
    val schoolLs: MutableList<ValueBeen> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_department_choose)
        textCenter.text = getString(R.string.select_department)
        // If there is no user, or industryType is null or any value other than 2 or 3, the generic
        // department title stays.
        PermissionUtil.getUser(this)?.industryType?.let {
            when (it) {
                2 -> {//医院
                    textCenter.text = "请选择卫计委"
                }
                3 -> {//养老机构
                    textCenter.text = "请选择民政局"
                }
            }
        }
        // The non-null cast throws when the extra is missing or is not a SelectBody, so the
        // activity cannot start without it.
        val mSelectBody = intent.getSerializableExtra("item") as SelectBody

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_list.layoutManager = layoutManager
        finish_Left.setOnClickListener { finish() }
        mAdapter = object : BaseQuickAdapter<ValueBeen, BaseViewHolder>(R.layout.item_school, schoolLs) {
            override fun convert(helper: BaseViewHolder, item: ValueBeen?) {
                helper.setText(R.id.tv_title, item?.name)
            }
        }
        // The position indexes schoolLs directly, which holds because the adapter renders that
        // same list.
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val been = schoolLs[position]
            val intent = Intent()
            intent.putExtra("item", been)
            // The caller receives result code 300, with the chosen ValueBeen under the "item" key.
            setResult(300, intent)
            finish()
        }
        rv_list.addItemDecoration(MyRecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 4, ContextCompat.getColor(this, R.color.color_f0)))
        rv_list.adapter = mAdapter
        // Called after the adapter is attached, so the notifyDataSetChanged in the success
        // callback reaches the RecyclerView.
        initData(mSelectBody)
    }

    private fun initDialog() {
        if (isShowDlg) {
            VShowTipDialog.getInstance().showDialog(this)
            isShowDlg = false
        }
    }

    private fun closeDialog() {
        if (!isShowDlg) {
            isShowDlg = true
            VShowTipDialog.getInstance().closeDialog()
        }
    }

    /***
     * 获取主管部门列表
     */
    fun initData(body: SelectBody) {
        initDialog()
        val repository = ApiRepository()
        // On success the list is cleared before addAll, so a reload replaces the rows instead of
        // appending. On failure the error is only logged and the old rows stay; both branches
        // close the dialog.
        repository.getCompetentDepartmentList(body, {
            schoolLs.clear()
            schoolLs.addAll(it)
            mAdapter?.notifyDataSetChanged()
            println("jPickerSchool:  " + schoolLs.size)
            closeDialog()

        }, {
            Logger.d(it)
            closeDialog()
        })
    }
}
