/*
 * Binds CheckDetailActivity's view fields and click handling to its inflated layout through
 * ButterKnife. inject looks up each required view by resource id via the Finder, casts it to the
 * field's declared type and stores it on the target. For ten views it also installs a listener
 * that forwards the click to the target's single onClick(View). reset later nulls each field that
 * inject assigned, so the two calls bracket the lifetime of the views.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.view.ExpandTextView;
import com.raltetor.sunshinelunch.check.view.TFPicGroupView;

/**
 * Holds only static methods and no state of its own; all results land in the activity's fields.
 */
public class CheckDetailActivity$$ViewInjector {
  /**
   * source is whatever the Finder searches, and each view must already exist there, because
   * findRequiredView throws an exception naming the missing field rather than returning null.
   * Lookups run in sequence, so a failure partway through leaves the earlier fields set and the
   * later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final CheckDetailActivity target, Object source) {
    // Single scratch variable reused for every lookup. Each cast to the field type follows its
    // lookup at once, so a layout element of another class fails at that point with a
    // ClassCastException.
    View view;
    // The third argument is only text for the error message; it names the field, and the handler
    // if there is one, tied to this id.
    view = finder.findRequiredView(source, R.id.tv_compliance, "field 'tv_compliance'");
    target.tv_compliance = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_compliance, "field 'll_compliance'");
    target.ll_compliance = (LinearLayout) view;
    // tv_left gets both a field and a click forward, which is why its description also names
    // method 'onClick'.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = (TextView) view;
    // The listener captures target, which is declared final for that reason, so the view keeps a
    // reference to the activity for as long as this listener is attached.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          // Every click listener in this method calls the same target.onClick with the clicked
          // view, so the activity can tell the sources apart only through that View, for example
          // by its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft'");
    target.mLlLeft = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_cancel_select, "field 'mLlCancelSelect'");
    target.mLlCancelSelect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_right_search, "field 'mRlRightSearch'");
    target.mRlRightSearch = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.warning_right_tv, "field 'mWarningRightTv'");
    target.mWarningRightTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.warning_right_comp_ll, "field 'mWarningRightCompLl'");
    target.mWarningRightCompLl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.warning_right_iv, "field 'mWarningRightIv'");
    target.mWarningRightIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.warning_right_ll, "field 'mWarningRightLl'");
    target.mWarningRightLl = (RelativeLayout) view;
    // The complaint entry is a RelativeLayout container, yet it is still clickable because the
    // listener is attached to the container itself.
    view = finder.findRequiredView(source, R.id.complaint_right_Rl, "field 'mComplaintRightRl' and method 'onClick'");
    target.mComplaintRightRl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The detail header texts start here. Each one is a required TextView, so removing any of
    // these ids from the layout makes injection fail for the whole screen.
    view = finder.findRequiredView(source, R.id.check_title_tv, "field 'mCheckTitleTv'");
    target.mCheckTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_state_tv, "field 'mCheckStateTv'");
    target.mCheckStateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_batch_tv, "field 'mCheckBatchTv'");
    target.mCheckBatchTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_place_tv, "field 'mCheckPlaceTv'");
    target.mCheckPlaceTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_place, "field 'mStartPlace'");
    target.mStartPlace = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.check_s_time_tv, "field 'mCheckSTimeTv'");
    target.mCheckSTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_time, "field 'mStartTime'");
    target.mStartTime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.check_e_time_tv, "field 'mCheckETimeTv'");
    target.mCheckETimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.end_time, "field 'mEndTime'");
    target.mEndTime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.point_right_01, "field 'mPointRight01'");
    target.mPointRight01 = (TextView) view;
    // TextureMapView is the Baidu map widget, and the cast requires the layout to declare that
    // class or a subclass at check_tmapview.
    view = finder.findRequiredView(source, R.id.check_tmapview, "field 'mCheckTmapview'");
    target.mCheckTmapview = (TextureMapView) view;
    view = finder.findRequiredView(source, R.id.point_02, "field 'mPoint02'");
    target.mPoint02 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.point_right_02, "field 'mPointRight02'");
    target.mPointRight02 = (TextView) view;
    // Two separate TFPicGroupView instances are bound, from tfpic_group and tfpic_group2. Both
    // casts need the layout to use that class from the check.view package.
    view = finder.findRequiredView(source, R.id.tfpic_group, "field 'mTFPicGroupView'");
    target.mTFPicGroupView = (TFPicGroupView) view;
    view = finder.findRequiredView(source, R.id.tfpic_group2, "field 'mTFPicGroupView2'");
    target.mTFPicGroupView2 = (TFPicGroupView) view;
    view = finder.findRequiredView(source, R.id.point_03, "field 'mPoint03'");
    target.mPoint03 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.point_right_03, "field 'mPointRight03'");
    target.mPointRight03 = (TextView) view;
    view = finder.findRequiredView(source, R.id.pic_ll, "field 'mPicLl'");
    target.mPicLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.delivery_iv, "field 'mDeliveryIv'");
    target.mDeliveryIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.supply_tv, "field 'mSupplyTv'");
    target.mSupplyTv = (TextView) view;
    // Supply, car and driver details are each bound twice, once as a TextView and once as a
    // LinearLayout, and each becomes a separate field.
    view = finder.findRequiredView(source, R.id.supply_ll, "field 'mSupplyLl'");
    target.mSupplyLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.car_tv, "field 'mCarTv'");
    target.mCarTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_ll, "field 'mCarLl'");
    target.mCarLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.driver_tv, "field 'mDriverTv'");
    target.mDriverTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.driver_ll, "field 'mDriverLl'");
    target.mDriverLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.direct_visib_ll, "field 'mDirectVisibLl'");
    target.mDirectVisibLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.map_area_ll, "field 'mMapAreaLl'");
    target.mMapAreaLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.complete_rl, "field 'mCompleteRl'");
    target.mCompleteRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.point_04, "field 'mPoint04'");
    target.mPoint04 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.point_right_04, "field 'mPointRight04'");
    target.mPointRight04 = (TextView) view;
    view = finder.findRequiredView(source, R.id.complete_ll, "field 'mCompleteLl'");
    target.mCompleteLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.show_up_tv, "field 'mShowUpTv'");
    target.mShowUpTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_title_tv, "field 'mContentTitle'");
    target.mContentTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_textview, "field 'mContent'");
    target.mContent = (TextView) view;
    // menu_detail_ll is a LinearLayout used as a click target, and its clicks are forwarded in the
    // same way as the buttons.
    view = finder.findRequiredView(source, R.id.menu_detail_ll, "field 'mMenuLl' and method 'onClick'");
    target.mMenuLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.explain_ll, "field 'mExplainLl'");
    target.mExplainLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.expand_tv, "field 'mExpandTextView'");
    // ExpandTextView comes from this app's check.view package, so expand_tv must be declared with
    // that class or the cast fails.
    target.mExpandTextView = (ExpandTextView) view;
    view = finder.findRequiredView(source, R.id.ll_purchasedate, "field 'mPurchasedateLl'");
    target.mPurchasedateLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.check_deliverydate_tv, "field 'mCheckDeliverydateTv'");
    target.mCheckDeliverydateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_purchasedate_tv, "field 'mCheckPurchasedDateTv'");
    target.mCheckPurchasedDateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_track_tv, "field 'mNoTrackTv'");
    target.mNoTrackTv = (TextView) view;
    // m_view is stored as a plain View with no cast, so any widget type in the layout is accepted
    // for this id.
    view = finder.findRequiredView(source, R.id.m_view, "field 'mMView' and method 'onClick'");
    target.mMView = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.complaint_check_ll, "field 'mComplaintCheckll'");
    target.mComplaintCheckll = (LinearLayout) view;
    // The complaint, check, edit and upload-images buttons all share one handler, so the activity
    // can distinguish them only by the clicked view.
    view = finder.findRequiredView(source, R.id.complaint_bt, "field 'mComplaintBt' and method 'onClick'");
    target.mComplaintBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_bt, "field 'mCheckBt' and method 'onClick'");
    target.mCheckBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_bt, "field 'mEditBt' and method 'onClick'");
    target.mEditBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.up_images_bt, "field 'mUpImagesBt' and method 'onClick'");
    target.mUpImagesBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The time rows are bound as LinearLayout fields (ll_*) and TextView fields (tv_*) under
    // separate ids.
    view = finder.findRequiredView(source, R.id.ll_check_time, "field 'll_check_time'");
    target.ll_check_time = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_in_time, "field 'll_in_time'");
    target.ll_in_time = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_check_datetime, "field 'll_check_datetime'");
    target.ll_check_datetime = (LinearLayout) view;
    // ll__check_time, with a double underscore, is a different id and field from ll_check_time,
    // and both must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll__check_time, "field 'll__check_time'");
    target.ll__check_time = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_receiving_time, "field 'll_receiving_time'");
    target.ll_receiving_time = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_receiving_time, "field 'tv_receiving_time'");
    target.tv_receiving_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_check_datetime, "field 'tv_check_datetime'");
    target.tv_check_datetime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tv_in_time'");
    target.tv_in_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_in_date, "field 'tv_in_date'");
    target.tv_in_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_check_time, "field 'tv_check_time'");
    target.tv_check_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_check_date, "field 'tv_check_date'");
    target.tv_check_date = (TextView) view;
    // rv_data is only stored here; no adapter or layout manager is set on it.
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rv_data'");
    target.rv_data = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rl_add, "field 'rl_add'");
    target.rl_add = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_check_conformity, "field 'll_check_conformity'");
    target.ll_check_conformity = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_cai, "field 'll_cai'");
    target.ll_cai = (LinearLayout) view;
    // item_name, item_remark and item_number are cast to EditText, so the layout must use EditText
    // or a subclass for them, while item_choose only needs to be a TextView.
    view = finder.findRequiredView(source, R.id.item_name, "field 'item_name'");
    target.item_name = (EditText) view;
    view = finder.findRequiredView(source, R.id.item_remark, "field 'item_remark'");
    target.item_remark = (EditText) view;
    view = finder.findRequiredView(source, R.id.item_number, "field 'item_number'");
    target.item_number = (EditText) view;
    view = finder.findRequiredView(source, R.id.item_choose, "field 'item_choose'");
    target.item_choose = (TextView) view;
    // Like ll__check_time, ll__up_time is its own double-underscore id, separate from any
    // single-underscore variant.
    view = finder.findRequiredView(source, R.id.ll__up_time, "field 'll__up_time'");
    target.ll__up_time = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_up_datetime, "field 'tv_up_datetime'");
    target.tv_up_datetime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cert_tag, "field 'tv_cert_tag'");
    target.tv_cert_tag = (TextView) view;
    // start_nav is bound for its click only. No field receives it, so reset has nothing to clear
    // for it, yet findRequiredView still requires the view to exist.
    view = finder.findRequiredView(source, R.id.start_nav, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears each field that inject assigned, in the same order, so the activity keeps no view
   * references after its layout is gone. The listeners that inject set stay on the views; only the
   * fields are dropped. Because it only writes null, calling it before inject has no effect beyond
   * those assignments.
   */
  public static void reset(CheckDetailActivity target) {
    target.tv_compliance = null;
    target.ll_compliance = null;
    target.mTvLeft = null;
    target.mLlLeft = null;
    target.mLlCancelSelect = null;
    target.mTopTitle = null;
    target.mRlRightSearch = null;
    target.mWarningRightTv = null;
    target.mWarningRightCompLl = null;
    target.mWarningRightIv = null;
    target.mWarningRightLl = null;
    target.mComplaintRightRl = null;
    target.mCheckTitleTv = null;
    target.mCheckStateTv = null;
    target.mCheckBatchTv = null;
    target.mCheckPlaceTv = null;
    target.mStartPlace = null;
    target.mCheckSTimeTv = null;
    target.mStartTime = null;
    target.mCheckETimeTv = null;
    target.mEndTime = null;
    target.mPointRight01 = null;
    target.mCheckTmapview = null;
    target.mPoint02 = null;
    target.mPointRight02 = null;
    target.mTFPicGroupView = null;
    target.mTFPicGroupView2 = null;
    target.mPoint03 = null;
    target.mPointRight03 = null;
    target.mPicLl = null;
    target.mDeliveryIv = null;
    target.mSupplyTv = null;
    target.mSupplyLl = null;
    target.mCarTv = null;
    target.mCarLl = null;
    target.mDriverTv = null;
    target.mDriverLl = null;
    target.mDirectVisibLl = null;
    target.mMapAreaLl = null;
    target.mCompleteRl = null;
    target.mPoint04 = null;
    target.mPointRight04 = null;
    target.mCompleteLl = null;
    target.mShowUpTv = null;
    target.mContentTitle = null;
    target.mContent = null;
    target.mMenuLl = null;
    target.mExplainLl = null;
    target.mExpandTextView = null;
    target.mPurchasedateLl = null;
    target.mCheckDeliverydateTv = null;
    target.mCheckPurchasedDateTv = null;
    target.mNoTrackTv = null;
    target.mMView = null;
    target.mComplaintCheckll = null;
    target.mComplaintBt = null;
    target.mCheckBt = null;
    target.mEditBt = null;
    target.mUpImagesBt = null;
    target.ll_check_time = null;
    target.ll_in_time = null;
    target.ll_check_datetime = null;
    target.ll__check_time = null;
    target.ll_receiving_time = null;
    target.tv_receiving_time = null;
    target.tv_check_datetime = null;
    target.tv_in_time = null;
    target.tv_in_date = null;
    target.tv_check_time = null;
    target.tv_check_date = null;
    target.rv_data = null;
    target.rl_add = null;
    target.ll_check_conformity = null;
    target.ll_cai = null;
    target.item_name = null;
    target.item_remark = null;
    target.item_number = null;
    target.item_choose = null;
    target.ll__up_time = null;
    target.tv_up_datetime = null;
    target.iv_more = null;
    target.tv_cert_tag = null;
  }
}
