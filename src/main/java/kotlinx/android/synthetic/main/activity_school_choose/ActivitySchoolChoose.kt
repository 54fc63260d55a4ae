// View accessors of layout activity_school_choose for an Activity, as the Kotlin Android Extensions plugin gave them
// (that compiler plugin is gone from Kotlin 2): each is findViewById of the R.id of the same name.
package kotlinx.android.synthetic.main.activity_school_choose

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.raltetor.sunshinelunch.R

/**
 * Each read runs findViewById again on the Activity's current content view. Nothing is cached, so
 * a read before setContentView, or with another layout set, finds whatever view holds that id
 * there, if any.
 */
val Activity.iv_search_back: View get() = findViewById(R.id.iv_search_back)
val Activity.et_input_keyword: EditText get() = findViewById(R.id.et_input_keyword)
val Activity.iv_search_delete: ImageView get() = findViewById(R.id.iv_search_delete)
val Activity.tv_result: TextView get() = findViewById(R.id.tv_result)
val Activity.rv_list: RecyclerView get() = findViewById(R.id.rv_list)
