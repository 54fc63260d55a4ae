/*
 * Walks the user through a chain of filters (jurisdiction type, region, department, school level
 * and school) and stores each choice in the shared SelectBody. On confirm it either requests a
 * merchant record and opens RetroSpectActivity, or opens SampleRetentionActivity directly.
 * onInitFragment builds the pickers, and requestRetro then fills them asynchronously through
 * ApiRepository. Choosing or deleting a value higher in the chain resets every value below it,
 * both in body and on screen. Department and school come back from activities through
 * onActivityResult with result code 300, and VOkHttpUtils responses reach onResponse keyed by
 * request id.
 */
package com.raltetor.sunshinelunch.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.raltetor.sunshinelunch.R
import com.raltetor.sunshinelunch.activities.RetroSpectActivity
import com.raltetor.sunshinelunch.adapter.SelectPopAdapter
import com.raltetor.sunshinelunch.base.MCApi
import com.raltetor.sunshinelunch.bean.LoginBean
import com.raltetor.sunshinelunch.bean.RetroSpectBean
import com.raltetor.sunshinelunch.been.SelectBody
import com.raltetor.sunshinelunch.been.ValueBeen
import com.raltetor.sunshinelunch.daily.view.SampleRetentionActivity
import com.raltetor.sunshinelunch.fragments.VDataFragment
import com.raltetor.sunshinelunch.http.ApiRepository
import com.raltetor.sunshinelunch.util.PermissionUtil
import com.raltetor.sunshinelunch.utils.RestServiceJson
import com.raltetor.sunshinelunch.utils.SPUtil
import com.raltetor.sunshinelunch.utils.ToastCommon
import com.xy.network.okhttp.VOkHttpUtils
import com.xy.util.VStringUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.fragment_retro.*
import kotlinx.coroutines.Job

import org.json.JSONObject

import ssit.com.commonlibrary.view.common.VSettingItem

/**
 * Also serves as a setting-item click listener; onSettingItemClick dispatches on raw view ids to
 * the popup selectors.
 */
class InvestRetroFragment : VDataFragment(), VSettingItem.OnSettingItemClickListener {
    /**
     * Holds the Job returned by getJurisdiction in requestRetro; the area and level requests are
     * not added here.
     */
    val jobs = arrayListOf<Job>()
    /**
     * Selector constants compared against currentSelcet to choose the popup title, and against
     * sourceType in parseData.
     */
    private var COUNTY_TYPE = 0
    private val SCHOOL_TYPE = 1
    private val LIMIT_TYPE = 2
    /**
     * Last response parsed by parseData; selectLimit and selectCounty return early while it, or
     * its data, is null.
     */
    private var retro: RetroSpectBean? = null
    var user: LoginBean.DataBean? = null
    /**
     * User type read from shared preferences under "userType" in onInitFindView; PermissionUtil
     * checks it, and it is forwarded as an intent extra.
     */
    private var sourceType = 0
    /**
     * Backing lists handed to SelectPopAdapter; each popup selector empties the list it does not
     * show.
     */
    private val list = arrayListOf<RetroSpectBean.DataBean.EduCommitteeDtoListBean>()
    private val listLevel = arrayListOf<RetroSpectBean.DataBean.LevelListBean>()
    private var canteenMode = 0
    /**
     * Records which popup was opened last, either SCHOOL_TYPE or LIMIT_TYPE.
     */
    internal var currentSelcet = 0
    var jId: Int? = null
    var regionId: Int? = null
    var departmentId: Long? = null
    /**
     * When non-null, selectSchool sends this as the "limit" extra in place of the chosen level.
     */
    var schoolId: String? = null
    var levelId: Int? = null
    /**
     * Options for the jurisdiction picker; each entry's value is compared with
     * body.managementAreaType to detect a change of type.
     */
    val jLs = mutableListOf<ValueBeen>()
    /**
     * Region options; index 0 always holds a placeholder entry with id 0, and choosing it clears
     * all area ids.
     */
    val provinceLs = mutableListOf<ValueBeen>()
    val levelLs = mutableListOf<ValueBeen>()
    /**
     * Filter state shared by pickers, delete icons and result handlers; it is passed as
     * Serializable to DepartmentActivity and SchoolActivity, and its schoolId gates the confirm
     * button.
     */
    var body = SelectBody()
    /**
     * Built once in onInitFragment; setPicker is called again on them whenever fresh data arrives.
     */
    var jPickerBuilder: OptionsPickerView<ValueBeen>? = null
    var jPickerBuilderRegion: OptionsPickerView<ValueBeen>? = null
    var jPickerLevel: OptionsPickerView<ValueBeen>? = null

