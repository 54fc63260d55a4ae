/*
 * Lets the user pick a school from a list loaded by getSchoolList, with a local name search. Two
 * lists are kept: tempLs holds the full server result, and schoolLs is what the adapter shows. A
 * search filters tempLs into schoolLs, and the delete button copies tempLs back. Tapping a row
 * stores its canteenMode in shared preferences and returns the row with result code 300.
 * checkListNull updates the empty-result message after every load, search or reset, and hintKbTwo
 * hides the keyboard before the screen closes.
 */
package com.raltetor.sunshinelunch.ui.main

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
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
import com.raltetor.sunshinelunch.utils.SPUtil
import com.raltetor.sunshinelunch.utils.ToastCommon
import com.xy.util.VStringUtil
import kotlinx.android.synthetic.main.activity_school_choose.*
import ssit.com.commonlibrary.view.common.VShowTipDialog
import java.util.ArrayList

/**
 * Description: 学校列表
 */
class SchoolActivity : BaseActivity() {

    private var mAdapter: BaseQuickAdapter<ValueBeen, BaseViewHolder>? = null
    /**
     * True while no loading dialog is open; initDialog and closeDialog flip it so each shows or
     * closes the dialog only once.
     */
    protected var isShowDlg = true//加载
    val schoolLs: MutableList<ValueBeen> = ArrayList()
    /**
     * The unfiltered copy of the last server result, written only by initData; searches read from
     * it so that each search starts from the full list.
     */
    val tempLs: MutableList<ValueBeen> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_school_choose)

        // The non-null cast throws if the "item" extra is absent or of another type.
        val mSelectBody = intent.getSerializableExtra("item") as SelectBody

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_list.layoutManager = layoutManager
        iv_search_back.setOnClickListener {
            hintKbTwo()
            finish()
        }
        // The search hint follows industryType; for any other value, or no user, the layout's own
        // hint stays.
        PermissionUtil.getUser(this)?.industryType?.let {
            when (it) {
                2 -> {//医院
                    et_input_keyword.hint = "搜索医院名称"
                }
                3 -> {//养老机构
                    et_input_keyword.hint = "搜索养老机构名称"
                }
            }
        }
        // Resets the search without a network call by restoring every row from tempLs.
        iv_search_delete.setOnClickListener {
            et_input_keyword.setText("")
            schoolLs.clear()
            schoolLs.addAll(tempLs)
            mAdapter?.notifyDataSetChanged()
            checkListNull()
        }
        hintKbTwo()
        mAdapter = object : BaseQuickAdapter<ValueBeen, BaseViewHolder>(R.layout.item_school, schoolLs) {
            override fun convert(helper: BaseViewHolder, item: ValueBeen?) {
                helper.setText(R.id.tv_title, item?.schoolName)
            }
        }
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val been = schoolLs[position]
            val intent = Intent()
            intent.putExtra("item", been)
            // The stored canteenMode is written only when the row has one; otherwise the value
            // saved earlier stays in preferences.
            been.canteenMode?.let {
                SPUtil.editSharedProvider("canteenMode", it)
            }
            // Logs the stored mode, or -1 when nothing has ever been saved.
            println("SP_CANTEENMODE ===  ${SPUtil.getSharedProvider("canteenMode", -1)} ")
            setResult(300, intent)
            hintKbTwo()
            finish()
        }
        rv_list.addItemDecoration(MyRecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 4, ContextCompat.getColor(this, R.color.color_f0)))
        rv_list.adapter = mAdapter
        initData(mSelectBody)

        // This watcher only shows or hides the delete button; filtering happens only when the
        // keyboard's search action is pressed.
        et_input_keyword.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                if (!VStringUtil.isEmpty(s.toString())) {
                    iv_search_delete.visibility = View.VISIBLE
                } else {
                    iv_search_delete.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        et_input_keyword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trim drops leading and trailing spaces and control characters, so input
                    // made only of spaces counts as empty.
                    val name = et_input_keyword.text.toString().trim { it <= ' ' }
                    if (VStringUtil.isEmpty(name)) {
                        ToastCommon.toast(this@SchoolActivity, "搜索内容不能为空")
                    } else {
                        hintKbTwo()
                        // Keeps rows whose schoolName contains the keyword as a case-sensitive
                        // substring; for example, "Lake" keeps "North Lake School". Because it
                        // filters tempLs rather than schoolLs, a second search does not narrow the
                        // first one's result.
                        val ls = tempLs.filter {
                            it.schoolName?.indexOf(name) != -1
                        }
                        schoolLs.clear()
                        schoolLs.addAll(ls)
                        checkListNull()
                        mAdapter?.notifyDataSetChanged()
                    }
                    // Returning true consumes the search action; other editor actions return false
                    // and keep their default handling.
                    return true
                }
                return false
            }
        })
    }

    /**
     * Hides the soft keyboard, but only when the input method is active and the focused view has a
     * window token; otherwise it does nothing.
     */
    fun hintKbTwo() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && currentFocus != null) {
            if (currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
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
     * 获取学校的信息
     */
    fun initData(body: SelectBody) {
        initDialog()
        val repository = ApiRepository()
        // On success both lists get the same rows, and checkListNull then reports an empty school
        // list. On failure the server message is toasted if present and the previous rows stay.
        repository.getSchoolList(body, {
            schoolLs.clear()
            schoolLs.addAll(it)
            tempLs.clear()
            tempLs.addAll(it)
            mAdapter?.notifyDataSetChanged()
            println("jPickerSchool:  " + schoolLs.size)
            closeDialog()
            checkListNull()
        }, {
            Logger.d(it)
            it.msg?.let {
                ToastCommon.toast(this, it)
            }
            closeDialog()
        })
    }

    /**
     * Shows the empty-result text both as a toast and in tv_result when schoolLs is empty, and
     * clears tv_result otherwise.
     */
    fun checkListNull() {
        if (schoolLs.isEmpty()) {
            ToastCommon.toast(this, this.resources.getString(R.string.search_school_null))
            tv_result.setText(R.string.search_school_null)
        } else {
            tv_result.setText("")
        }
    }
}
