package com.raltetor.sunshinelunch.been

/**
 *
 *  物料实体类
 *   TYPE  0  物料    1坏损、2污染、3、临期
 */
/**
 * {
 *    "materialName": "草莓",
 *    "type": 1,
 *    "materialUnits": "kg",
 *    "remark": "有虫",
 *    "skuTraceId": "1",
 *    "materialNum": 3
 * }
 */
class Materiel {
    /**物料名*/
    var materialName: String? = null
    /**TYPE  0  物料    1坏损、2污染、3、临期*/
    var type = 0
    /**尺寸、单位*/
    var materialUnits: String? = null
    /**备注 坏损填写此项*/
    var remark: String? = null
    /**批次号id*/
    var skuTraceId: String? = null
    /**物料数量*/
    var materialNum: Double? = null
    /**
     * type is left out, so entries differing only in type (damaged, polluted, near-expiry) print
     * identically.
     */
    override fun toString(): String {
        return "Materiel(materialName=$materialName, materialUnits=$materialUnits, remark=$remark, skuTraceId=$skuTraceId, materialNum=$materialNum)"
    }


}