    override fun onInitLayoutID(): Int {
        return R.layout.fragment_retro
    }

    /**
     * Loads the user before the view callbacks run, so onInitFindView and onInitFragment can read
     * its ids and industryType.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        user = PermissionUtil.getUser(activity)
    }

    /**
     * Area-type users get the jurisdiction, department and region rows hidden, and their own
     * orgMerchantId is written into body, so they start at level and school selection.
     */
    override fun onInitFindView(view: View) {
        //注解方式找控件
        ButterKnife.inject(this, view)
        sourceType = SPUtil.getSharedProvider(activity!!, "userType", 0) as Int
        if (PermissionUtil.isTypeArea(sourceType)) {
            vset_jurisdiction!!.setItem(false)
            vset_department.visibility = View.GONE
            vset_jurisdiction.visibility = View.GONE
            vset_region.visibility = View.GONE
            body!!.orgMerchantId = user?.orgMerchantId
        } else {
            vset_jurisdiction!!.setItem(true)
        }
        setClick()
    }

    private fun setClick() {
        bt_confirm.setOnClickListener {
            // Without a chosen school the tap does nothing; the button background switches to the
            // active selector only once onActivityResult receives a school.
            if (body!!.schoolId == null) return@setOnClickListener
            //用户SP数据存储接口
            SPUtil.editSharedProvider("schoolIdMenu", body.schoolId)
            // The "tag" argument comes from newInstance; when it matches this text,
            // requestMerchant runs and its response (id 1820) opens RetroSpectActivity. Otherwise
            // SampleRetentionActivity opens directly with position 1 and the school name.
            if (arguments != null && arguments!!.get("tag") != null && arguments!!.get("tag").equals("食安追溯")) {
                requestMerchant()
            } else {
                val intent = Intent(activity, SampleRetentionActivity::class.java)
                intent.putExtra("sourceType", sourceType)
                intent.putExtra("schoolName", vset_school.valueInfo)
                intent.putExtra("mPosition", 1)
                startActivity(intent)
            }
        }
    }


