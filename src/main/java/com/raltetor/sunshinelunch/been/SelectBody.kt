package com.raltetor.sunshinelunch.been

import java.io.Serializable

/**筛选条件
managementAreaType (Int, optional): 省市区类型(1-省; 2-市; 3-区) ,
orgMerchantId (integer, optional): ?公司id ,
provId (integer, optional): 省id ,
cityId (integer, optional): 县市id ,
districtId (integer, optional): 区县id ,
level (string, optional): 组织等级(1-公司; 2-区域; 3-地市; 4-区县) ,
level2 (integer, optional): 区域公司id(查询自己添加的公司传空, level=1, level2=自己orgMerchantId),
schoolId (string, optional): 学校id ,
sourceId (string, optional): 货源ID ,
sourceType (string, optional): 货源类型(1-人工; 2-机器人) ,
currPage (string, optional): 当前页 ,
pageSize (string, optional): 每页显示记录数
recyclerDate (string, optional): 回收日期 ,
wasteType （string） 枚举  类型（1-"坏","餐饮垃圾残渣"; 2-"污染","污渍"; 3-"临期","临期过期物料"）
 */

class SelectBody : Serializable {
    var managementAreaType: Int? = null

    //    公司id
    var orgMerchantId: Long? = null

    //省id
    var provId: Int? = null

    //县市id
    var cityId: Int? = null

    //区县id
    var districtId: Int? = null

    //组织等级(1-公司; 2-区域; 3-地市; 4-区县)
    var level: String? = null

    //    区域公司id(查询自己添加的公司传空, level=1, level2=自己orgMerchantId)
    var level2: Int? = null

    //  学校id
    var schoolId: String? = null

    //    货源ID
    var sourceId: String? = null

    //    货源类型(1-人工; 2-机器人)
    var sourceType: String? = null

    //  当前页
    var currPage: String? = null

    //    每页显示数量
    var pageSize: String? = null

    //    回收日期
    var recyclerDate: String? = null

    //    回收类型
    var wasteType: String? = null

    /**
     * Only non-null fields become query parameters, all as strings; an all-null body yields an
     * empty map.
     */
    val map: MutableMap<String, String> get() {
        val map = mutableMapOf<String, String>()
        if (managementAreaType != null) {
            map["managementAreaType"] = managementAreaType.toString()
        }

        if (orgMerchantId != null) {
            map["orgMerchantId"] = orgMerchantId.toString()
        }
        // Only the most specific region is sent: districtId beats cityId, which beats provId. For
        // example, cityId=5 and provId=1 send only cityId=5, so changing this order changes which
        // region the filter targets.
        if (districtId != null) {
            map["districtId"] = districtId.toString()
        } else if (cityId != null) {
            map["cityId"] = cityId.toString()
        } else if (provId != null) {
            map["provId"] = provId.toString()
        }
        // level2 goes out independently of level; pass null to query your own added companies, per
        // the field note.
        if (level2 != null) {
            map["level2"] = level2.toString()
        }

        if (schoolId != null) {
            map["schoolId"] = schoolId.toString()
        }
        if (level != null) {
            map["level"] = level.toString()
        }
        if (sourceId != null) {
            map["sourceId"] = sourceId.toString()
        }
        if (sourceType != null) {
            map["sourceType"] = sourceType.toString()
        }
        if (currPage != null) {
            map["currPage"] = currPage.toString()
        }
        if (pageSize != null) {
            map["pageSize"] = pageSize.toString()
        }
        if (recyclerDate != null) {
            map["recyclerDate"] = recyclerDate.toString()
        }
        if (wasteType != null) {
            map["wasteType"] = wasteType.toString()
        }

        return map
    }
}
