// View accessors of layout fragment_retro for a Fragment, as the Kotlin Android Extensions plugin gave them
// (that compiler plugin is gone from Kotlin 2): each is the view's findViewById of the R.id of the same name.
package kotlinx.android.synthetic.main.fragment_retro

import android.support.v4.app.Fragment
import android.widget.Button
import com.raltetor.sunshinelunch.R
import ssit.com.commonlibrary.view.common.VSettingItem

/**
 * view!! throws NullPointerException whenever the Fragment has no view, that is, before
 * onCreateView has returned one or after onDestroyView. Read these only while the view exists.
 */
val Fragment.vset_jurisdiction: VSettingItem get() = view!!.findViewById(R.id.vset_jurisdiction)
val Fragment.vset_region: VSettingItem get() = view!!.findViewById(R.id.vset_region)
val Fragment.vset_department: VSettingItem get() = view!!.findViewById(R.id.vset_department)
val Fragment.vset_system: VSettingItem get() = view!!.findViewById(R.id.vset_system)
val Fragment.vset_school: VSettingItem get() = view!!.findViewById(R.id.vset_school)
/**
 * Each access searches the view tree again, so keep a reference when reading one repeatedly.
 */
val Fragment.bt_confirm: Button get() = view!!.findViewById(R.id.bt_confirm)
