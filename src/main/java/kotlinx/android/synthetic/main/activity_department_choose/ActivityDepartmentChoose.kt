// View accessors of layout activity_department_choose for an Activity, as the Kotlin Android Extensions plugin gave
// them (that compiler plugin is gone from Kotlin 2): each is findViewById of the R.id of the same name.
package kotlinx.android.synthetic.main.activity_department_choose

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.raltetor.sunshinelunch.R

/**
 * Looked up again on every read, so keep it in a local when it is used often; it works only once
 * setContentView has given the activity this layout.
 */
val Activity.textCenter: TextView get() = findViewById(R.id.textCenter)
val Activity.finish_Left: View get() = findViewById(R.id.finish_Left)
/**
 * The id must belong to a RecyclerView in the layout, or using the result fails with a
 * ClassCastException.
 */
val Activity.rv_list: RecyclerView get() = findViewById(R.id.rv_list)
