/*
 * Caches the signed-in user and answers resource-id checks against that user's resource list.
 * getUser reads user_json from shared preferences, Base64-decodes it and parses it with Moshi, and
 * the other methods reuse the cached result. permission and permissionList return true when the
 * given ids are not found. permissionShow opens the lunch dialog and returns true when the id is
 * not reported missing.
 */
package com.raltetor.sunshinelunch.util

import android.content.Context
import android.util.Base64

import com.squareup.moshi.Moshi
import com.raltetor.sunshinelunch.base.BaseActivity
import com.raltetor.sunshinelunch.bean.LoginBean
import com.raltetor.sunshinelunch.ui.main.LunchDialogFragment
import com.raltetor.sunshinelunch.utils.SPUtil

class PermissionUtil {

    companion object {
        /**
         * Stays null until a parse succeeds, so each call retries reading preferences. A parse
         * exception is swallowed and leaves it null.
         */
        var user: LoginBean.DataBean? = null

        fun getUser(context: Context?): LoginBean.DataBean? {
            if (user == null && context != null) {
                val jsonString = SPUtil.getSharedProvider("user_json", "") as String
                val ucUser =  String(Base64.decode(jsonString,Base64.DEFAULT))

                var userJson = ""
                if (ucUser != "") {
                    userJson = ucUser.toString()
                } else {
                    // Nothing stored, so the still-null cache is returned without parsing.
                    return user
                }
                val moshi = Moshi.Builder().build()
                val jsonAdapter = moshi.adapter(LoginBean.DataBean::class.java)
                try {
                    user = jsonAdapter.fromJson(userJson)
                    println(user)
                } catch (e: Exception) { }
            }
            return user
        }

        fun permission(context: Context?, resoure: Int): Boolean {
            if (context != null) {
                val user = getUser(context)
                // A null user or resource list gives null, which is not -1, so the result is
                // false; a null context returns true instead.
                return user?.resource?.indexOf(resoure) == -1
            }
            return true
        }
        fun permissionList(context: Context?, resoures: IntArray): Boolean {
            if (context != null) {
                val user = getUser(context)
                resoures.forEach {
                    // Returns false on the first id found, and also when user or resource is null,
                    // since null differs from -1.
                    if (user?.resource?.indexOf(it) != -1) {
                        return false
                    }
                }
            }
            return true
        }

        fun permissionShow(context: BaseActivity?, resoure: Int): Boolean {
            if (context != null) {
                val user = getUser(context)
                // A null user or resource list also reaches this branch, because null is not -1.
                if (user?.resource?.indexOf(resoure) != -1) {
                    LunchDialogFragment.getInstance().show(
                        context!!.supportFragmentManager,
                        "lunch"
                    )
                    return true
                }
            }
            return false
        }

        /**
         * 是否是监管局单位
         */
        fun isTypeCity(sourceType: Int) = (sourceType == 0 || (sourceType in 5..7))
        /**
         * 是否是学校单位
         */
        fun isTypeSchool(sourceType: Int) = (sourceType == 1 || sourceType == 3 || sourceType == 8)
        /**
         * 是否是地区单位
         */
        fun isTypeArea(sourceType: Int) = (sourceType == 2)
    }
}
