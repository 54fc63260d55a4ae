/*
 * Handles a choice in the jurisdiction picker of RetroWarnFragment. It clears the department and
 * region items, their filter ids on the fragment's body, and the confirm button background, then
 * records the chosen jurisdiction label and value. The region picker is first reset at once to a
 * single 全部 entry. When a parent id can be derived, ApiRepository.getAreaList refills it, and its
 * callback rebuilds the list with 全部 kept at index 0.
 */
package com.raltetor.sunshinelunch.ui.warn

import android.view.View
import android.widget.Button

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.raltetor.sunshinelunch.R
import com.raltetor.sunshinelunch.been.ValueBeen
import com.raltetor.sunshinelunch.http.ApiRepository

import ssit.com.commonlibrary.view.common.VSettingItem

class OnInitFindViewListener (private val fragment: RetroWarnFragment): OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        //返回的分别是三个级别的选中位置
        if (fragment.jLs.size > 0) {
            val tx1 = fragment.view!!.findViewById<VSettingItem>(R.id.vset_department)
            tx1!!.setValueInfo(fragment.resources.getString(R.string.mine_account))
            val tx2 = fragment.view!!.findViewById<VSettingItem>(R.id.vset_region)
            tx2!!.setValueInfo(fragment.resources.getString(R.string.mine_account))
            val bt = fragment.view!!.findViewById<Button>(R.id.bt_confirm)
            bt!!.setBackgroundResource(R.drawable.layout_confirm_shape)
            // Clearing these ids keeps an earlier department or region choice from carrying over
            // to the new jurisdiction.
            fragment.body.orgMerchantId = null
            fragment.body.provId = null
            fragment.body.districtId = null
            fragment.body.cityId = null

            val vSetJurisdiction = fragment.view!!.findViewById<VSettingItem>(R.id.vset_jurisdiction)
            vSetJurisdiction.setValueInfo((fragment.jLs)[options1].label)
            fragment.body.managementAreaType = (fragment.jLs)[options1].value

            // 区域选择
            var provId: Int? = null
            // Example: type 5 loads areas under 7500 unless mSourceType is also 5, type 2 uses the
            // user's cityId, and any other type leaves provId null, so no request is made.
            when (fragment.body.managementAreaType) {
                5 -> {
                    if (fragment.mSourceType == 5) provId = null else provId = 7500
                }
                0 -> {
                    if (fragment.mSourceType == 0) provId = null else provId = fragment.user?.provId
                }
                2 -> {
                    provId = fragment.user?.cityId
                }
            }
            fragment.provinceLs.clear()
            fragment.provinceLs.add(0, ValueBeen(null, null, null, "全部", 0, null, null, null, null, null, null))
            fragment.jPickerBuilderRegion?.setPicker(fragment.provinceLs)

            if (provId != null) {
                val repository = ApiRepository()
                repository.getAreaList(provId.toString(), {
                    fragment.provinceLs?.clear()
                    fragment.provinceLs.add(0, ValueBeen(null, null, null, "全部", 0, null, null, null, null, null, null))
                    fragment.provinceLs.addAll(it)
                    fragment.jPickerBuilderRegion?.setPicker(fragment.provinceLs)
                })
            }
        }
    }
}
