/*
 * Data class bundling a list of MapInfo entries with nine Int properties; all are read-only vals,
 * and the generated equals and hashCode compare every field.
 */
package com.raltetor.sunshinelunch.been

data class CertificateWarn(val mapList:List<MapInfo>,
                           val num1:Int,
                           val num2:Int,
                           val num3:Int,
                           val num4:Int,
                           val todayNum:Int,
                           val warningStat1:Int,
                           val warningStat2:Int,
                           val warningStat3:Int,
                           val warningStat4:Int
) {
}
