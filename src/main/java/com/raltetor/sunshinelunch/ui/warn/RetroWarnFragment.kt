/*
 * Shows one of four warning summaries for a chosen organization and lets the user open detail
 * screens from it. The pages are certificate, protect, delivery and check, numbered 0 to 3. Users
 * whose stored type passes PermissionUtil.isTypeArea or isTypeSchool get orgMerchantId from the
 * logged-in user and load at once. Other users fill the shared SelectBody `body` through two
 * option pickers and DepartmentActivity, then press confirm, which hides the filter bar and calls
 * request. showPage resets the filter and checks permissions before loading; request loads
 * directly. Page switches come from the title popup or from sticky EventBus string events, and the
 * companion field mCurrPage decides which page the header buttons act on.
 */
package com.raltetor.sunshinelunch.ui.warn

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.raltetor.sunshinelunch.R
import com.raltetor.sunshinelunch.activities.InformActivity
import com.raltetor.sunshinelunch.base.MCApi
import com.raltetor.sunshinelunch.bean.LoginBean
import com.raltetor.sunshinelunch.been.CertificateWarn
import com.raltetor.sunshinelunch.been.MapInfo
import com.raltetor.sunshinelunch.been.SelectBody
import com.raltetor.sunshinelunch.been.ValueBeen
import com.raltetor.sunshinelunch.fragments.VDataFragment
import com.raltetor.sunshinelunch.http.ApiRepository
import com.raltetor.sunshinelunch.ui.main.DepartmentActivity
import com.raltetor.sunshinelunch.ui.main.InvestRetroFragment
import com.raltetor.sunshinelunch.ui.main.LunchDialogFragment
import com.raltetor.sunshinelunch.util.PermissionUtil
import com.raltetor.sunshinelunch.utils.RestServiceJson
import com.raltetor.sunshinelunch.utils.SPUtil
import com.raltetor.sunshinelunch.utils.ToastCommon
import com.raltetor.sunshinelunch.warning.activity.CertificateWarningSecondActivity
import com.raltetor.sunshinelunch.warning.activity.CheckWarningSecondActivity
import com.raltetor.sunshinelunch.warning.activity.DeliveryWarningSecondActivity
import com.raltetor.sunshinelunch.warning.activity.ProtectWarningSecondActivity
import com.raltetor.sunshinelunch.warning.bean.CheckHomeInfo
import com.raltetor.sunshinelunch.warning.bean.DeliveryHomeInfo
import com.raltetor.sunshinelunch.warning.bean.ProtectHomeInfo
import com.xy.network.okhttp.VOkHttpUtils

import java.io.Serializable
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ssit.com.commonlibrary.view.common.VSettingItem

/**
 * Fragment that holds the filter state, the per-page loaders and the row builders for the warning
 * home screen; the layout comes from onInitLayoutID and views are looked up on demand through
 * view!!.
 */
class RetroWarnFragment : VDataFragment() {

    override fun onResume() {
        super.onResume()
    }

    /**
     * Built lazily on the first showTitles call and reused afterwards, so row visibility and popup
     * size are fixed at first open.
     */
    private var mPw: PopupWindow? = null
    /**
     * User type read from the "userType" preference (default 0). It drives every PermissionUtil
     * type check and is sent as sourceType by loadCheckData.
     */
    var mSourceType: Int = 0
    private var mContext: Context? = null
    private var mCheckHome: CheckHomeInfo? = null
    private var mDeliveryHome: DeliveryHomeInfo? = null
    private var mProtectHome: ProtectHomeInfo? = null
    private var mCertifiHome: CertificateWarn? = null
    // 页面标题，下标与 PAGER_* 对应
    private val mTitles = object : ArrayList<String>() {
        init {
            add("证照预警")
            add("原料预警")
            add("配送预警")
            add("检查预警")
        }
    }
    /**
     * Read from "canteenMode" with default -1. Only the value 0, together with a school-type user,
     * matters: it hides the delivery title row and blocks the delivery load with a toast.
     */
    private var mCanteeMode: Int = 0
    /**
     * Appended to the delivery URL path and sent as a check-request parameter; loadCheckData
     * dereferences it with !!.
     */
    private var mSourceId: String? = null
    /**
     * Jurisdiction picker over jLs; it has no items until getJurisdiction returns in
     * initSelectData.
     */
    var jPickerBuilder: OptionsPickerView<ValueBeen>? = null
    /**
     * Region picker over provinceLs; its items are replaced each time a jurisdiction is picked.
     */
    var jPickerBuilderRegion: OptionsPickerView<ValueBeen>? = null

    override fun onInitLayoutID(): Int {
        return R.layout.fragment_retro_warn
    }

