/*
 * Picker option shared by several lists; getPickerViewText picks its text from whichever name
 * fields are set.
 */
package com.raltetor.sunshinelunch.been

import com.contrarywind.interfaces.IPickerViewData

import java.io.Serializable

class ValueBeen(val label: String?, val value: Int?, val orgMerchantId:Long?,
                val name:String?,val id:Int?, val level:Int?,
                val parentcode:Int?,val code:Int?,
                val schoolName:String?,val schoolId:String?,
                val canteenMode:Int?)
    : IPickerViewData ,Serializable {

    override fun getPickerViewText(): String {
        // Uses schoolName when label and name are null, name when label and schoolName are null,
        // otherwise label.
        return if(label==null && name==null){
            schoolName!!
        }else if(label==null && schoolName==null){
            name!!
        }else{
            label!!
        }
    }
}
