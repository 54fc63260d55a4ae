/*
 * Lets the user search for schools page by page and returns the chosen school to the calling
 * activity. A search runs when the activity opens with a "position" extra of 1, when the user
 * submits the input field, or when the user taps cancel. Each search goes to requestData, which
 * posts the query with the caller's "id" and "limit" extras and the current page. Each response
 * adds its results to mList, which feeds SearchAdapter, and onLoadMore asks for further pages.
 * Tapping a result sets the result extras and finishes the activity, and touch handling hides the
 * soft keyboard when the user taps outside the input.
 */
package com.raltetor.sunshinelunch.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.InjectView
import butterknife.OnClick

import com.raltetor.sunshinelunch.R
import com.raltetor.sunshinelunch.adapter.SearchAdapter
import com.raltetor.sunshinelunch.base.AppManager
import com.raltetor.sunshinelunch.base.MCApi
import com.raltetor.sunshinelunch.bean.SearchSchoolBean
import com.raltetor.sunshinelunch.utils.RestServiceJson
import com.raltetor.sunshinelunch.utils.SPUtil
import com.raltetor.sunshinelunch.utils.SoftInputUtils
import com.raltetor.sunshinelunch.utils.SoftKeyBoardListener
import com.raltetor.sunshinelunch.utils.ToastCommon
import com.xy.network.okhttp.VOkHttpUtils
import com.xy.network.okhttp.callback.StringCallback
import com.xy.util.VStringUtil

import okhttp3.Call

import ssit.com.commonlibrary.base.VBaseRecylerAdapter
import ssit.com.commonlibrary.view.common.VShowTipDialog
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView

class SearchActivity : Activity(), VRecyclerView.LoadingListener {
    @InjectView(R.id.iv_back)
    internal var ivBack: ImageView? = null
    @InjectView(R.id.et_input)
    internal var etInput: EditText? = null
    @InjectView(R.id.tv_search_cancel)
    internal var tvCancel: TextView? = null
    @InjectView(R.id.rv_search)
    internal var rvSearch: VRecyclerView? = null
    @InjectView(R.id.iv_delete)
    internal var ivDelete: ImageView? = null
    @InjectView(R.id.ll_search)
    internal var llSearch: LinearLayout? = null
    @InjectView(R.id.tv_result_canny)
    internal var tvResult: TextView? = null
    @InjectView(R.id.id_view_search)
    internal var view1: View? = null
    private var mAdapter: SearchAdapter? = null
    /**
     * Holds the last parsed response; onLoadMore reads its total to count pages, and the delete
     * button reloads its results.
     */
    private var search: SearchSchoolBean? = null
    /**
     * Page number sent as currPage, starting at 1; every new search must set it back to 1 before
     * calling requestData.
     */
    private var start = 1
    private val pageSize = 20
    /**
     * Holds every page loaded since the last clear, because onResponse appends to it; a new search
     * must clear it first or old rows stay at the top.
     */
    private val mList = ArrayList<SearchSchoolBean.DataBean.ResultsBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature is requested before setContentView, as Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_search)
        AppManager.getAppManager().addActivity(this)
        // Binds the @InjectView fields, so it must come after setContentView and before any of
        // those views is used.
        ButterKnife.inject(this)
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val i = intent
        val isFind = i.getIntExtra("position", 0)
        // The list is set up before the first requestData, so mAdapter and rvSearch are ready when
        // the response arrives.
        initRecy()
        if (1 == isFind) {
            requestData()
        }
        initView()


        // view1 is shown while the keyboard is up, as set in initView; tapping it hides it again.
        view1!!.setOnClickListener { view1!!.setVisibility(View.GONE) }

    }

    private fun initRecy() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayout.VERTICAL
        rvSearch!!.layoutManager = linearLayoutManager
        rvSearch!!.setPullRefreshEnabled(false)
        rvSearch!!.setLoadingMoreProgressStyle(22)
        rvSearch!!.setLoadingListener(this)
        mAdapter = SearchAdapter(this)
        rvSearch!!.adapter = mAdapter
    }

    /**
     * True while no tip dialog is showing; initDialog and closeDialog flip it so that overlapping
     * requests show and close the dialog once each.
     */
    protected var isShowDlg = true
    private fun initDialog() {
        // 创建dialog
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

    private fun initView() {
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                view1!!.visibility = View.VISIBLE
            }

            override fun keyBoardHide(height: Int) {
                view1!!.visibility = View.GONE
            }
        })
        etInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (!VStringUtil.isEmpty(s.toString())) {
                    ivDelete!!.visibility = View.VISIBLE
                } else {
                    ivDelete!!.visibility = View.GONE
                }
            }
        })

        etInput!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only editor action id 3 starts a search; other actions return false so the
                // default handling still runs.
                if (actionId == 3) {
                    val name = etInput!!.getText().toString().trim { it <= ' ' }
                    if (VStringUtil.isEmpty(name)) {
                        ToastCommon.toast(this@SearchActivity, "搜索内容不能为空")
                    } else {

                        // Clears the list and resets the page before the request, because
                        // requestData appends to mList and sends the current start.
                        mList.clear()
                        start = 1
                        hintKbTwo()
                        requestData()
                    }
                    return true
                }
                return false
            }
        })
    }

    // 隐藏软键盘
    fun hintKbTwo() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && currentFocus != null) {
            if (currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    private fun requestData() {
        val intent = intent
        // A missing extra becomes an empty string, so both parameters are always sent; they are
        // read again on every call, page requests included.
        val id = if (intent.getStringExtra("id") == null) "" else intent.getStringExtra("id")
        val limit = if (intent.getStringExtra("limit") == null) "" else intent.getStringExtra("limit")
        initDialog()
        // The request is tagged with this activity so that onDestroy can cancel it with cancelTag.
        VOkHttpUtils.post() //
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())//
                .url(MCApi.FOODTRACE_URL)//
                .id(1005)//
                .tag(this@SearchActivity)//
                .addParams("committeeId", id)//
                .addParams("level", limit)//
                .addParams("schoolName", if (etInput!!.getText().toString().trim { it <= ' ' } == null) "" else etInput!!.getText().toString().trim { it <= ' ' })//
                .addParams("pageSize", (if (pageSize.toString() == null) "" else pageSize.toString()) + "")//
                .addParams("currPage", (if (start.toString() == null) "" else start.toString()) + "")//
                .build()//
                .execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, i: Int) {
                        Log.d("--he", "onResponse: " + e)
                        closeDialog()
                    }

                    override fun onResponse(response: String, i: Int) {
                        closeDialog()
                        Log.d("--he", "onResponse: " + response)
                        search = RestServiceJson.getSearch(response)
                        // Only status 200 updates the list. An error or unparsable reply closes
                        // the dialog and leaves the current rows in place.
                        if (search != null && search!!.status == 200) {
                            if (search!!.data != null) {
                                val data = search!!.data
                                if (data.results.size > 0) {
                                    mList.addAll(data.results)
                                }
                            }
                            // The adapter gets the full list and the current trimmed query;
                            // tvResult shows the empty-result text only when nothing has been
                            // loaded at all.
                            mAdapter!!.setData(mList)
                            mAdapter!!.setParam(etInput!!.getText().toString().trim { it <= ' ' })
                            if (mList.size > 0) {
                                tvResult!!.visibility = View.GONE
                            } else {
                                tvResult!!.visibility = View.VISIBLE
                                tvResult!!.text = resources.getString(R.string.search_school_null)
                            }
                            // The click listener is set again on every response, and it reads
                            // mList by dataIndex, so indices match the rows held in the list.
                            mAdapter!!.setOnItemClickListener(object : VBaseRecylerAdapter.OnItemClickListener {
                                override fun onItemClick(view: View, dataIndex: Int) {
                                    val name = mList[dataIndex].schoolName
                                    val id = mList[dataIndex].id
                                    val canteenMode = mList[dataIndex].canteenMode
                                    val intent = Intent()
                                    intent.putExtra("intent", name)
                                    // canteenMode is stored in shared preferences and also placed
                                    // in the result intent; the school name goes under the key
                                    // "intent", and the result code is 300.
                                    SPUtil.editSharedProvider("canteenMode", canteenMode)
                                    intent.putExtra("canteenMode", canteenMode)
                                    intent.putExtra("id", id)
                                    setResult(300, intent)
                                    finish()
                                }
                            })
                            mAdapter!!.notifyDataSetChanged()
                        } else {
                            // On a non-200 status the server message is shown as a toast and
                            // tvResult's text is set, but its visibility is not changed.
                            if (search != null) {
                                ToastCommon.toast(this@SearchActivity, search!!.message)
                                tvResult!!.text = resources.getString(R.string.search_school_null)
                            }
                        }
                    }
                })


    }


    @OnClick(R.id.iv_back, R.id.iv_delete, R.id.tv_search_cancel, R.id.et_input)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                this.finish()
            }
            // Clears the query and shows again the results of the last response only, not every
            // page gathered so far; start goes back to 1 to match.
            R.id.iv_delete -> {
                etInput!!.setText("")
                if (search != null) {
                    if (search!!.data != null) {
                        mList.clear()
                        val data = search!!.data
                        mList.addAll(data.results)
                        tvResult!!.visibility = View.GONE
                        start = 1
                        mAdapter!!.setParam("")
                    }
                }
            }
            // Cancel clears the rows and then loads the unfiltered list again through
            // setCancelShape.
            R.id.tv_search_cancel -> {
                mList.clear()
                setCancelShape()
            }
            R.id.et_input -> setSelctShape()
        }
    }

    private fun setCancelShape() {
        ivBack!!.visibility = View.VISIBLE
        tvCancel!!.visibility = View.GONE
        // The text is cleared before requestData runs, so that request sends an empty schoolName.
        etInput!!.setText("")
        // The search bar is centered again, and the keyboard is hidden only if it is active.
        val params1 = RelativeLayout.LayoutParams(-2, -2)
        params1.addRule(RelativeLayout.CENTER_IN_PARENT)
        llSearch!!.layoutParams = params1
        if (SoftInputUtils.isActive(this)) {
            SoftInputUtils.hideSoftInput(this)
        }
        start = 1
        etInput!!.setText("")
        mAdapter!!.setParam("")
        requestData()
    }

    private fun setSelctShape() {

        ivBack!!.visibility = View.GONE
        tvCancel!!.visibility = View.VISIBLE
        val params = RelativeLayout.LayoutParams(-2, -2)
        // Passing 0 as the subject turns these rules off, so while the user is typing the bar is
        // not centered as it is in setCancelShape.
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0)
        llSearch!!.layoutParams = params
    }

    /**
     * On ACTION_DOWN the keyboard is hidden when the touch falls outside the focused EditText, and
     * the event then goes through normal dispatch. Other actions go to the window first and reach
     * onTouchEvent only if the window does not consume them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, 0) //隐藏软键盘
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle in window coordinates. The bounds are strict: with left 10 and width 100, right is
     * 110, so a touch at x = 110 counts as outside and hides the keyboard.
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun onDestroy() {
        // Pending tagged requests are cancelled before the activity leaves AppManager, so no
        // callback touches views after destroy.
        VOkHttpUtils.getInstance().cancelTag(this)
        AppManager.getAppManager().removeActivity(this)
        super.onDestroy()
    }

    override fun onRefresh() {

    }

    /**
     * start is raised before the check. With total 45 and pageSize 20, 45 % 20 = 5 is not 0, so
     * totalPage is 1 + 2 = 3. Loads for start 2 and 3 go ahead, and start 4 shows the no-more
     * toast. start keeps rising on each later call, so the toast repeats.
     */
    override fun onLoadMore() {
        this.start++
        if (search != null) {
            if (search!!.data != null) {
                var count = search!!.data.total % pageSize == 0
                var totalPage = (if (count) 0 else 1) + search!!.data.total / pageSize
                if (start <= totalPage) {
                    requestData()
                    // The loading indicator is closed right after the request is sent, not when
                    // its response arrives; with no response yet, nothing happens at all.
                    rvSearch!!.loadMoreComplete()
                } else {
                    ToastCommon.toast(this, getString(R.string.nomore))
                    rvSearch!!.loadMoreComplete()
                }
            }
        }
    }


}