    /**
     * Logged-in user. Only its orgMerchantId is used, and only for area or school users, who skip
     * the filter.
     */
    var user: LoginBean.DataBean? = null;
    /**
     * Wires the screen in a fixed order: preferences first, because setOnClick, the pickers and
     * showPage all read mSourceType and mCanteeMode. Then EventBus registration, then the pickers
     * and the filter listeners. showPage(mCurrPage) comes next, and the initial load last.
     */
    override fun onInitFindView(view: View) {

        println("onInitFindView。。。")


        user = PermissionUtil.getUser(activity)

        ButterKnife.inject(this, view!!)
        mContext = context
        mSourceId = SPUtil.getSharedProvider(activity!!, "sourceId", "").toString()
        // Both preferences must hold Int values; the `as Int` casts throw otherwise.
        mSourceType = SPUtil.getSharedProvider(activity!!, "userType", 0) as Int
        mCanteeMode = SPUtil.getSharedProvider(activity!!, "canteenMode", -1) as Int
        // 设置点击事件
        setOnClick()

        // The subscriber is sticky, so registering immediately replays the last posted String
        // event into onMessageEvent. That can run showPage before the pickers below exist.
        EventBus.getDefault().register(this)
        // Jurisdiction picker. A pick resets region and department, clears every id in body,
        // stores the chosen item id as managementAreaType and loads the matching region list.
        jPickerBuilder = OptionsPickerBuilder(
            context,
            OnOptionsSelectListener { options1, option2, options3, v ->

                println("onOptionsSelect: " + options1)

                // Picking an item whose id is 0 while managementAreaType is already 0 changes
                // nothing. A null type, as after a delete, never takes this exit.
                if (body.managementAreaType == 0) {
                    if (this.jLs[options1].id?.toInt() == 0) {
                        return@OnOptionsSelectListener
                    }
                }

                val tx = this.jLs[options1].name
                view.findViewById<VSettingItem>(R.id.vset_jurisdiction).setValueInfo(tx)
                // The region and department labels go back to the default string so no stale
                // lower-level choice stays on screen.
                view.findViewById<VSettingItem>(R.id.vset_region).setValueInfo(resources.getString(R.string.mine_account))
                view.findViewById<VSettingItem>(R.id.vset_department).setValueInfo(resources.getString(R.string.mine_account))
                view.findViewById<Button>(R.id.bt_confirm).setBackgroundResource(R.drawable.layout_confirm_shape)
                body.managementAreaType = null
                body.cityId = null
                body.provId = null
                body.districtId = null
                body.orgMerchantId = null


                // The chosen id is passed as a string to getAreaDic. The reply replaces provinceLs
                // and is handed to the region picker. The loading dialog closes on success and on
                // failure; failure leaves the old list in place.
                val areaType = this.jLs[options1].id
                body.managementAreaType = areaType
                // 按所选辖区加载区域列表
                initDialog()
                ApiRepository().getAreaDic(areaType?.toString(), {
                    this.provinceLs.clear()
                    this.provinceLs.addAll(it)
                    jPickerBuilderRegion?.setPicker(this.provinceLs)
                    closeDialog()
                }, {
                        closeDialog()
                    })
            }
        )
            .build<ValueBeen>()
        // Region picker. It clears all ids below the jurisdiction, then writes the picked id into
        // exactly one field, chosen by managementAreaType.
        jPickerBuilderRegion = OptionsPickerBuilder(
            context,
            OnOptionsSelectListener { options1, options2, options3, v ->

                if (provinceLs.size > 0) {

                    //返回的分别是三个级别的选中位置
                    val tx: StringBuilder = StringBuilder(provinceLs[options1].name);
                    // Every region pick shows the name and resets the department, even when the id
                    // check below exits early.
                    view.findViewById<VSettingItem>(R.id.vset_region).setValueInfo(tx.toString())
                    view.findViewById<VSettingItem>(R.id.vset_department).setValueInfo(resources.getString(R.string.mine_account))
                    view.findViewById<Button>(R.id.bt_confirm).setBackgroundResource(R.drawable.layout_confirm_shape)
                    body.orgMerchantId = null
                    body.provId = null
                    body.districtId = null
                    body.cityId = null

                    // An item whose id is 0 leaves provId, cityId, districtId and orgMerchantId
                    // all null.
                    if (provinceLs[options1].id?.toInt() == 0) {
                        return@OnOptionsSelectListener
                    }

                    val type = body.managementAreaType

                    // Example: with managementAreaType 2 and a picked id of 17, districtId becomes
                    // 17 and provId and cityId stay null. Types other than 5, 0 and 2 store no id
                    // at all.
                    if (type?.toInt() == 5) {
                        body.provId = provinceLs[options1].id
                    } else if (type?.toInt() == 0) {
                        body.cityId = provinceLs[options1].id
                    } else if (type?.toInt() == 2) {
                        body.districtId = provinceLs[options1].id
                    }

                }

            }
        ).build<ValueBeen>()

        // When the jurisdiction list is empty because the first load failed or is still running, a
        // tap retries initSelectData instead of showing an empty picker.
        view.findViewById<VSettingItem>(R.id.vset_jurisdiction)?.setOnSettingItemClickListener { it ->
            if (jLs.isEmpty()) {
                ToastCommon.toast(activity, "重新加载数据")
                initSelectData()
            } else {
                jPickerBuilder?.show()
            }
        }
        // Region and department are locked until a jurisdiction is chosen, because both depend on
        // managementAreaType.
        view.findViewById<VSettingItem>(R.id.vset_region).setOnSettingItemClickListener {
            if (body.managementAreaType == null) {
                return@setOnSettingItemClickListener
            }
            jPickerBuilderRegion?.show()
        }

        view.findViewById<VSettingItem>(R.id.vset_department)?.setOnSettingItemClickListener { it ->
            if (body.managementAreaType == null) {
                return@setOnSettingItemClickListener
            }
            // Sends the whole filter to DepartmentActivity. The picked department comes back
            // through onActivityResult.
            val intent = Intent(activity, DepartmentActivity::class.java)
            intent.putExtra("item", body as Serializable)
            startActivityForResult(intent, InvestRetroFragment.REQUEST_D)
        }


        // The delete icons cascade downward. Clearing the jurisdiction clears region, department
        // and every id, including level2.
        view.findViewById<VSettingItem>(R.id.vset_jurisdiction).ivDelete.setOnClickListener {

            view.findViewById<VSettingItem>(R.id.vset_jurisdiction)
                .setValueInfo(resources.getString(R.string.mine_account))
            body.managementAreaType = null
            view.findViewById<VSettingItem>(R.id.vset_region)
                .setValueInfo(resources.getString(R.string.mine_account))
            body.cityId = null
            body.provId = null
            body.districtId = null
            view.findViewById<VSettingItem>(R.id.vset_department)
                .setValueInfo(resources.getString(R.string.mine_account))
            body.orgMerchantId = null
            view.findViewById<Button>(R.id.bt_confirm).setBackgroundResource(R.drawable.layout_confirm_shape)
            // The confirm button reverts to its plain shape whenever orgMerchantId is cleared.
            // onActivityResult switches it back once a department is chosen.
            body.level2 = null


            view.findViewById<VSettingItem>(R.id.vset_jurisdiction).setDelete()
        }

        // Clearing the region keeps managementAreaType, so the region picker and the department
        // screen stay usable. It also drops schoolId and level2.
        view.findViewById<VSettingItem>(R.id.vset_region).ivDelete.setOnClickListener {

            view.findViewById<VSettingItem>(R.id.vset_region)
                .setValueInfo(resources.getString(R.string.mine_account))
            body.cityId = null
            body.provId = null
            body.districtId = null
            view.findViewById<VSettingItem>(R.id.vset_department)
                .setValueInfo(resources.getString(R.string.mine_account))
            body.orgMerchantId = null
            view.findViewById<Button>(R.id.bt_confirm).setBackgroundResource(R.drawable.layout_confirm_shape)
            body.schoolId = null
            body.level2 = null

            view.findViewById<VSettingItem>(R.id.vset_region).setDelete()
        }

        // Clearing the department only drops the ids tied to it: orgMerchantId, schoolId and
        // level2.
        view.findViewById<VSettingItem>(R.id.vset_department).ivDelete.setOnClickListener {

            view.findViewById<VSettingItem>(R.id.vset_department)
                .setValueInfo(resources.getString(R.string.mine_account))
            body.orgMerchantId = null
            view.findViewById<Button>(R.id.bt_confirm).setBackgroundResource(R.drawable.layout_confirm_shape)

            body.schoolId = null
            body.level2 = null
            view.findViewById<VSettingItem>(R.id.vset_department).setDelete()
        }

        view.findViewById<VSettingItem>(R.id.vset_jurisdiction).setDelete()
        view.findViewById<VSettingItem>(R.id.vset_region).setDelete()
        view.findViewById<VSettingItem>(R.id.vset_department).setDelete()

        // 展示页面
        showPage(mCurrPage)

        // For area or school users the showPage call above ran while orgMerchantId was still null.
        // The certificate and delivery loaders skip on a null id, so request reloads once the id
        // is set here.
        if (PermissionUtil.isTypeArea(mSourceType) || PermissionUtil.isTypeSchool(mSourceType)) {
            view.findViewById<LinearLayout>(R.id.ll_select).visibility = View.GONE

            body.orgMerchantId = user?.getOrgMerchantId()
            //  学校 请求数据
            request(mCurrPage)
        } else {
            // 一开始的准备，初始化数据
            initSelectData()
        }

    }