    /**
     * Builds the three pickers before requestRetro runs, because its callbacks fill them through
     * ?. calls that do nothing while a picker is still null. It then wires row clicks and delete
     * icons and resets every row.
     */
    override fun onInitFragment(bundle: Bundle?) {
        user?.let {
            // Users with industryType above 1 get a different item value on the system row.
            if (it.industryType!! > 1) {
                vset_system.setSettingItemValue("机构类型")
            }
        }
        // Jurisdiction picker: picking a type different from the current one clears region,
        // department, level and school. It then derives a parent area id from the type and reloads
        // the region list beneath it.
        jPickerBuilder = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, v ->
            if (jLs.isNotEmpty()) {
                if (jLs[options1].value != body.managementAreaType) {
                    vset_school!!.setValueInfo(resources.getString(R.string.mine_account))
                    vset_system!!.setValueInfo(resources.getString(R.string.mine_account))
                    vset_department!!.setValueInfo(resources.getString(R.string.mine_account))
                    vset_region!!.setValueInfo(resources.getString(R.string.mine_account))
                    bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
                    body!!.schoolId = null
                    body!!.level2 = null
                    body!!.orgMerchantId = null
                    body!!.provId = null
                    body!!.districtId = null
                    body!!.cityId = null
                }
                vset_jurisdiction.setValueInfo(jLs[options1].label)
                body.managementAreaType = jLs[options1].value

                var id: Int? = null
                // Type 5 uses the fixed root 7500 unless sourceType is also 5; type 0 uses the
                // user's provId unless sourceType is 0; type 2 always uses cityId. Any other case
                // leaves id null. Example: type 0 with sourceType 3 requests the children of
                // user.provId.
                when (body.managementAreaType) {
                    5 -> if (sourceType != 5) id = 7500
                    0 -> if (sourceType != 0) id = user?.provId
                    2 -> id = user?.cityId
                }
                // The region list drops back to the placeholder at once, so areas from the
                // previous type cannot be picked while the new request is pending.
                provinceLs.clear()
                provinceLs.add(0, ValueBeen(null, null, null, "全部", 0, null, null, null, null, null, null))
                jPickerBuilderRegion?.setPicker(provinceLs)
                // Only a non-null id triggers a request; otherwise the region picker offers just
                // the placeholder.
                id?.run {

                    ApiRepository().getAreaList(id!!.toString(), {
                        provinceLs.clear()
                        provinceLs.add(0, ValueBeen(null, null, null, "全部", 0, null, null, null, null, null, null))
                        provinceLs.addAll(it)
                        jPickerBuilderRegion?.setPicker(provinceLs)
                    })

                }
            }
        }).build()
        // Level picker: a different level clears only the chosen school, because department and
        // region sit above level in the chain.
        jPickerLevel = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, v ->
            if (levelLs.isNotEmpty()) {
                if (levelLs[options1].value != body.level2) {
                    vset_school!!.setValueInfo(resources.getString(R.string.mine_account))
                    bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
                    body!!.schoolId = null
                }
                vset_system.setValueInfo(levelLs[options1].label)
                body.level2 = levelLs[options1].value
            }
        }).build()
        // Region picker: any pick clears department, level, school and all three area ids before
        // one id is set again, so at most one area id is ever non-null.
        jPickerBuilderRegion = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, v ->
            if (provinceLs.isNotEmpty()) {
                vset_school!!.setValueInfo(resources.getString(R.string.mine_account))
                vset_system!!.setValueInfo(resources.getString(R.string.mine_account))
                vset_department!!.setValueInfo(resources.getString(R.string.mine_account))
                bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
                body!!.schoolId = null
                body.level2 = null
                body!!.orgMerchantId = null
                vset_region!!.setValueInfo(StringBuilder(provinceLs[options1].name).toString())
                body.provId = null
                body.districtId = null
                body.cityId = null

                // The placeholder entry (id 0) stops here, after the clearing, so no area filter
                // remains.
                if (provinceLs[options1].id != null && provinceLs[options1].id == 0) {
                    return@OnOptionsSelectListener
                }


                // The area field depends on the type. Example: with type 0, picking an entry with
                // id 42 sets body.cityId = 42, while type 5 would write provId and type 2
                // districtId.
                when (body.managementAreaType) {
                    5 -> body.provId = provinceLs[options1].id
                    0 -> body.cityId = provinceLs[options1].id
                    2 -> body.districtId = provinceLs[options1].id
                }
            }
        }).build()
        // Department needs a jurisdiction type first; DepartmentActivity receives body, and its
        // answer comes back under REQUEST_D.
        vset_department?.setOnSettingItemClickListener(object : VSettingItem.OnSettingItemClickListener {
            override fun onSettingItemClick(v: View?) {
                if (body.managementAreaType == null) {
                    ToastCommon.toast(activity, "请选择行政管辖")
                } else {
                    val intent = Intent(activity, DepartmentActivity::class.java)
                    intent.putExtra("item", body as Serializable?)
                    startActivityForResult(intent, REQUEST_D)
                }
            }

        })
        vset_jurisdiction?.setOnSettingItemClickListener(object : VSettingItem.OnSettingItemClickListener {
            override fun onSettingItemClick(v: View?) {
                // An empty list means the jurisdiction load failed or is still pending, so the tap
                // retries requestRetro instead of showing an empty picker.
                if (jLs.isEmpty()) {
                    ToastCommon.toast(activity, "重新加载数据")
                    requestRetro()
                } else jPickerBuilder?.show()
            }
        })

        vset_region.setOnSettingItemClickListener(object : VSettingItem.OnSettingItemClickListener {
            override fun onSettingItemClick(v: View?) {
                // Region options depend on the type, so the picker stays closed until a type is
                // chosen.
                if (body.managementAreaType == null) return
                jPickerBuilderRegion?.show()
            }
        })

        vset_system?.setOnSettingItemClickListener(object : VSettingItem.OnSettingItemClickListener {
            override fun onSettingItemClick(v: View?) {
                jPickerLevel?.show()
            }
        })

        vset_school?.setOnSettingItemClickListener(object : VSettingItem.OnSettingItemClickListener {
            override fun onSettingItemClick(v: View?) {
                selectSchool()
            }
        })

        // The delete icons cascade in the order jurisdiction, region, department, level, school;
        // each clears its own row and every row after it, in body and on screen, and greys the
        // confirm button.
        vset_jurisdiction.ivDelete.setOnClickListener {
            vset_jurisdiction.setValueInfo(resources.getString(R.string.mine_account))
            body.managementAreaType = null
            vset_region.setValueInfo(resources.getString(R.string.mine_account))
            body.cityId = null
            body.provId = null
            body.districtId = null
            vset_department.setValueInfo(resources.getString(R.string.mine_account))
            body.orgMerchantId = null
            vset_school!!.setValueInfo(resources.getString(R.string.mine_account))
            bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
            body.schoolId = null
            vset_system.setValueInfo(resources.getString(R.string.mine_account))
            body.level2 = null
            vset_jurisdiction.setDelete()
        }

        vset_region.ivDelete.setOnClickListener {
            vset_region.setValueInfo(resources.getString(R.string.mine_account))
            body.cityId = null
            body.provId = null
            body.districtId = null
            vset_department.setValueInfo(resources.getString(R.string.mine_account))
            body.orgMerchantId = null
            vset_school!!.setValueInfo(resources.getString(R.string.mine_account))
            bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
            body.schoolId = null
            vset_system.setValueInfo(resources.getString(R.string.mine_account))
            body.level2 = null
            vset_region.setDelete()
        }

        vset_department.ivDelete.setOnClickListener {
            vset_department.setValueInfo(resources.getString(R.string.mine_account))
            body.orgMerchantId = null
            vset_school!!.setValueInfo(resources.getString(R.string.mine_account))
            bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
            body.schoolId = null
            vset_system.setValueInfo(resources.getString(R.string.mine_account))
            body.level2 = null
            vset_department.setDelete()
        }

        // Deleting the level also clears the school, matching the level picker, which resets the
        // school when the level changes.
        vset_system.ivDelete.setOnClickListener {
            vset_school!!.setValueInfo(resources.getString(R.string.mine_account))
            bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
            body.schoolId = null
            vset_system.setValueInfo(resources.getString(R.string.mine_account))
            body.level2 = null
            vset_system.setDelete()
        }

        // Deleting the school resets only the school and greys the confirm button.
        vset_school.ivDelete.setOnClickListener {
            vset_school!!.setValueInfo(resources.getString(R.string.mine_account))
            bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
            body.schoolId = null
            vset_school.setDelete()
        }

        vset_jurisdiction.setDelete()
        vset_region.setDelete()
        vset_department.setDelete()
        vset_system.setDelete()
        vset_school.setDelete()

        requestRetro()
    }


    /**
     * School-type users skip loading entirely. The progress dialog tracks only the jurisdiction
     * request and closes on its success or failure; area and level lists load independently.
     */
    private fun requestRetro() {
        if (PermissionUtil.isTypeSchool(sourceType)) return
        initDialog()

        jobs.add(ApiRepository().getJurisdiction({
            jLs.clear()
            jLs.addAll(it)
            jPickerBuilder?.setPicker(jLs)
            closeDialog()
        }, {
            closeDialog()
        }))
        // The area root prefers districtId, then cityId, then provId, and falls back to 7500.
        // Example: a user with cityId 12 and no districtId requests getAreaList("12").
        var id = 7500
        if (user?.districtId != null) id = user!!.districtId!! else if (user?.cityId != null) id = user!!.cityId else if (user?.provId != null) id = user!!.provId

        // Seeds the placeholder first, so the region picker always has index 0 even before the
        // area request answers.
        provinceLs.clear()
        provinceLs.add(0, ValueBeen(null, null, null, "全部", 0, null, null, null, null, null, null))
        ApiRepository().getAreaList(id.toString(), {
            provinceLs.clear()
            provinceLs.add(0, ValueBeen(null, null, null, "全部", 0, null, null, null, null, null, null))
            provinceLs.addAll(it)
            jPickerBuilderRegion?.setPicker(provinceLs)
        })

        // Level options replace levelLs wholesale on each successful load.
        ApiRepository().getSchoolLevelList({
            levelLs.clear()
            levelLs.addAll(it)
            jPickerLevel?.setPicker(levelLs)
        })

    }


    /**
     * 食安追溯
     */
    private fun requestMerchant() {
        // Posts the chosen school id as "uuid" with the stored token in the "edutk" header. Id
        // 1820 routes the reply in onResponse, and tag(this) lets onDestroy cancel it.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.REF_ORG_MERCHANT_DATE_URL)
                .id(1820)
                .addParams("uuid", body.schoolId ?: "")
                .tag(this)
                .build().execute(callBack)
    }

    /**
     * Replies are dispatched by the request id set when the call was built.
     */
    override fun onResponse(response: String, id: Int) {
        when (id) {
            1820 -> {
                Log.d("--luo", "retrofragment-queryOrgInfo: $response")
                // getInt and getString throw JSONException when status or message is missing,
                // while data uses optJSONObject and falls back to an empty object.
                val result = JSONObject(response)
                val status = result.getInt("status")
                val msg = result.getString("message")
                when (status) {
                    200 -> {
                        val obj = result.optJSONObject("data") ?: JSONObject()
                        //食安追溯
                        val refOrgMerchantDate = if (obj.has("refOrgMerchantDate")) obj.getLong("refOrgMerchantDate") else 0L
                        val refOrgMerchantId = if (obj.has("refOrgMerchantId")) obj.getString("refOrgMerchantId") else ""

                        SPUtil.editSharedProvider("refOrgMerchantDate", refOrgMerchantDate)
                        SPUtil.editSharedProvider("refOrgMerchantId", refOrgMerchantId)

                        val intent1 = Intent(activity, RetroSpectActivity::class.java)
                        intent1.putExtra("sourceType", sourceType)
                        startActivity(intent1)
                    }
                    else -> ToastCommon.toast(activity, msg)
                }
            }
            // Replies with id 1004 are parsed into retro.
            1004 -> {
                Log.d("--he", "retrofragment: $response")
                parseData(response)
            }
        }
    }

    /**
     * Stores the parsed response in retro; list and listLevel are replaced only when the response
     * carries non-empty arrays, so an empty reply keeps the previous entries. A non-200 status
     * shows the server message.
     */
    private fun parseData(response: String) {
        retro = RestServiceJson.getTRetro(response)
        if (retro == null) return
        when {
            retro!!.status == 200 -> {
                if (retro!!.data == null) return
                if (retro!!.data.eduCommitteeDtoList != null && retro!!.data.eduCommitteeDtoList.size > 0) {
                    list.clear()
                    list.addAll(retro!!.data.eduCommitteeDtoList)
                }
                if (retro!!.data.levelList != null && retro!!.data.levelList.size > 0) {
                    listLevel.clear()
                    listLevel.addAll(retro!!.data.levelList)
                }
                when {
                    sourceType == LIMIT_TYPE -> if (retro!!.data.eduCommitteeDtoList == null || retro!!.data.eduCommitteeDtoList.size <= 0) return
                            else retro!!.data.eduCommitteeDtoListIndex
                    sourceType == COUNTY_TYPE -> return
                    else -> return
                }
            }
            else -> {
                ToastCommon.toast(activity, retro!!.message)
            }
        }
    }

    /**
     * Pairs with ButterKnife.inject in onInitFindView, releasing the injected views together with
     * the fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ButterKnife.reset(this)
    }

    /**
     * Three of these ids open the level popup, one opens the committee popup and one opens the
     * school screen.
     */
    override fun onSettingItemClick(view: View) {
        when (view.id) {
            2131232239 -> selectLimit()
            2131232240 -> selectCounty()
            2131232241 -> selectLimit()
            2131232242 -> selectSchool()
            2131232243 -> selectLimit()
        }
    }

    /**
     * Opens SchoolActivity with body and position 1; "limit" carries schoolId when set, otherwise
     * body.level2. The result returns under REQUEST_RETRO.
     */
    private fun selectSchool() {
        val countyId = ""
        val level = body?.level2
        if (PermissionUtil.isTypeArea(sourceType)) {
            SPUtil.getSharedProvider("sourceId", "").toString()
        }
        val intent = Intent(activity, SchoolActivity::class.java)
        intent.putExtra("id", countyId)
        if (schoolId == null) {
            if (!VStringUtil.isEmpty(level.toString())) {
                intent.putExtra("limit", level as java.io.Serializable?)
            }
        } else {
            intent.putExtra("limit", schoolId)
        }
        intent.putExtra("position", 1)
        intent.putExtra("item", body as java.io.Serializable?)
        startActivityForResult(intent, REQUEST_RETRO)
    }

    /**
     * Both launched activities answer with result code 300 and a ValueBeen under "item";
     * requestCode tells a school result from a department result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_RETRO && resultCode == 300) {
            data?.let {
                val item = it.extras!!.getSerializable("item") as ValueBeen
                vset_school?.setValueInfo(item.schoolName)
                // A chosen school is the only path that fills body.schoolId and switches the
                // confirm button to its active background.
                body!!.schoolId = item.schoolId
                bt_confirm.setBackgroundResource(R.drawable.ui_btn_common_selector)
                println("SP_CANTEENMODE ===  ${SPUtil.getSharedProvider("canteenMode", -1)} ")
            }
        } else if (requestCode == REQUEST_D && resultCode == 300) {
            data?.let {
                // A new department sets orgMerchantId and clears level and school, since those
                // were picked under the previous department.
                val item = it.extras!!.getSerializable("item") as ValueBeen
                vset_department?.setValueInfo(item.name)
                body!!.orgMerchantId = item.orgMerchantId
                vset_school!!.setValueInfo(resources.getString(R.string.mine_account))
                vset_system!!.setValueInfo(resources.getString(R.string.mine_account))
                bt_confirm.setBackgroundResource(R.drawable.layout_confirm_shape)
                body!!.schoolId = null
                body!!.level2 = null
            }
        }
    }

    /*级别选择弹框*/
    private fun selectLimit() {
        // Level popup: the committee list is emptied, so SelectPopAdapter shows only levels.
        if (retro?.data == null) return
        currentSelcet = LIMIT_TYPE
        list?.clear()
        if (retro?.data?.levelList!!.size > 0) {
            listLevel.clear()
            listLevel.addAll(retro?.data?.levelList!!)
        }
        showPopWindow(currentSelcet, list, listLevel)
    }

    /*年级选择弹框*/
    private fun selectCounty() {
        // Committee popup: the level list is emptied when levels exist, so the adapter shows only
        // committees. currentSelcet is set even if retro is still null.
        currentSelcet = SCHOOL_TYPE
        if (retro == null) return
        if (retro?.data != null && retro?.data?.eduCommitteeDtoList!!.size > 0) {
            list.clear()
            list.addAll(retro?.data?.eduCommitteeDtoList!!)
        }
        if (retro!!.data.levelList.size > 0) {
            listLevel.clear()
        }
        showPopWindow(currentSelcet, list, listLevel)
    }


    /**
     * 弹框
     *
     * @param currentSelcet
     * @param list
     */
    private fun showPopWindow(currentSelcet: Int, list: ArrayList<RetroSpectBean.DataBean.EduCommitteeDtoListBean>, listLevel: ArrayList<RetroSpectBean.DataBean.LevelListBean>) {

        var mRecyclerview: RecyclerView
        var mAdapter: SelectPopAdapter
        // Inflates a full-screen popup whose title follows currentSelcet; values other than
        // SCHOOL_TYPE and LIMIT_TYPE keep the layout's own title.
        val content = LayoutInflater.from(activity).inflate(R.layout.layout_select_pop, null)
        val popupWindow = android.widget.PopupWindow()
        popupWindow.contentView = content
        mRecyclerview = content.findViewById(R.id.rv_certification_pop)
        val imageView = content.findViewById<ImageView>(R.id.select_pop_back)
        val tvTitle = content.findViewById<TextView>(R.id.tv_select_pop_name)
        imageView.setOnClickListener { popupWindow.dismiss() }
        if (currentSelcet == SCHOOL_TYPE) {
            tvTitle.text = resources.getString(R.string.retro_choice_board)
        }
        if (currentSelcet == LIMIT_TYPE) tvTitle.text = resources.getString(R.string.retro_choice_limit)
        mAdapter = SelectPopAdapter(activity)
        mRecyclerview?.layoutManager = LinearLayoutManager(activity)
        mAdapter.setData(list, listLevel)
        mRecyclerview?.adapter = mAdapter
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable plus outside-touchable lets a tap outside, or the back key, close the popup
        // alongside the back image.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        // A transparent background is set because on older Android versions PopupWindow dismisses
        // on an outside touch only when it has a background drawable.
        val dw = ColorDrawable(0x00000000)
        popupWindow.setBackgroundDrawable(dw)
        popupWindow.animationStyle = R.style.AnimationPreview
        // bt_confirm only supplies the window token; the popup is centred in that window with no
        // offset.
        popupWindow.showAtLocation(bt_confirm, Gravity.CENTER, 0, 0)
    }


    override fun onDestroy() {
        // Cancels requests tagged with this fragment, such as requestMerchant, before
        // super.onDestroy, so onResponse is not reached after teardown.
        VOkHttpUtils.getInstance().cancelTag(this)
        super.onDestroy()
    }

    /**
     * REQUEST_RETRO and REQUEST_D keep the school and department results apart in
     * onActivityResult; newInstance stores its text under "tag", which the confirm handler reads.
     */
    companion object {
        val TAG = InvestRetroFragment::class.java.simpleName
        var REQUEST_RETRO = 100
        var REQUEST_D = 200

        fun newInstance(text: String): InvestRetroFragment {
            val fragment = InvestRetroFragment()
            val bundle = Bundle().apply {
                putString("tag", text)
            }
            fragment.arguments = bundle
            return fragment
        }
    }


}
