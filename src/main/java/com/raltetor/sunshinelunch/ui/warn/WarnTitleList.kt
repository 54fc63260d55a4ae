/*
 * Holds the four warning category titles, added in fixed order when constructed.
 */
package com.raltetor.sunshinelunch.ui.warn

class WarnTitleList : ArrayList<String>() {
    init {
        add("证件预警")
        add("过保警示")
        add("物流配送警示")
        add("验收差异警示")
    }
}