    /**
     * Jurisdiction items. initSelectData fills this list, the jurisdiction picker reads it, and
     * its emptiness decides whether a tap retries the load.
     */
    val jLs: MutableList<ValueBeen> = ArrayList()
    /**
     * Loads the jurisdiction list behind the loading dialog and hands it to the picker. Each
     * success replaces the whole list; a failure only closes the dialog.
     */
    fun initSelectData() {
        initDialog()
        ApiRepository().getJurisdiction({
            jLs.clear()
            jLs.addAll(it)
            jPickerBuilder?.setPicker(jLs)
            closeDialog()
        }, {
                closeDialog()
            })
    }

    /**
     * Filter sent with the certificate and protect requests and read by the delivery URL and the
     * detail intents. showPage replaces it with a fresh instance for users who filter.
     */
    var body: SelectBody = SelectBody()
    /**
     * For users who filter, this resets the filter UI and body and leaves ll_select visible. Every
     * branch below then skips loading while ll_select is visible, so data appears only after
     * confirm. For each page, when PermissionUtil.permission returns true for the code matching
     * the user type, the lunch dialog is shown instead of loading.
     */
    private fun showPage(pager: Int) {
        if (PermissionUtil.isTypeArea(mSourceType) || PermissionUtil.isTypeSchool(mSourceType)) {
            view!!.findViewById<LinearLayout>(R.id.ll_select).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_select).visibility = View.VISIBLE
            view!!.findViewById<Button>(R.id.bt_confirm).setBackgroundResource(R.drawable.layout_confirm_shape)
            view!!.findViewById<VSettingItem>(R.id.vset_jurisdiction)
                .setValueInfo(resources.getString(R.string.mine_account))
            view!!.findViewById<VSettingItem>(R.id.vset_department)
                .setValueInfo(resources.getString(R.string.mine_account))
            view!!.findViewById<VSettingItem>(R.id.vset_region)
                .setValueInfo(resources.getString(R.string.mine_account))
            // 清除数据
            body = SelectBody()
        }
        // pager must be 0 to 3; mTitles has four entries and any other index throws.
        view!!.findViewById<TextView>(R.id.warning_title_tv).text = mTitles[pager]
        if (pager == PAGER_CERFITI) {
            mCurrPage = PAGER_CERFITI
            // The ll summary block with its counters is shown only for the certificate and
            // delivery pages.
            view!!.findViewById<LinearLayout>(R.id.ll).visibility = View.VISIBLE
            initCertifiContentView()
            // 权限控制
            if (PermissionUtil.isTypeCity(mSourceType)) {
                if (PermissionUtil.permission(activity, 2020)) {
                    LunchDialogFragment.getInstance().show(getChildFragmentManager(), "lunch")
                } else if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
                } else {
                    loadCerfitiData()
                }
            } else if (PermissionUtil.isTypeSchool(mSourceType)) {
                if (PermissionUtil.permission(activity, 200020)) {
                    LunchDialogFragment.getInstance().show(getChildFragmentManager(), "lunch")
                } else if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
                } else {
                    loadCerfitiData()
                }
            } else {
                if (PermissionUtil.permission(activity, 20020)) {
                    LunchDialogFragment.getInstance().show(getChildFragmentManager(), "lunch")
                } else if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
                } else {
                    loadCerfitiData()
                }
            }


        } else if (pager == PAGER_DELIVERY) {
            mCurrPage = PAGER_DELIVERY
            view!!.findViewById<LinearLayout>(R.id.ll).visibility = View.VISIBLE
            initDeliveryContentView()
            if (PermissionUtil.isTypeCity(mSourceType)) {
                if (PermissionUtil.permission(activity, 2030)) {
                    LunchDialogFragment.getInstance().show(getChildFragmentManager(), "lunch")
                } else {
                    // Inside the city branch this school test takes effect only if a type passes
                    // both isTypeCity and isTypeSchool.
                    if (PermissionUtil.isTypeSchool(mSourceType) && mCanteeMode == 0) {
                        ToastCommon.toast(mContext, "无权限加载数据")
                    } else {
                        if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
                        } else {
                            loadDeliveryData()
                        }
                    }
                }
            } else if (PermissionUtil.isTypeSchool(mSourceType)) {
                if (PermissionUtil.permission(activity, 200030)) {
                    LunchDialogFragment.getInstance().show(getChildFragmentManager(), "lunch")
                } else {
                    // A school user whose canteen mode is 0 gets a toast and no delivery request.
                    if (PermissionUtil.isTypeSchool(mSourceType) && mCanteeMode == 0) {
                        ToastCommon.toast(mContext, "无权限加载数据")
                    } else {
                        if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
                        } else {
                            loadDeliveryData()
                        }
                    }
                }
            } else {
                if (PermissionUtil.permission(activity, 20030)) {
                    LunchDialogFragment.getInstance().show(getChildFragmentManager(), "lunch")
                } else {
                    if (PermissionUtil.isTypeSchool(mSourceType) && mCanteeMode == 0) {
                        ToastCommon.toast(mContext, "无权限加载数据")
                    } else {
                        if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
                        } else {
                            loadDeliveryData()
                        }
                    }
                }
            }
        } else if (pager == PAGER_PROTECT) {
            mCurrPage = PAGER_PROTECT
            // 隐藏掉
            view!!.findViewById<LinearLayout>(R.id.ll).visibility = View.GONE
            if (PermissionUtil.isTypeCity(mSourceType)) {
                if (PermissionUtil.permission(activity, 2040)) {
                    LunchDialogFragment.getInstance().show(getChildFragmentManager(), "lunch")
                } else if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
                } else {
                    loadProtectData()
                }
            } else if (PermissionUtil.isTypeSchool(mSourceType)) {
                if (PermissionUtil.permission(activity, 200040)) {
                    LunchDialogFragment.getInstance().show(getChildFragmentManager(), "lunch")
                } else if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
                } else {
                    loadProtectData()
                }
            } else {
                if (PermissionUtil.permission(activity, 20040)) {
                    LunchDialogFragment.getInstance().show(getChildFragmentManager(), "lunch")
                } else if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
                } else {
                    loadProtectData()
                }
            }
        } else if (pager == PAGER_CHECK) {
            mCurrPage = PAGER_CHECK
            view!!.findViewById<LinearLayout>(R.id.ll).visibility = View.GONE
            // 权限控制
            if (!PermissionUtil.isTypeCity(mSourceType) && PermissionUtil.isTypeSchool(mSourceType)
                && PermissionUtil.permission(activity, 200050)) {
                LunchDialogFragment.getInstance().show(getChildFragmentManager(), "lunch")
            } else if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
            } else {
                loadCheckData()
            }
        }
    }

    /**
     * Loads a page with no permission checks and no filter reset, after clearing the old rows. The
     * certificate load ignores the filter-bar state; delivery, protect and check still skip while
     * ll_select is visible. Confirm hides the filter bar before it calls this.
     */
    fun request(page: Int) {
        view!!.findViewById<LinearLayout>(R.id.warning_item_ll).removeAllViews()
        if (page == PAGER_CERFITI) {
            mCurrPage = PAGER_CERFITI
            loadCerfitiData()
        } else if (page == PAGER_DELIVERY) {
            mCurrPage = PAGER_DELIVERY
            if (PermissionUtil.isTypeSchool(mSourceType) && mCanteeMode == 0) {
                ToastCommon.toast(mContext, "无权限加载数据")
            } else {
                if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
                } else {
                    loadDeliveryData()
                }
            }
        } else if (page == PAGER_PROTECT) {
            mCurrPage = PAGER_PROTECT
            if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
            } else {
                loadProtectData()
            }
        } else if (page == PAGER_CHECK) {
            mCurrPage = PAGER_CHECK
            if (view!!.findViewById<LinearLayout>(R.id.ll_select).visibility == View.VISIBLE) {
            } else {
                loadCheckData()
            }
        }
    }

    /**
     * Main-thread sticky subscriber that maps string events to page indices: "home_deviate" goes
     * to 2 (delivery), "home_check" to 3, "home_paper" to 0, "home_scope" to 1. Any other string
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: String) {
        Log.d(TAG, "onMessageEvent() called with: event = [$event]")
        when (event) {
            "home_deviate" -> showPage(2)// 目的地偏离
            "home_check" -> showPage(3)
            "home_paper" -> showPage(0)
            "home_scope" -> showPage(1)
        }
    }

    /**
     * Needs orgMerchantId; without it nothing is requested and the old rows stay. The full body is
     * sent, so region and jurisdiction ids go along.
     */
    private fun loadCerfitiData() {
        if (body.orgMerchantId == null) {
            return
        }
        initDialog()
        ApiRepository().getLicencePage(body, {
            mCertifiHome = it
            initCerfitiContentData(mCertifiHome!!)
            closeDialog()
        }, {
                // A failure shows a toast and leaves the previously drawn rows on screen.
                ToastCommon.toast(mContext, mContext?.getString(R.string.get_data_exstion))
                closeDialog()
            })
    }

    /**
     * Fills the three counters: left gets num1, middle num3, right num2. Then it builds one row
     * per mapList entry; mapList must be non-null.
     */
    private fun initCerfitiContentData(home: CertificateWarn) {
        // 初始化数据
        view!!.findViewById<TextView>(R.id.group_left_num_tv)?.text = "" + home.num1
        view!!.findViewById<TextView>(R.id.group_mind_num_tv)?.text = "" + home.num3
        view!!.findViewById<TextView>(R.id.group_right_num_tv)?.text = "" + home.num2

        view!!.findViewById<LinearLayout>(R.id.warning_item_ll).removeAllViews()
        var size = home.mapList.size
        for (i in 0 until size) {
            val inflate = View.inflate(context, R.layout.warning_fragment_home_item, null)
            val claNum = inflate.findViewById<TextView>(R.id.lv_num_tv)
            val claTv = inflate.findViewById<TextView>(R.id.lv_tv)
            val point = inflate.findViewById<ImageView>(R.id.point)
            claTv.text = home.mapList.get(i).name
            // A count of 0 hides the dot and leaves the count empty. A count of 5 shows the dot
            // and "5条".
            point.visibility = if (home.mapList.get(i).num == 0) View.INVISIBLE else View.VISIBLE
            claNum.text = if (home.mapList.get(i).num == 0) "" else home.mapList.get(i).num.toString() + "条"
            // Captured per row, so each row opens its own id and name.
            val bean = home.mapList.get(i)
            inflate.setOnClickListener { v ->
                val intent = Intent(activity, CertificateWarningSecondActivity::class.java)
                intent.putExtra("isTopToClick", false)
                intent.putExtra("id", bean.id)
                intent.putExtra("name", bean.name)
                // orgMerchantId is read when the row is clicked, not when it is built, so a later
                // filter change affects rows already on screen.
                intent.putExtra("orgMerchantId", body.orgMerchantId as Serializable?)
                startActivity(intent)
            }
            view!!.findViewById<LinearLayout>(R.id.warning_item_ll).addView(inflate)
        }
    }

    /**
     * Builds base + sourceId + "?orgMerchantId=" + id. With id 42 the URL ends
     * "<sourceId>?orgMerchantId=42". With a null id nothing is sent. The reply returns to
     * onResponse under id 1223.
     */
    private fun loadDeliveryData() {
        val url = StringBuilder(MCApi.WARNDELIVERYHOME_URL)
        url.append(mSourceId)
        url.append("?orgMerchantId=")
        url.append(body.orgMerchantId)
        if (body.orgMerchantId != null) {
            VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(url.toString())
                .id(1223).tag(this).build()
                .execute(callBack)
        }
    }

    /**
     * A null array returns before the old rows are removed, so they stay. A count of null is
     * treated like 0.
     */
    private fun initProtectContentData(home1: Array<MapInfo>?) {
        if (home1 == null){
            return;
        }
        view!!.findViewById<LinearLayout>(R.id.warning_item_ll).removeAllViews()
        var size = home1.size
        for (i in 0 until size) {
            val inflate = View.inflate(context, R.layout.warning_fragment_home_item, null)
            val claNum = inflate.findViewById<TextView>(R.id.lv_num_tv)
            val claTv = inflate.findViewById<TextView>(R.id.lv_tv)
            val point = inflate.findViewById<ImageView>(R.id.point)
            point.visibility = if (home1[i].num == 0 || home1[i].num == null) View.INVISIBLE else View.VISIBLE
            claNum.text = if (home1[i].num == 0 || home1[i].num == null) "" else home1[i].num.toString() + "条"
            claTv.text = home1[i].name
            val bean = home1[i]
            inflate.setOnClickListener { v ->
                val intent = Intent(activity, ProtectWarningSecondActivity::class.java)
                intent.putExtra("name", bean.name)
                intent.putExtra("paramId", bean.id)
                intent.putExtra("orgMerchantId", body.orgMerchantId as Serializable?)
                // Unlike the other pages, protect rows also pass schoolLevel to the detail screen.
                intent.putExtra("schoolLevel", bean.schoolLevel)
                startActivity(intent)
            }
            view!!.findViewById<LinearLayout>(R.id.warning_item_ll).addView(inflate)
        }
    }

    /**
     * Unlike the certificate load, this has no orgMerchantId guard. A failure closes the dialog
     * without a toast.
     */
    private fun loadProtectData() {

        initDialog()
        ApiRepository().getMaterialPage(body, {
            // 初始化数据
            initProtectContentData(it)
            closeDialog()
        }, {
                closeDialog()
            })
    }

    /**
     * Sends only sourceId and sourceType; the body filter is not part of this request. The reply
     * returns to onResponse under id 1466.
     */
    private fun loadCheckData() {
        VOkHttpUtils.post().addHeader(
            "edutk",
            SPUtil.getSharedProvider("token", "").toString()
        ).url(MCApi.WARNCHECKHOME_URL).id(1466)
            .addParams("sourceId", mSourceId!!).addParams("sourceType", "" + mSourceType)
            .tag(this).build().execute(callBack)
    }

    /**
     * Routes VOkHttpUtils replies by the id set on each request. A reply whose parse or data is
     * null clears the rows and shows the load-error toast.
     */
    override fun onResponse(response: String, id: Int) {
        when (id) {
            1223 -> {
                Log.d("--he", "warn: $response")
                mDeliveryHome = RestServiceJson.getDeliveryHome(response)
                if (mDeliveryHome != null && mDeliveryHome?.getData() != null) {
                    initDeliveryContentData(mDeliveryHome!!)
                } else {
                    view!!.findViewById<LinearLayout>(R.id.warning_item_ll).removeAllViews()
                    ToastCommon.toast(context, resources.getString(R.string.get_data_exstion))
                }
            }
            1228 -> {
                mProtectHome = RestServiceJson.getProtectHome(response)
                if (mProtectHome != null && mProtectHome?.getData() != null) {
                } else {
                    view!!.findViewById<LinearLayout>(R.id.warning_item_ll).removeAllViews()
                    ToastCommon.toast(context, resources.getString(R.string.get_data_exstion))
                }
            }
            1466 -> {
                mCheckHome = RestServiceJson.getCheckHome(response)
                if (mCheckHome != null && mCheckHome?.getData() != null) {
                    initCheckContentData(mCheckHome)
                } else {
                    view!!.findViewById<LinearLayout>(R.id.warning_item_ll).removeAllViews()
                    ToastCommon.toast(context, resources.getString(R.string.get_data_exstion))
                }
            }
        }
    }

    /**
     * 初始化检查的数据
     */
    private fun initCheckContentData(checkHome: CheckHomeInfo?) {
        // Clicks pass the item id as paramId; orgMerchantId is read at click time, as in the other
        // row builders.
        if (checkHome != null && checkHome.getData() != null) {
            val data = checkHome.getData()
            view!!.findViewById<LinearLayout>(R.id.warning_item_ll).removeAllViews()
            var i = 0
            val size = data.size
            while (i < size) {
                val inflate = View.inflate(context, R.layout.warning_fragment_home_item, null)
                val claNum = inflate.findViewById<TextView>(R.id.lv_num_tv)
                val claTv = inflate.findViewById<TextView>(R.id.lv_tv)
                val point = inflate.findViewById<ImageView>(R.id.point)
                point.visibility = if (data.get(i).getNum() == 0) View.INVISIBLE else View.VISIBLE
                claNum.text =
                    if (data.get(i).getNum() == 0) "" else data.get(i).getNum().toString() + "条"
                claTv.text = data.get(i).getName()
                val bean = data.get(i)
                inflate.setOnClickListener { v ->
                    val intent = Intent(activity, CheckWarningSecondActivity::class.java)
                    intent.putExtra("name", bean.getName())
                    println("orgMerchantId: " + body.orgMerchantId)
                    intent.putExtra("orgMerchantId", body.orgMerchantId as Serializable?)
                    intent.putExtra("paramId", bean.getId())
                    startActivity(intent)
                }
                view!!.findViewById<LinearLayout>(R.id.warning_item_ll).addView(inflate)
                i++
            }
        }
    }

    /**
     * 初始化目的地偏离
     */
    private fun initDeliveryContentData(home: DeliveryHomeInfo) {
        // 初始化数据
        view!!.findViewById<TextView>(R.id.group_left_num_tv)?.text = "" + home.getData().getPosition()
        view!!.findViewById<TextView>(R.id.group_right_num_tv)?.text =
            "" + home.getData().getClient()
        // The total is the sum of both counters. Position 3 and client 5 give "共8条". It overwrites
        // the record-link text that initCertifiContentView puts in the same view.
        view!!.findViewById<TextView>(R.id.all_num_tv)?.text =
            "共" + (home.getData().getPosition() + home.getData().getClient()) + "条"
        view!!.findViewById<LinearLayout>(R.id.warning_item_ll)?.removeAllViews()
        var i = 0
        // The row count is taken once, before the loop, from the warnMessage list.
        val s = home.getData().getWarnMessage().size
        while (i < s) {
            val inflate = View.inflate(context, R.layout.warning_fragment_home_item, null)
            val claNum = inflate.findViewById<TextView>(R.id.lv_num_tv)
            val claTv = inflate.findViewById<TextView>(R.id.lv_tv)
            val point = inflate.findViewById<ImageView>(R.id.point)
            claTv.text = home.getData().getWarnMessage()[i].getMessageName()
            point.visibility =
                if (home.getData().getWarnMessage()[i].getMessageCount() == 0) View.INVISIBLE else View.VISIBLE
            claNum.text =
                if (home.getData().getWarnMessage()[i].getMessageCount() == 0) "" else home.getData()
                    .getWarnMessage()[i].getMessageCount().toString() + "条"
            val bean = home.getData().getWarnMessage()[i]
            // Delivery rows also pass managementAreaType, read from body at click time.
            inflate.setOnClickListener {
                val intent = Intent(activity, DeliveryWarningSecondActivity::class.java)
                intent.putExtra("isTopToClick", false)
                intent.putExtra("name", bean.getMessageName())
                intent.putExtra("messageId", bean.getMessageId())
                intent.putExtra("orgMerchantId", body.orgMerchantId as Serializable?)
                intent.putExtra(
                    "managementAreaType",
                    body.managementAreaType as Serializable?
                )
                startActivity(intent)
            }
            view!!.findViewById<LinearLayout>(R.id.warning_item_ll).addView(inflate)
            i++
        }
    }

    /**
     * 目的地偏离
     */
    private fun initDeliveryContentView() {
        // 初始化设置
        view!!.findViewById<RelativeLayout>(R.id.group_mind).visibility = View.GONE
        // Delivery has two counters, so the middle group and the iv image are hidden.
        // initCertifiContentView shows them again. Each page's content view must be set before its
        // data is filled, because both pages share these views.
        view!!.findViewById<ImageView>(R.id.iv).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.group_left_text_tv).text = "目的地偏离"
        view!!.findViewById<TextView>(R.id.group_right_text_tv).text = "终端未开启"
        view!!.findViewById<View>(R.id.left_view)
            .setBackgroundColor(resources.getColor(R.color.warn_left_view))
        view!!.findViewById<View>(R.id.right_view)
            .setBackgroundColor(resources.getColor(R.color.warn_right_view))
    }

    /**
     * 证件
     */
    private fun initCertifiContentView() {
        // 初始化设置
        view!!.findViewById<RelativeLayout>(R.id.group_mind).visibility = View.VISIBLE
        // Restores the middle counter and the record entry hidden by the delivery setup, and
        // resets labels and colours for the certificate page.
        view!!.findViewById<ImageView>(R.id.iv).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.group_left_text_tv).text = "未处理"
        view!!.findViewById<TextView>(R.id.group_right_text_tv).text = "审核中"
        view!!.findViewById<TextView>(R.id.all_num_tv).text = "查看已消除记录"
        view!!.findViewById<View>(R.id.left_view)
            .setBackgroundColor(resources.getColor(R.color.left_view_bg))
        view!!.findViewById<View>(R.id.right_view)
            .setBackgroundColor(resources.getColor(R.color.right_view_bg))
    }

    /**
     * 展示标题
     */
    fun showTitles() {
        // 显示视图
        if (mPw == null) {
            // Builds one row per title. Row 2 is hidden for school users in canteen mode 0,
            // matching the delivery block in showPage. Row 3 is shown only for school users.
            val view = View.inflate(mContext, R.layout.item_pop_viewall, null)
            val popView = view.findViewById<LinearLayout>(R.id.pop_ll)
            var i = 0
            val size = mTitles.size
            while (i < size) {
                val inflate = View.inflate(mContext, R.layout.item_pop_week, null)
                val suppliersNameTv = inflate.findViewById<TextView>(R.id.suppliers_name)
                suppliersNameTv.text = mTitles[i]

                if (i == 2) {
                    inflate.visibility =
                        if (PermissionUtil.isTypeSchool(mSourceType) && mCanteeMode == 0)
                            View.GONE
                        else
                            View.VISIBLE
                }

                if (i == 3) {
                    inflate.visibility =
                        if (PermissionUtil.isTypeSchool(mSourceType))
                            View.VISIBLE
                        else
                            View.GONE
                }
                popView.addView(inflate)
                val pageIndex = i
                // A row click clears the current rows, shows the chosen page with its permission
                // checks and closes the popup.
                inflate.setOnClickListener {
                    getView()!!.findViewById<LinearLayout>(R.id.warning_item_ll).removeAllViews()
                    showPage(pageIndex)
                    mPw!!.dismiss()
                }
                i++
            }
            val wm = mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val width = wm.getDefaultDisplay().getWidth()
            // Popup height is the base layout height minus the title bar. With 1800 and 150 px the
            // popup is 1650 px. Both are measured at first open, so the screen must already be
            // laid out.
            val height = getView()!!.findViewById<LinearLayout>(R.id.base_ll).getHeight()
            val titleHeight = getView()!!.findViewById<RelativeLayout>(R.id.top_title_rl).getHeight()
            mPw = PopupWindow(
                view,
                width,
                height - titleHeight
            )
            // Focusable and outside-touchable with a background drawable, so a tap outside
            // dismisses it; the dismiss listener then turns the arrow back down.
            mPw!!.setFocusable(true)
            mPw!!.setOutsideTouchable(true)
            val dw = ColorDrawable(resources.getColor(R.color.translucent))
            mPw!!.setBackgroundDrawable(dw)

            // 监听dismiss
            mPw!!.setOnDismissListener {
                val iv = getView()!!.findViewById<ImageView>(R.id.warning_arrow_iv)
                iv.setImageResource(R.mipmap.arrows_down)
            }

            // 目的是点击把pop界面隐藏
            view.findViewById<View>(R.id.tra_view)
                .setOnClickListener { mPw!!.dismiss() }
        }
        // Shows the popup only when hidden, so repeated title taps do not stack it, and turns the
        // arrow up.
        if (!mPw!!.isShowing()) {
            mPw!!.showAsDropDown(view!!.findViewById(R.id.warning_line_view))
            val iv = view!!.findViewById<ImageView>(R.id.warning_arrow_iv)
            iv.setImageResource(R.mipmap.arrows_up)
        }
    }

    /**
     * 点击事件
     */
    fun setOnClick() {
        // Uses view!!, so it must run after the fragment view exists, as it does inside
        // onInitFindView.
        view!!.findViewById<ImageView>(R.id.iv_invest_message).setOnClickListener { v ->
            val intent = Intent(mContext, InformActivity::class.java)
            startActivity(intent)
        }
        // 设置点击
        view!!.findViewById<LinearLayout>(R.id.warning_title_ll).setOnClickListener { v -> showTitles() }
        view!!.findViewById<ImageView>(R.id.iv_invest_user).setOnClickListener { v ->
            ToastCommon.toast(
                v.context,
                "待开发"
            )
        }
        // The record entry reacts only on the certificate page and passes type "4".
        view!!.findViewById<RelativeLayout>(R.id.record)
            .setOnClickListener {
                if (mCurrPage == PAGER_CERFITI) {
                    val intent = Intent(activity, CertificateWarningSecondActivity::class.java)
                    intent.putExtra("type", "4")
                    intent.putExtra("isTopToClick", true)
                    intent.putExtra("orgMerchantId", body.orgMerchantId as Serializable?)
                    intent.putExtra("name", "已消除")
                    startActivity(intent)
                }
            }
        // The left and right counters open certificate or delivery lists, each with its own type
        // or warnType string. The middle counter works only on the certificate page, since
        // delivery hides it.
        view!!.findViewById<LinearLayout>(R.id.manage_left).setOnClickListener { v ->
            if (mCurrPage == PAGER_CERFITI) {
                val intent = Intent(activity, CertificateWarningSecondActivity::class.java)
                intent.putExtra("type", "1")
                intent.putExtra("isTopToClick", true)
                intent.putExtra("orgMerchantId", body.orgMerchantId as Serializable?)
                intent.putExtra("name", "未处理")
                startActivity(intent)
            } else if (mCurrPage == PAGER_DELIVERY) {
                val intent = Intent(activity, DeliveryWarningSecondActivity::class.java)
                intent.putExtra("isTopToClick", true)
                intent.putExtra("warnType", "1")
                intent.putExtra("orgMerchantId", body.orgMerchantId as Serializable?)
                intent.putExtra("name", "目的地偏离")
                startActivity(intent)
            }
        }
        view!!.findViewById<LinearLayout>(R.id.manage_mind).setOnClickListener {
            if (mCurrPage == PAGER_CERFITI) {
                val intent = Intent(activity, CertificateWarningSecondActivity::class.java)
                intent.putExtra("type", "3")
                intent.putExtra("isTopToClick", true)
                intent.putExtra("orgMerchantId", body.orgMerchantId as Serializable?)
                intent.putExtra("name", "已驳回")
                startActivity(intent)
            }
        }
        view!!.findViewById<LinearLayout>(R.id.manage_right).setOnClickListener { v ->
            if (mCurrPage == PAGER_CERFITI) {
                val intent = Intent(activity, CertificateWarningSecondActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("isTopToClick", true)
                intent.putExtra("name", "审核中")
                intent.putExtra("orgMerchantId", body.orgMerchantId as Serializable?)
                startActivity(intent)
            } else if (mCurrPage == PAGER_DELIVERY) {
                val intent = Intent(getActivity(), DeliveryWarningSecondActivity::class.java)
                intent.putExtra("isTopToClick", true)
                intent.putExtra("warnType", "2")
                intent.putExtra("name", "终端未开启")
                intent.putExtra("orgMerchantId", body.orgMerchantId as Serializable?)
                startActivity(intent)
            }
        }
        // Every listed page exits when orgMerchantId is null, so confirm needs a department to
        // have been picked. Otherwise it hides the filter bar, which lifts the visibility gate in
        // request, and loads the current page.
        view!!.findViewById<Button>(R.id.bt_confirm).setOnClickListener { v ->

            if (mCurrPage == PAGER_CERFITI) {
                if (body.orgMerchantId == null) {
                    return@setOnClickListener
                }

            } else if (mCurrPage == PAGER_PROTECT) {

                if (body.orgMerchantId == null) {
                    return@setOnClickListener
                }

            } else if (mCurrPage == PAGER_DELIVERY) {

                if (body.orgMerchantId == null) {
                    return@setOnClickListener
                }

            } else if (mCurrPage == PAGER_CHECK) {

                if (body.orgMerchantId == null) {
                    return@setOnClickListener
                }

            }

            view!!.findViewById<LinearLayout>(R.id.ll_select).visibility = View.GONE
            request(mCurrPage)
        }
    }

    /**
     * Unregisters from EventBus before the view goes away, since onMessageEvent calls into view!!.
     * The ButterKnife bindings are reset after super.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        ButterKnife.reset(this)
    }

    override fun onInitFragment(bundle: Bundle?) {

    }

    /**
     * Holds shared page state. mCurrPage is static, so every instance reads and writes the same
     * value.
     */
    companion object {

        val TAG = RetroWarnFragment::class.java.simpleName
        private val PAGER_CERFITI = 0
        var mCurrPage = PAGER_CERFITI
        /**
         * Page indices used as mTitles indexes and as the showPage and request branches.
         */
        private var PAGER_PROTECT = 1
        private var PAGER_DELIVERY = 2
        private var PAGER_CHECK = 3
        var REQUEST_RETRO = 100
        var REQUEST_D = 200
        /**
         * The text argument is not used; the fragment gets an empty argument bundle.
         */
        fun newInstance(text: String): Fragment {
            val fragment = RetroWarnFragment()
            val bundle = Bundle()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Accepts only REQUEST_D with result code 300 and data present. The "item" extra must be a
     * ValueBeen; its name fills the department label and its orgMerchantId becomes the filter's
     * id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_D && resultCode == 300 && data != null) {
            view!!.findViewById<VSettingItem>(R.id.vset_department)
                ?.setValueInfo((data?.extras!!.getSerializable("item") as ValueBeen).name)
            body.orgMerchantId = (data?.extras!!.getSerializable("item") as ValueBeen).orgMerchantId
            // The selector background marks confirm as ready, now that orgMerchantId is set.
            view!!.findViewById<Button>(R.id.bt_confirm)
                .setBackgroundResource(R.drawable.ui_btn_common_selector)
        }
    }

    /**
     * Region items. The jurisdiction picker's area load fills it, and the region picker reads it.
     * It is initialized when the object is constructed, so it is ready before onInitFindView runs.
     */
    val provinceLs: MutableList<ValueBeen> = ArrayList()
}
