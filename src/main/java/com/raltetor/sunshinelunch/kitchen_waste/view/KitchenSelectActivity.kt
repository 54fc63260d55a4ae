/*
 * Shows a filter screen where the user picks a waste type and narrows the choice down to one
 * school, then opens KitchenListActivity for it. onInitFindView reads the user and the stored
 * userType, builds the waste type dropdown, three option pickers and the row listeners, and then
 * calls initData to fill the jurisdiction and school level pickers through ApiRepository. Choices
 * collect in the shared SelectBody body in this order: jurisdiction, region, department (from
 * DepartmentActivity), level and school (from SchoolActivity). Changing a choice clears the
 * choices that depend on it. The confirm button does nothing until body.schoolId is set, and
 * parseData separately fills the list view from a response with id 1004.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow

import butterknife.ButterKnife

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.raltetor.sunshinelunch.R
import com.raltetor.sunshinelunch.base.BaseActivity
import com.raltetor.sunshinelunch.bean.LoginBean
import com.raltetor.sunshinelunch.bean.RetroSpectBean
import com.raltetor.sunshinelunch.been.SelectBody
import com.raltetor.sunshinelunch.been.ValueBeen
import com.raltetor.sunshinelunch.http.ApiRepository
import com.raltetor.sunshinelunch.kitchen_waste.adapter.KitchenSelectAdapter
import com.raltetor.sunshinelunch.ui.main.DepartmentActivity
import com.raltetor.sunshinelunch.ui.main.InvestRetroFragment
import com.raltetor.sunshinelunch.ui.main.SchoolActivity
import com.raltetor.sunshinelunch.util.PermissionUtil
import com.raltetor.sunshinelunch.utils.RestServiceJson
import com.raltetor.sunshinelunch.utils.SPUtil
import com.raltetor.sunshinelunch.utils.SpinerPopWindow
import com.raltetor.sunshinelunch.utils.ToastCommon

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_kitchen.*
import kotlinx.coroutines.Job

import ssit.com.commonlibrary.base.VBaseRecylerAdapter
import ssit.com.commonlibrary.view.common.VSettingItem

class KitchenSelectActivity : BaseActivity() {

    /**
     * Created in initRecy. parseData dereferences it with !!, so initRecy must have run before any
     * response is parsed.
     */
    private var mAdapter: KitchenSelectAdapter? = null
    /**
     * Holds the row labels. districtIdList and idList (county case) or levelList (limit case) are
     * filled at the same indices, so a row click can read entry dataIndex from each of them.
     */
    private val mData = ArrayList<String>()
    private val districtIdList = ArrayList<String>()
    private val idList = ArrayList<String>()
    private val levelList = ArrayList<String>()
    /**
     * Level entries passed whole to the list screen for a county row, led by an entry with key -1.
     */
    private val nameLevel = ArrayList<RetroSpectBean.DataBean.LevelListBean>()
    /**
     * parseData compares sourceType against COUNTY_TYPE (0) and LIMIT_TYPE (2) to choose which
     * part of the response fills the list.
     */
    private var COUNTY_TYPE: Int = 0
    private val SCHOOL_TYPE = 1
    private val LIMIT_TYPE = 2
    /**
     * Read from the "userType" preference. It drives the dropdown contents, hides the area rows
     * when it is 2, picks the area id to load and shapes the confirm extras.
     */
    private var sourceType: Int = 0
    /**
     * initSpinnerListData sets it to 2 when only the second type is offered, and the dropdown sets
     * it to position + 1.
     */
    private var wasteType = 1//1餐厨垃圾 2废弃油脂
    private var mSpinerPopWindow: SpinerPopWindow<String>? = null
    private var user: LoginBean.DataBean? = null
    @Suppress("VIRTUAL_MEMBER_HIDDEN") // android-all, compiled against here, shows the platform's hidden getUser()
    fun getUser(): LoginBean.DataBean? {
        return user
    }

    fun setUser(user: LoginBean.DataBean?) {
        this.user = user
    }

    /**
     * Waste type labels built by initSpinnerListData. Position i maps to wasteType i + 1 only when
     * both labels are present.
     */
    private var list: MutableList<String>? = null
    val jobs = ArrayList<Job>()
    /**
     * Jurisdiction picker over jLs. Each picker receives its data through setPicker once a request
     * succeeds.
     */
    var jPickerBuilder: OptionsPickerView<ValueBeen>? = null
    var jPickerBuilderRegion: OptionsPickerView<ValueBeen>? = null
    var jPickerLevel: OptionsPickerView<ValueBeen>? = null

    /**
     * Filled by getJurisdiction. While it is empty, a click on the jurisdiction row reloads the
     * data instead of opening the picker.
     */
    val jLs: MutableList<ValueBeen> = ArrayList()
    /**
     * Region options. After any jurisdiction pick, index 0 is always the "全部" placeholder.
     */
    val provinceLs: MutableList<ValueBeen> = ArrayList()
    val levelLs: MutableList<ValueBeen> = ArrayList()
    /**
     * The filter state, sent as a Serializable to DepartmentActivity and SchoolActivity. The
     * dropdown replaces it with a fresh SelectBody.
     */
    var body = SelectBody()

    override fun onInitLayoutID(): Int {
        return R.layout.activity_kitchen
    }

    override fun onInitFindView(savedInstanceState: Bundle?) {
        user = PermissionUtil.getUser(this)
        // Must be read before initSpinnerListData, which branches on it.
        sourceType = SPUtil.getSharedProvider("userType", 0) as Int
        ButterKnife.inject(this)
        initSpinnerListData()
        // initSpinnerListData always assigns list, so the !! holds. If neither label is added, the
        // title keeps its layout text.
        if (list!!.size > 0)
            tv_common_title.text = list!![0]
        mSpinerPopWindow = SpinerPopWindow(this, list, itemClickListener)
        mSpinerPopWindow!!.setOnDismissListener(dismissListener)
        iv_common_title.setOnClickListener { finish() }
        tv_common_title.setOnClickListener {
            // The dropdown is resized to the full display width each time before it is shown.
            mSpinerPopWindow!!.width = this.windowManager.defaultDisplay.width
            mSpinerPopWindow!!.showAsDropDown(tv_common_title)
            // The arrow points up while the dropdown is open, and dismissListener turns it back
            // down.
            setTextImage(R.mipmap.arrows_up)
        }
        // The callback uses jPickerBuilderRegion, which is built further down. That works because
        // the callback only runs when the user picks an entry, after onInitFindView has finished.
        jPickerBuilder = OptionsPickerBuilder(this@KitchenSelectActivity,
                OnOptionsSelectListener { o1, o2, _, _ ->
                    if (jLs.size > 0) {
                        // A new jurisdiction invalidates every choice below it, so all labels and
                        // the area, department, level and school ids are cleared before the new
                        // value is stored.
                        vset_department.setValueInfo(resources.getString(R.string.mine_account))
                        vset_region.setValueInfo(resources.getString(R.string.mine_account))
                        vset_system.setValueInfo(resources.getString(R.string.mine_account))
                        vset_school.setValueInfo(resources.getString(R.string.mine_account))
                        // The confirm button returns to the inactive shape whenever schoolId is
                        // cleared. onActivityResult switches it to ui_btn_common_selector once a
                        // school is set.
                        bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
                        body.orgMerchantId = null
                        body.provId = null
                        body.districtId = null
                        body.cityId = null
                        body.schoolId = null
                        body.level2 = null
                        vset_jurisdiction.setValueInfo(jLs[o1].label)
                        // This value decides both which area list loads below and which body id a
                        // region pick fills.
                        body.managementAreaType = jLs[o1].value
                        vset_jurisdiction.setDelete()
                        var areaId: Int? = null
                        //                            5全部 2区县 0市
                        //                            管理区域（0-我是市级用户，2-我是区县用户，5-我是全部用户）
                        when (body.managementAreaType) {
                            5 -> {
                                areaId = if (sourceType == 5) {
                                    null
                                } else {
                                    7500
                                }
                            }
                            0 -> {
                                areaId = if (sourceType == 0) {
                                    null
                                } else {
                                    user?.provId
                                }

                            }
                            2 -> {
                                areaId = user?.cityId
                            }
                        }
                        // The region picker is reset at once so the previous jurisdiction's
                        // regions are not offered while getAreaList is pending. On success it is
                        // rebuilt with the placeholder first, followed by the results.
                        provinceLs.clear()
                        provinceLs.add(0, ValueBeen(null, null, null, "全部", 0, null, null, null, null, null, null))
                        jPickerBuilderRegion?.setPicker(provinceLs)
                        if (areaId != null) {
                            // No onError is given. If the request fails, the region picker keeps
                            // only the placeholder.
                            ApiRepository().getAreaList(areaId.toString(), onSuccess = {
                                provinceLs.clear()
                                provinceLs.add(0, ValueBeen(null, null, null, "全部", 0, null, null, null, null, null, null))
                                provinceLs.addAll(it)
                                jPickerBuilderRegion?.setPicker(provinceLs)
                            })
                        }
                    }
                }).build()
        //学段
        jPickerLevel = OptionsPickerBuilder(this@KitchenSelectActivity,
                OnOptionsSelectListener { o1, _, _, _ ->
                    if (levelLs.size > 0) {
                        // Only the school depends on the level, so only the school is cleared.
                        vset_school.setValueInfo(resources.getString(R.string.mine_account))
                        bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
                        body.schoolId = null
                        vset_system.setValueInfo(levelLs[o1].label)
                        body.level2 = levelLs[o1].value
                        vset_system.setDelete()
                    }
                }).build()
        jPickerBuilderRegion = OptionsPickerBuilder(this@KitchenSelectActivity,
                OnOptionsSelectListener { o1, _, _, _ ->
                    if (provinceLs.size > 0) {
                        // Every label from region downward is reset, and then the region label is
                        // set to the picked name.
                        vset_department.setValueInfo(resources.getString(R.string.mine_account))
                        vset_region.setValueInfo(resources.getString(R.string.mine_account))
                        vset_system.setValueInfo(resources.getString(R.string.mine_account))
                        vset_school.setValueInfo(resources.getString(R.string.mine_account))
                        vset_region.setDelete()
                        bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
                        body.orgMerchantId = null
                        body.provId = null
                        body.districtId = null
                        body.cityId = null
                        body.schoolId = null
                        body.level2 = null
                        val regionName = StringBuilder(provinceLs[o1].name)
                        vset_region.setValueInfo(regionName.toString())
                        // Picking an entry with id 0 returns here and leaves provId, cityId and
                        // districtId all null.
                        if (provinceLs[o1].id == 0) {
                            return@OnOptionsSelectListener
                        } else

                        //                            管理区域（0-我是市级用户，2-我是区县用户，5-我是全部用户）
                            when (body.managementAreaType) {
                                5 -> {
                                    body.provId = provinceLs[o1].id
                                }
                                0 -> {
                                    body.cityId = provinceLs[o1].id
                                }
                                2 -> {
                                    body.districtId = provinceLs[o1].id
                                }
                            }
                    }
                }).build()
        // Each delete icon clears its own row and every row below it, in the order jurisdiction,
        // region, department, level, school. This one clears all of them.
        vset_jurisdiction.ivDelete.setOnClickListener {
            vset_jurisdiction.setValueInfo(resources.getString(R.string.mine_account))
            body.managementAreaType = null
            vset_region.setValueInfo(resources.getString(R.string.mine_account))
            body.cityId = null
            body.provId = null
            body.districtId = null
            vset_department.setValueInfo(resources.getString(R.string.mine_account))
            body.orgMerchantId = null
            vset_school.setValueInfo(resources.getString(R.string.mine_account))
            bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
            body.schoolId = null
            vset_system.setValueInfo(resources.getString(R.string.mine_account))
            body.level2 = null
            vset_jurisdiction.setDelete()
        }
        // Clearing the region keeps the jurisdiction but drops the area ids and everything below
        // them.
        vset_region.ivDelete.setOnClickListener {
            vset_region.setValueInfo(resources.getString(R.string.mine_account))
            body.cityId = null
            body.provId = null
            body.districtId = null
            vset_department.setValueInfo(resources.getString(R.string.mine_account))
            body.orgMerchantId = null
            vset_school.setValueInfo(resources.getString(R.string.mine_account))
            bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
            body.schoolId = null
            vset_system.setValueInfo(resources.getString(R.string.mine_account))
            body.level2 = null
            vset_region.setDelete()
        }
        // Clearing the department also drops the level and school.
        vset_department.ivDelete.setOnClickListener {
            vset_department.setValueInfo(resources.getString(R.string.mine_account))
            body.orgMerchantId = null
            vset_school.setValueInfo(resources.getString(R.string.mine_account))
            bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
            body.schoolId = null
            vset_system.setValueInfo(resources.getString(R.string.mine_account))
            body.level2 = null
            vset_department.setDelete()
        }
        // Clearing the level also clears the school, matching what the level picker does.
        vset_system.ivDelete.setOnClickListener {
            vset_school.setValueInfo(resources.getString(R.string.mine_account))
            bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
            body.schoolId = null
            vset_system.setValueInfo(resources.getString(R.string.mine_account))
            body.level2 = null
            vset_system.setDelete()
        }
        // Only the school is cleared, so the confirm button goes inactive again.
        vset_school.ivDelete.setOnClickListener {
            vset_school.setValueInfo(resources.getString(R.string.mine_account))
            bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
            body.schoolId = null
            vset_school.setDelete()
        }
        vset_jurisdiction?.setOnSettingItemClickListener(object : VSettingItem.OnSettingItemClickListener {
            override fun onSettingItemClick(it: View) {
                // initData reloads both pickers and shows the dialog again.
                if (jLs.isEmpty()) {
                    initData()
                    ToastCommon.toast(mContext, "重新加载数据")
                } else
                    jPickerBuilder?.show()
            }
        })
        vset_region.setOnSettingItemClickListener(object : VSettingItem.OnSettingItemClickListener {
            override fun onSettingItemClick(it: View) {
                // The region row needs managementAreaType, because that value decides which body
                // id a region pick fills.
                if (body.managementAreaType == null) {
                    ToastCommon.toast(mContext, "请选择行政管辖")
                    return
                } else
                    jPickerBuilderRegion?.show()
            }
        })
        vset_department?.setOnSettingItemClickListener(object : VSettingItem.OnSettingItemClickListener {
            override fun onSettingItemClick(it: View) {
                if (body.managementAreaType == null) {
                    ToastCommon.toast(mContext, "请选择行政管辖")
                    return
                } else {
                    // The current body goes to DepartmentActivity, and the chosen department comes
                    // back through onActivityResult.
                    val intent = Intent(this@KitchenSelectActivity, DepartmentActivity::class.java)
                    intent.putExtra("item", body as Serializable)
                    startActivityForResult(intent, InvestRetroFragment.REQUEST_D)
                }
            }
        })
        vset_system?.setOnSettingItemClickListener(object : VSettingItem.OnSettingItemClickListener {
            override fun onSettingItemClick(it: View) {
                // There is no precondition here; the picker shows whatever levelLs holds, which
                // may be empty.
                jPickerLevel?.show()
            }
        })
        vset_school?.setOnSettingItemClickListener(object : VSettingItem.OnSettingItemClickListener {
            override fun onSettingItemClick(it: View) {
                // The result comes back through onActivityResult with REQUEST_RETRO and result
                // code 300.
                val intent = Intent(this@KitchenSelectActivity, SchoolActivity::class.java)
                intent.putExtra("item", body as Serializable)
                startActivityForResult(intent, REQUEST_RETRO)
            }

        })
        // The adapter must exist before initData starts any request.
        initRecy()
        bt_confirm.setOnClickListener {
            // Without a chosen school the click is ignored.
            if (body.schoolId == null)
                return@setOnClickListener
            val mIntent = Intent(mContext, KitchenListActivity::class.java)
            // For sourceType 2 the area rows are hidden, so body has no district or department.
            // The user's own orgMerchantId is sent instead.
            if (sourceType == 2) {
                mIntent.putExtra("districtId", "")
                mIntent.putExtra("id", user?.orgMerchantId)
            } else {
                // The levels are copied into an ArrayList, a Serializable type, so they can pass
                // through the Intent.
                val ls = ArrayList<ValueBeen>()
                ls.addAll(levelLs)
                mIntent.putExtra("levelList", ls as Serializable)
                mIntent.putExtra("districtId", body.districtId)
                mIntent.putExtra("id", body.orgMerchantId)
                mIntent.putExtra("name", vset_department.getValueInfo())
            }
            // Putting "name" again replaces the department label set above, so the list screen
            // always receives the school label.
            mIntent.putExtra("name", vset_school.getValueInfo())
            // A null level2 is sent as a null string extra.
            mIntent.putExtra("level", body.level2?.toString())
            mIntent.putExtra("schoolId", body.schoolId)
            mIntent.putExtra("wasteType", wasteType)
            startActivity(mIntent)
        }
        initData()
    }

    /**
     * Also called from the jurisdiction row when jLs is still empty.
     */
    fun initData() {
        // For sourceType 2 the three area rows are hidden and the jurisdiction list is never
        // loaded.
        if (sourceType == 2)
        {
            vset_jurisdiction.visibility = View.GONE
            vset_region.visibility = View.GONE
            vset_department.visibility = View.GONE
        } else {
            ApiRepository().getJurisdiction(onSuccess = {
                jLs.clear()
                jLs.addAll(it)
                jPickerBuilder?.setPicker(jLs)
            })
        }
        // The dialog covers only the level request and is closed on both success and error.
        initDialog()
        ApiRepository().getSchoolLevelList(onSuccess = {
            levelLs.clear()
            levelLs.addAll(it)
            jPickerLevel?.setPicker(levelLs)
            closeDialog()
        }, onError = {
            closeDialog()
        })
    }

    private fun initRecy() {
        mAdapter = KitchenSelectAdapter(mContext)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        vr_kitchen_select.layoutManager = linearLayoutManager
        // Pull-to-refresh is off, so the list is filled only by parseData.
        vr_kitchen_select.setPullRefreshEnabled(false)
        vr_kitchen_select.adapter = mAdapter
    }

    override fun onInitData() {
    }

    fun request() {
        val params = "?sourceType=" + sourceType
    }

    override fun onResponse(response: String, id: Int) {
        // Only request id 1004 is handled, and every other id is ignored.
        if (id == 1004) {
            Log.d("--he", "retrofragment: $response")
            parseData(response)
        }
    }

    private fun parseData(response: String) {
        val mTRetro = RestServiceJson.getTRetro(response)
        // A null result is ignored silently, while a status other than 200 shows the server
        // message.
        if (mTRetro != null) {
            if (mTRetro.status == 200) {
                val data = mTRetro.data
                if (data != null) {
                    // All lists are cleared together to keep their indices aligned.
                    mData.clear()
                    nameLevel.clear()
                    idList.clear()
                    districtIdList.clear()
                    levelList.clear()
                    // In the county case each committee becomes a row. nameLevel is built only
                    // when at least one committee exists, and it starts with an entry with key -1.
                    if (sourceType == COUNTY_TYPE) {
                        if (data.eduCommitteeDtoList != null) {
                            if (data.eduCommitteeDtoList.size > 0) {
                                for (i in 0 until data.eduCommitteeDtoList.size) {
                                    mData.add(data.eduCommitteeDtoList[i].name)
                                    districtIdList.add(data.eduCommitteeDtoList[i].districtId)
                                    idList.add(data.eduCommitteeDtoList[i].id)
                                }
                                val bean = RetroSpectBean.DataBean.LevelListBean()
                                bean.key = -1
                                bean.value = "全部"
                                nameLevel.add(bean)
                                if (data.levelList != null) {
                                    if (data.levelList.size > 0)
                                        nameLevel.addAll(data.levelList)
                                }
                            }
                        }
                    }

                    // In the limit case each level becomes a row, and its key is stored as a
                    // string at the same index.
                    if (sourceType == LIMIT_TYPE) {
                        if (data.levelList != null) {
                            if (data.levelList.size > 0)
                                for (i in 0 until data.levelList.size) {
                                    mData.add(data.levelList[i].value)
                                    levelList.add("" + data.levelList[i].key)
                                }
                        }
                    }
                    mAdapter!!.setData(mData)
                    mAdapter!!.notifyDataSetChanged()
                    // The listener is set again on every parse and reads index dataIndex from the
                    // lists filled above.
                    mAdapter!!.setOnItemClickListener(object : VBaseRecylerAdapter.OnItemClickListener {
                        override fun onItemClick(itemView: View, dataIndex: Int) {
                            val mIntent = Intent(mContext, KitchenListActivity::class.java)
                            // A sourceType 0 row sends its committee's districtId and id,
                            // nameLevel and an empty level. Other rows send the stored "sourceId"
                            // preference, the row's level key and an empty districtId.
                            if (sourceType == 0) {
                                mIntent.putExtra("levelList", nameLevel)
                                mIntent.putExtra("districtId", districtIdList[dataIndex])
                                mIntent.putExtra("id", idList[dataIndex])
                                mIntent.putExtra("level", "")
                            } else {
                                mIntent.putExtra("id", SPUtil.getSharedProvider("sourceId", "").toString())
                                mIntent.putExtra("level", levelList[dataIndex])
                                mIntent.putExtra("districtId", "")
                            }
                            mIntent.putExtra("name", mData[dataIndex])
                            mIntent.putExtra("wasteType", wasteType)
                            startActivity(mIntent)
                        }
                    })
                }
            } else {
                ToastCommon.toast(mContext, mTRetro.message)
            }
        }
    }

    override fun setData(result: Any, id: Int) {

    }

    /**
     * An entry is added when PermissionUtil.permission returns false for its code. For example,
     * sourceType 6 with 90100 true and 90012 false gives a list with only the second label and
     * wasteType 2. For sourceType 1, 3 or 8 both labels are added and wasteType stays 1. Any other
     * sourceType, such as 2, checks 901000 and 90013 instead.
     */
    private fun initSpinnerListData() {
        list = ArrayList()
        if (sourceType == 0 || 5 <= sourceType && 7 >= sourceType) {
            var isContains: Boolean = PermissionUtil.permission(this@KitchenSelectActivity, 90100)
            if (!isContains)
                list!!.add("餐厨垃圾")
            isContains = PermissionUtil.permission(this@KitchenSelectActivity, 90012)
            if (!isContains) {
                list!!.add("废弃油脂")
                // The size is 1 here only when the first label was skipped, so the lone entry is
                // the second type.
                if (list!!.size == 1) {
                    wasteType = 2
                }
            }
        } else if (sourceType == 1 || sourceType == 3 || sourceType == 8) {
            list!!.add("餐厨垃圾")
            list!!.add("废弃油脂")
        } else {
            var isContains: Boolean = PermissionUtil.permission(this@KitchenSelectActivity, 901000)
            if (!isContains)
                list!!.add("餐厨垃圾")
            isContains = PermissionUtil.permission(this@KitchenSelectActivity, 90013)
            if (!isContains) {
                list!!.add("废弃油脂")
                if (list!!.size == 1) {
                    wasteType = 2
                }
            }
        }
    }

    /**
     * The labels and body are reset on every pick, even when the same type is chosen again.
     * wasteType and the title change only when two labels exist and the pick differs: position 0
     * gives 1, and position 1 gives 2.
     */
    private val itemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        mSpinerPopWindow!!.dismiss()
                vset_school.setValueInfo(resources.getString(R.string.mine_account))
                vset_system.setValueInfo(resources.getString(R.string.mine_account))

                vset_jurisdiction.setValueInfo(resources.getString(R.string.mine_account))

                vset_region.setValueInfo(resources.getString(R.string.mine_account))

        vset_school.setValueInfo(resources.getString(R.string.mine_account))

        body = SelectBody()
        if (list!!.size > 1 && wasteType != position + 1) {
            wasteType = position + 1
            tv_common_title.text = list!![position]
            in_select.visibility = View.VISIBLE
        }
    }

    //使用PopupWindow的OnDismissListener()来监听关闭事件
    private val dismissListener = PopupWindow.OnDismissListener {
        setTextImage(R.mipmap.arrows_down)
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to the
     * drawable's minimum size.
     */
    private fun setTextImage(resId: Int) {
        val drawable = resources.getDrawable(resId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv_common_title.setCompoundDrawables(null, null, drawable, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 300 is handled. A returned school sets schoolId and switches the
        // confirm button to its active look.
        if (requestCode == REQUEST_RETRO && resultCode == 300) {
            if (data != null) {
                val item = data.extras!!.getSerializable("item") as ValueBeen//获取
                vset_school?.setValueInfo(item.schoolName)
                body.schoolId = item.schoolId
                bt_confirm.setBackgroundResource(R.drawable.ui_btn_common_selector)
                vset_school.setDelete()
            }
        } else if (requestCode == REQUEST_D && resultCode == 300) {
            // A new department invalidates the level and school, so both are cleared before the
            // new orgMerchantId is stored.
            if (data != null) {
                vset_school.setValueInfo(resources.getString(R.string.mine_account))
                bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
                body.schoolId = null
                vset_system.setValueInfo(resources.getString(R.string.mine_account))
                body.level2 = null

                val item = data.extras!!.getSerializable("item") as ValueBeen//获取
                vset_department?.setValueInfo(item.name)
                body.orgMerchantId = item.orgMerchantId
                vset_department.setDelete()
            }
        }
    }

    /**
     * Request codes for SchoolActivity and for the department result checked in onActivityResult.
     */
    companion object {
        var REQUEST_RETRO = 100
        var REQUEST_D = 200
    }
}
