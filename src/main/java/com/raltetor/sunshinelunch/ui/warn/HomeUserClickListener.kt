/*
 * Forwards any click on a bound view to the default EventBus as the string event home_user.
 */
package com.raltetor.sunshinelunch.ui.warn

import android.view.View

import org.greenrobot.eventbus.EventBus

object HomeUserClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post("home_user")
    }
}
