// View accessors of layout activity_kitchen for an Activity, as the Kotlin Android Extensions plugin gave them
// (that compiler plugin is gone from Kotlin 2): each is findViewById of the R.id of the same name.
package kotlinx.android.synthetic.main.activity_kitchen

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.raltetor.sunshinelunch.R
import ssit.com.commonlibrary.view.common.VSettingItem
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView

/**
 * Each read is a new lookup, so it works only after setContentView has given the activity this
 * layout; keep the view in a local when it is used often.
 */
val Activity.iv_common_title: ImageView get() = findViewById(R.id.iv_common_title)
val Activity.tv_common_title: TextView get() = findViewById(R.id.tv_common_title)
/**
 * Typed as a plain View, so only View members can be reached without a cast.
 */
val Activity.in_select: View get() = findViewById(R.id.in_select)
/**
 * The five VSettingItem getters differ only in their id; each must belong to a view of that class,
 * or using the result fails with a ClassCastException.
 */
val Activity.vset_jurisdiction: VSettingItem get() = findViewById(R.id.vset_jurisdiction)
val Activity.vset_region: VSettingItem get() = findViewById(R.id.vset_region)
val Activity.vset_department: VSettingItem get() = findViewById(R.id.vset_department)
val Activity.vset_system: VSettingItem get() = findViewById(R.id.vset_system)
val Activity.vset_school: VSettingItem get() = findViewById(R.id.vset_school)
val Activity.bt_confirm: Button get() = findViewById(R.id.bt_confirm)
/**
 * Like the others, it is not cached and must match the view class under this id in the layout.
 */
val Activity.vr_kitchen_select: VRecyclerView get() = findViewById(R.id.vr_kitchen_select)
