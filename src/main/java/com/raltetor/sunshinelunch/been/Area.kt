/*
 * Data class holding one area record as read-only properties, with equals, hashCode, copy and
 * componentN functions generated from all ten fields.
 */
package com.raltetor.sunshinelunch.been

data class Area(val abbreviation:String,
                val childArray:List<String>,
                val code:String,
                val id:String,
                val level:Int,
                val name:String,
                val nameArray:List<String>,
                val parentcode:String,
                val postcode:String,
                val tag:String) {

}
