/*
 * Shows a detail screen for a list of material ledger beans passed in the launching intent and,
 * unless the haul is already accepted, lets the user edit each row's quantity, batch number,
 * receive and production dates and shelf life. Each row is an inflated item view added to mLl, and
 * its listeners write edits into change fields on the bean objects that mListsWithChange also
 * holds. A stored isMove flag picks the b2b row layout with three-decimal quantities or the
 * standard one with four. Saving returns mListsWithChange with result code 4, after a check on the
 * summed quantities in b2b mode.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.check.bean.ResultLedgerBean;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.TimeUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DishesDetailActivity extends BaseActivity {
    private static final String TAG = "DishesDetailActivity";
    @InjectView(R.id.ll3)
    LinearLayout mLl;
    @InjectView(R.id.top_title)
    TextView mTopTitle;
    @InjectView(R.id.save_bt)
    Button mSaveBt;

    /**
     * Beans from the launching intent, which is null when the extra is absent; loadDataWithNoCheck
     * checks for null before use.
     */
    private List<ResultLedgerBean> mLists;
    /**
     * Holds the same bean objects as mLists and is refilled by each editable loader, so edits made
     * through either list reach one object; this is the list that save returns.
     */
    private List<ResultLedgerBean> mListsWithChange = new ArrayList();
    /**
     * Allowed rate range text, shown in the explanation on accepted rows whose warn flag is set.
     */
    private String mRateScope;
    /**
     * 1 selects the b2b layout, three-decimal rounding, raw quantity input and the sum check on
     * save; any other value selects the standard behavior.
     */
    private int mIsMove = 0;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_dishes;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // onInitData and the loaders rely on mLl, mTopTitle and mSaveBt being set by this
        // injection.
        ButterKnife.inject(this);
    }

    @Override
    protected void onInitData() {
        Intent intent = getIntent();
        // A missing extra gives -1, which takes the editable path like every value other than 3.
        int haulStatus = intent.getIntExtra("haulStatus", -1);
        mLists = (List<ResultLedgerBean>) intent.getSerializableExtra("resultBeanList");
        mRateScope = intent.getStringExtra("rateScope");
        mTopTitle.setText("物料详情");
        // Must be read before any loader runs, because getNum and subChu choose their precision
        // from it.
        mIsMove = (Integer) SPUtil.getSharedProvider("isMove", 0);
        if (haulStatus != 3) {
            //1=显示b2b界面，否则显示普通界面
            if (mIsMove == 1) {
                loadDataWithNoCheckb2b();
            } else {
                loadDataWithNoCheck();
            }
            mSaveBt.setVisibility(View.VISIBLE);
        } else {
            // 已验收
            loadDataWithAcceptanceCheck();
            // Accepted hauls cannot be saved, so the save button is hidden.
            mSaveBt.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a confirm material type code to a label: 0 hides the view, 1 and 2 show the two fixed
     * labels, and any other code leaves the view's visibility and text as inflated.
     */
    private void setZhuFuLiao(int confirmMaterialType, TextView typeTv) {
        switch (confirmMaterialType) {
            case 0:
                typeTv.setVisibility(View.GONE);
                break;
            case 1:
                typeTv.setVisibility(View.VISIBLE);
                typeTv.setText("主料");
                break;
            case 2:
                typeTv.setVisibility(View.VISIBLE);
                typeTv.setText("辅料");
                break;
        }
    }

    /**
     * Builds one read-only row per bean for an accepted haul; unlike getUnit, the unit here falls
     * back only to the amount unit and has no default.
     */
    private void loadDataWithAcceptanceCheck() {
        for (int i = 0; i < mLists.size(); i++) {
            ResultLedgerBean bean = mLists.get(i);
            final View view = View.inflate(DishesDetailActivity.this, R.layout.item_dishes_acceptance, null);
            TextView name = view.findViewById(R.id.acc_name_tv);
            String supplierMaterialName = bean.getSupplierMaterialName();
            name.setText("" + supplierMaterialName);
            TextView type = view.findViewById(R.id.acc_type_tv);
            // 设置主辅料显示
            setZhuFuLiao(bean.getConfirmMaterialType(), type);
            String unit;
            if (bean.getSupplierMaterialUnits() == null || "".equals(bean.getSupplierMaterialUnits())) {
                unit = bean.getAmountUnit();
            } else {
                unit = bean.getSupplierMaterialUnits();
            }
            TextView deliveryNumTv = view.findViewById(R.id.acc_delivery_num_tv);
            // Quantities here go through subZeroAndDot only, not subChu, so they keep their stored
            // precision without trailing zeros; for example "12.500" shows as "12.5".
            deliveryNumTv.setText("配送数量：" + subZeroAndDot(bean.getOtherQuantity()) + unit);
            TextView receiveTv = view.findViewById(R.id.acc_receive_tv);
            receiveTv.setText("收货日期：" + TimeUtils.longToStringTime("yyyy-MM-dd", bean.getReceiveDate()));
            TextView checkNumTv = view.findViewById(R.id.acc_check_num_tv);
            checkNumTv.setText("验收数量：" + subZeroAndDot(bean.getDeliveryNumber()) + unit);
            TextView checkRateTv = view.findViewById(R.id.acc_check_rate_tv);
            checkRateTv.setText(bean.getRate() == null ? "" : bean.getRate());

            TextView batchNoTv = view.findViewById(R.id.acc_batch_no_tv);
            batchNoTv.setText("批号：" + (bean.getBatchNo() == null ? "" : bean.getBatchNo()));
            TextView dataManufactureTv = view.findViewById(R.id.acc_data_manufacture_tv);
            dataManufactureTv.setText("生产日期：" + TimeUtils.longToStringTime("yyyy-MM-dd", bean.getProductionDate()));
            TextView dataShelfTv = view.findViewById(R.id.acc_data_shelf_tv);
            dataShelfTv.setText("保质期至：" + TimeUtils.longToStringTime("yyyy-MM-dd", bean.getExpirationDate()));


            ImageView warnIconIv = view.findViewById(R.id.acc_warn_icon_iv);
            TextView instructionsTv = view.findViewById(R.id.acc_instructions_tv);

            // A warn flag of 1 shows the icon and the range note; the rate text gets the warning
            // color only in b2b mode and stays gray otherwise.
            if (bean.getWarnTrue() == 1) {
                warnIconIv.setVisibility(View.VISIBLE);
                instructionsTv.setText("说明：验收比率正常范围：" + mRateScope);
                int color = mIsMove == 1 ? R.color.warn_ing : R.color.text_color_gray;
                checkRateTv.setTextColor(getResources().getColor(color));
            } else {
                instructionsTv.setVisibility(View.GONE);
                warnIconIv.setVisibility(View.GONE);
                checkRateTv.setTextColor(getResources().getColor(R.color.text_color_gray));
            }
            mLl.addView(view);
        }
    }

    /**
     * Builds editable b2b rows: only the quantity and the receive date can change, while batch
     * number, production date, expiry and shelf life are displayed, each preferring the bean's
     * change value over its original.
     */
    private void loadDataWithNoCheckb2b() {
        mListsWithChange.clear();
        mListsWithChange.addAll(mLists);
        for (int i = 0; i < mLists.size(); i++) {
            final int temp = i;
            final ResultLedgerBean bean = mLists.get(i);
            final View view = View.inflate(DishesDetailActivity.this, R.layout.item_dishes_b2b, null);
            TextView typeTv = view.findViewById(R.id.type_tv);
            typeTv.setText("" + bean.getSupplierMaterialName());
            final TextView numTv = view.findViewById(R.id.num_tv);
            TextView unitTv = view.findViewById(R.id.unit_tv);
            // An earlier edit in changeNum wins; otherwise the original is rounded by getNum, so
            // "2.34567" shows as "2.346" in b2b mode.
            String num = bean.getChangeNum() == null ? getNum(bean) : bean.getChangeNum();
            numTv.setText(num);
            final String unit = getUnit(bean);
            unitTv.setText(unit);

            TextView batchNumTv = view.findViewById(R.id.batch_num_tv);
            if (bean.getChangeBatchNo() != null) {
                batchNumTv.setText(bean.getChangeBatchNo());
            } else {
                batchNumTv.setText(bean.getBatchNo());
            }

            TextView producedDateTv = view.findViewById(R.id.produced_date_tv);
            final TextView receiveDateTv = view.findViewById(R.id.receive_date_tv);
            // A change date of 0 means the receive date has not been edited.
            if (bean.getChangeReceiveDate() != 0) {
                receiveDateTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getChangeReceiveDate()));
            } else {
                // If the original receive date formats to an empty string, today is shown and also
                // stored as the change date, so a save carries a receive date even without user
                // input.
                long aLong = TextUtils.isEmpty(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getReceiveDate())) ? System.currentTimeMillis() : bean.getReceiveDate();
                receiveDateTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", aLong));
                if (TextUtils.isEmpty(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getReceiveDate()))) {
                    bean.setChangeReceiveDate(System.currentTimeMillis());
                }
            }
            if (bean.getChangeProductionDate() != 0) {
                producedDateTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getChangeProductionDate()));
            } else {
                producedDateTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getProductionDate()));
            }
            TextView shelfTv = view.findViewById(R.id.shelf_tv);
            if (bean.getChangeExpirationDate() != 0) {
                shelfTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getChangeExpirationDate()));
            } else {
                shelfTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getExpirationDate()));
            }
            TextView qualityTv = view.findViewById(R.id.quality_tv);
            if (bean.getChangeShelfLife() != null) {
                qualityTv.setText(bean.getChangeShelfLife());
            } else {
                qualityTv.setText(bean.getShelfLife());
            }
            View view1 = view.findViewById(R.id.edit_rl);
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity dialog starts from the row's current text and shows its unit;
                    // the captured numTv and row index temp tie the result back to this row.
                    final AlertDialog builder = new AlertDialog(DishesDetailActivity.this).builder();
                    builder.setTitle("请输入数量").setMsg("" + bean.getSupplierMaterialName()).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast relies on the dialog passing its input field, not the
                            // button, as the clicked view.
                            EditText editText = (EditText) v;
                            String trim = editText.getText().toString().trim();
                            // filtrationWithStr turns a lone "." into "0" and rounds anything else
                            // through subChu; this loader runs only when mIsMove is 1, so that
                            // result is replaced and the trimmed text is stored as typed.
                            String tempNum = filtrationWithStr(trim);
                            if (mIsMove == 1) {
                                tempNum = trim;
                            }
                            numTv.setText(tempNum);
                            // Writing through mListsWithChange reaches the same bean as
                            // mLists.get(temp), because both lists hold the same objects.
                            mListsWithChange.get(temp).setChangeNum(tempNum);
                        }
                    }).setNegativeButton("取消");
                    builder.showEditText(numTv.getText().toString().trim(), unit);
                    builder.setTitleText(17, R.color.dialog_title_color);
                    builder.setMessageText(14, R.color.color_text_normal);
                    builder.show();
                }
            });
            receiveDateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final DateDialog dialog = new DateDialog(DishesDetailActivity.this);
                    dialog.setOnClickListenerWithCancelAndConfirm(new OnClickDateDialogListener() {
                        @Override
                        public void onConfirmListener(int year, int month, int day) {
                            // The picker supplies a 1-based month: the label shows it unpadded, so
                            // month 3, day 5 ends in "-3-5", while Calendar needs month - 1, here
                            // 2. The other Calendar fields keep the current time of day, so the
                            // stored millis are not midnight.
                            receiveDateTv.setText(year + "-" + month + "-" + day);
                            Calendar cale = Calendar.getInstance();
                            cale.set(year, month - 1, day);
                            bean.setChangeReceiveDate(cale.getTimeInMillis());
                        }
                    });
                    dialog.show();
                    dialog.setCurrentDate(receiveDateTv.getText().toString());
                }
            });
            mLl.addView(view);
        }
    }

    /**
     * Builds editable standard rows: besides quantity and receive date, batch number and shelf
     * life are text fields and the production date has a picker, and production date and shelf
     * life together give the computed expiry. A null mLists adds no rows and leaves
     * mListsWithChange empty.
     */
    private void loadDataWithNoCheck() {
        mListsWithChange.clear();
        if (mLists != null) {
            mListsWithChange.addAll(mLists);
            for (int i = 0; i < mLists.size(); i++) {
                final int temp = i;
                final ResultLedgerBean bean = mLists.get(i);
                final View view = View.inflate(DishesDetailActivity.this, R.layout.item_dishes, null);
                TextView typeTv = view.findViewById(R.id.type_tv);
                typeTv.setText("" + bean.getSupplierMaterialName());
                final TextView numTv = view.findViewById(R.id.num_tv);
                TextView unitTv = view.findViewById(R.id.unit_tv);
                String num = bean.getChangeNum() == null ? getNum(bean) : bean.getChangeNum();
                numTv.setText(num);
                final String unit = getUnit(bean);
                unitTv.setText(unit);
                final EditText batchNumEt = view.findViewById(R.id.batch_num_et);
                if (bean.getChangeBatchNo() != null) {
                    batchNumEt.setText(bean.getChangeBatchNo());
                } else {
                    batchNumEt.setText(bean.getBatchNo());
                }
                // The watcher is attached after the initial setText, so prefilling does not copy
                // the original batch number into changeBatchNo; only typing sets it, including to
                // an empty string.
                batchNumEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable es) {
                        bean.setChangeBatchNo(es.toString());
                    }
                });

                final TextView producedDateTv = view.findViewById(R.id.produced_date_tv);
                final TextView receiveDateTv = view.findViewById(R.id.receive_date_tv);
                // Same receive date defaulting as in the b2b loader: with no edit and an empty
                // formatted original, today is shown and stored.
                if (bean.getChangeReceiveDate() != 0) {
                    receiveDateTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getChangeReceiveDate()));
                } else {
                    long aLong = TextUtils.isEmpty(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getReceiveDate())) ? System.currentTimeMillis() : bean.getReceiveDate();
                    receiveDateTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", aLong));
                    if (TextUtils.isEmpty(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getReceiveDate()))) {
                        bean.setChangeReceiveDate(System.currentTimeMillis());
                    }
                }
                if (bean.getChangeProductionDate() != 0) {
                    producedDateTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getChangeProductionDate()));
                } else {
                    producedDateTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getProductionDate()));
                }
                final TextView shelfTv = view.findViewById(R.id.shelf_tv);
                if (bean.getChangeExpirationDate() != 0) {
                    shelfTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getChangeExpirationDate()));
                } else {
                    shelfTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getExpirationDate()));
                }
                final EditText qualityEt = view.findViewById(R.id.quality_et);
                if (bean.getChangeShelfLife() != null) {
                    qualityEt.setText(bean.getChangeShelfLife());
                } else {
                    qualityEt.setText(bean.getShelfLife());
                }
                // Attached after prefilling, so the initial shelf life neither sets
                // changeShelfLife nor recomputes the expiry.
                qualityEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable es) {
                        // Non-empty text is stored trimmed, and the expiry is then recomputed from
                        // the production date label and the shelf life as an integer;
                        // whitespace-only text or an empty production label clears the expiry to 0
                        // and empties its label instead.
                        if (!"".equals(es.toString())) {//有输入保质期
                            String trim = producedDateTv.getText().toString().trim();
                            String trim1 = es.toString().trim();
                            bean.setChangeShelfLife(trim1);
                            if ("".equals(trim1)) {
                                shelfTv.setText("");
                                bean.setChangeExpirationDate(0);
                                return;
                            }
                            if ("".equals(trim)) {
                                shelfTv.setText("");
                                bean.setChangeExpirationDate(0);
                                return;
                            }
                            // The label holds "yyyy-MM-dd" from the bean or the unpadded form from
                            // the picker; splitting on "-" and parsing with Integer.valueOf reads
                            // both the same, since "03" and "3" both give 3.
                            String[] split = trim.split("-");
                            String s = TimeUtil.convertShelfLife(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]), Integer.valueOf(trim1));
                            // TimeUtil gives the shown expiry text and its stored millis from the
                            // same year, month, day and shelf life, so label and bean stay in
                            // step.
                            bean.setChangeExpirationDate(TimeUtil.convertShelfLifeLong(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]), Integer.valueOf(trim1)));
                            shelfTv.setText(s);
                        } else {
                            // Clearing the field returns the shelf life edit to null and clears
                            // the expiry.
                            bean.setChangeShelfLife(null);
                            shelfTv.setText("");
                            bean.setChangeExpirationDate(0);
                        }
                    }
                });
                View view1 = view.findViewById(R.id.edit_rl);
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog builder = new AlertDialog(DishesDetailActivity.this).builder();
                        builder.setTitle("请输入数量").setMsg("" + bean.getSupplierMaterialName()).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EditText editText = (EditText) v;
                                String trim = editText.getText().toString().trim();
                                String tempNum = filtrationWithStr(trim);
                                if (mIsMove == 1) {
                                    tempNum = trim;
                                }
                                numTv.setText(tempNum);
                                mListsWithChange.get(temp).setChangeNum(tempNum);
                            }
                        }).setNegativeButton("取消");
                        builder.showEditText(numTv.getText().toString().trim(), unit);
                        builder.setTitleText(17, R.color.dialog_title_color);
                        builder.setMessageText(14, R.color.color_text_normal);
                        builder.show();
                    }
                });
                View.OnClickListener producedDateListener = null;
                receiveDateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final DateDialog dialog = new DateDialog(DishesDetailActivity.this);
                        dialog.setOnClickListenerWithCancelAndConfirm(new OnClickDateDialogListener() {
                            @Override
                            public void onConfirmListener(int year, int month, int day) {
                                receiveDateTv.setText(year + "-" + month + "-" + day);
                                Calendar cale = Calendar.getInstance();
                                cale.set(year, month - 1, day);
                                bean.setChangeReceiveDate(cale.getTimeInMillis());
                            }
                        });
                        dialog.show();
                        dialog.setCurrentDate(receiveDateTv.getText().toString());
                    }
                });
                producedDateListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final DateDialog dialog = new DateDialog(DishesDetailActivity.this);
                        dialog.setOnClickListenerWithCancelAndConfirm(new OnClickDateDialogListener() {
                            @Override
                            public void onConfirmListener(int year, int month, int day) {
                                producedDateTv.setText(year + "-" + month + "-" + day);
                                // Picking a production date stores it and recomputes the expiry
                                // from the current shelf life text, so the expiry follows
                                // whichever input changed last; an empty shelf life clears the
                                // expiry instead.
                                String trim = qualityEt.getText().toString().trim();
                                Calendar cale = Calendar.getInstance();
                                cale.set(year, month - 1, day);
                                bean.setChangeProductionDate(cale.getTimeInMillis());
                                if ("".equals(trim)) {
                                    shelfTv.setText("");
                                    bean.setChangeExpirationDate(0);
                                    return;
                                }
                                String s = TimeUtil.convertShelfLife(year, month, day, Integer.valueOf(trim));
                                bean.setChangeExpirationDate(TimeUtil.convertShelfLifeLong(year, month, day, Integer.valueOf(trim)));
                                shelfTv.setText(s);
                            }
                        });
                        dialog.show();
                        dialog.setCurrentDate(producedDateTv.getText().toString());
                    }
                };
                producedDateTv.setOnClickListener(producedDateListener);
                mLl.addView(view);
            }
        }
    }


    /**
     * "." gives "0"; "1.50" gives "1.5" through subChu. Any other text goes to subChu, where
     * Float.valueOf throws NumberFormatException if it does not parse.
     */
    private String filtrationWithStr(String trim) {
        String aDouble;
        if (".".equals(trim)) {
            aDouble = "0";
        } else {
            aDouble = String.valueOf(trim);
            aDouble = subChu(aDouble);
        }
        return aDouble;
    }

    /**
     * Original quantity, rounded to the current mode's precision and stripped of trailing zeros.
     */
    private String getNum(ResultLedgerBean bean) {
        return subChu(bean.getOtherQuantity());
    }

    /**
     * String转数字并处理小数位数
     *
     * @param otherQuantity
     * @return
     */
    private String subChu(String otherQuantity) {
        // The text is parsed as a float before rounding, so it carries float precision into the
        // format step.
        Float aFloat = Float.valueOf(otherQuantity);
        //    b2b保留3位小数，否则保留4位小数
        String patternStr;
        if (mIsMove == 1) {
            patternStr = "#0.000";
        } else {
            patternStr = "#0.0000";
        }
        // The leading "#0" keeps a zero before the point: 0.5 with "#0.0000" formats as "0.5000"
        // and leaves here as "0.5", and 2.0 with "#0.000" becomes "2.000" and then "2".
        DecimalFormat df = new DecimalFormat(patternStr);
        df.setRoundingMode(RoundingMode.HALF_UP);
        String s = df.format(aFloat);
        return subZeroAndDot(s);
    }

    /**
     * 去除后面多余的零和小数点
     *
     * @param s
     * @return
     */
    public String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed, so integers such as "100"
        // keep their zeros; "2.500" becomes "2.5", and "3.000" becomes "3." and then "3".
        if (s != null && s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * Unit precedence is supplier material units, then amount unit, then the default "公斤"; null
     * and empty both count as absent.
     */
    private String getUnit(ResultLedgerBean bean) {
        String unit = "";
        if (bean.getSupplierMaterialUnits() != null && !bean.getSupplierMaterialUnits().equals("")) {
            unit = bean.getSupplierMaterialUnits();
        } else if (bean.getAmountUnit() != null && !bean.getAmountUnit().equals("")) {
            unit = bean.getAmountUnit();
        } else {
            unit = "公斤";
        }
        return unit;
    }

    /**
     * Request callbacks are left empty; this screen works only with the data from its intent.
     */
    @Override
    protected void setData(Object requestData, int requestCode) {

    }

    @Override
    protected void onResponse(String response, int requestCode) {

    }

    /**
     * Shared click target, bound by the view injector to the back and save views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_top:
                finish();
                break;
            case R.id.save_bt:
                // Only b2b saves are checked. Each row adds its edited quantity if present, else
                // its original, so originals "2" and "3" with the second edited to "0.5" sum to
                // 2.5 and pass.
                if (mIsMove == 1) {
                    float total = 0;
                    for (int i = 0; i < mListsWithChange.size(); i++) {
                        ResultLedgerBean bean = mListsWithChange.get(i);
                        if (bean.getChangeNum() != null) {
                            float v = Float.valueOf(bean.getChangeNum().toString());
                            total += v;
                        } else {
                            float v = Float.valueOf(bean.getOtherQuantity().toString());
                            total += v;
                        }
                    }
                    // The sum must lie strictly between 0 and 1000000000; either failure shows a
                    // toast and keeps the screen open without returning a result.
                    if (total >= 1000000000) {
                        ToastCommon.toast(mContext,"物料数量的总和必须小于1000000000");
                        return;
                    }
                    if (total <= 0) {
                        ToastCommon.toast(mContext,"物料数量不能全为0");
                        return;
                    }
                }
                Intent intent = new Intent();
                // The cast holds because mListsWithChange is an ArrayList; the list is returned
                // under "saveWithDate" with result code 4.
                intent.putExtra("saveWithDate", (Serializable) mListsWithChange);
                setResult(4, intent);
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, whether back or save, gets the custom transition, because it is applied here
        // after super.finish().
        overridePendingTransition(R.anim.stand, R.anim.splash);
    }
}
