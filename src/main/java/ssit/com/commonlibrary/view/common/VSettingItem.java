/*
 * A horizontal settings row that inflates its own layout: icon, title, value text, arrow, delete
 * icon and switch. It sets these up from XML attributes or from the setItem and setSwitchItem
 * variants. A click on the inner row layout goes to an OnSettingItemClickListener if one is set,
 * and otherwise to the overridable handleClick hook. Callers read and write the title text, value
 * text and switch state through the getters and setters.
 */
package ssit.com.commonlibrary.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ssit.com.commonlibrary.R;

public class VSettingItem extends LinearLayout implements View.OnClickListener {

    public ImageView ivDelete;
    private ImageView ivIcon;
    private TextView tvSettingItem;
    private TextView tvValueInfo;
    private ImageView ivMoreArrow;
    private SwitchCompat btnSwitch;
    private Context mContext;

    private OnSettingItemClickListener listener;

    /**
     * Child views are looked up by framework ids (icon, text1, text2) as well as library ids. The
     * inflated layout must therefore supply all of them, or findViewById returns null for the
     * missing ones.
     */
    public VSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(mContext.getResources().getColor(R.color.common_bg));
        inflate(context, R.layout.v_setting_item, this);
        ivIcon = (ImageView) findViewById(android.R.id.icon);
        tvSettingItem = (TextView) findViewById(android.R.id.text1);
        tvValueInfo = (TextView) findViewById(android.R.id.text2);
        ivMoreArrow = (ImageView) findViewById(R.id.arrow);
        ivDelete = (ImageView) findViewById(R.id.right_delete);
        btnSwitch = (SwitchCompat) findViewById(R.id.btn_switch);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VSettingItem);
            ta.getResourceId(R.styleable.VSettingItem_item_icon, 0);
            CharSequence itemName = ta.getText(R.styleable.VSettingItem_item_name);
            CharSequence itemName1 = ta.getText(R.styleable.VSettingItem_item_name1);
            boolean showArrow = ta.getBoolean(R.styleable.VSettingItem_show_arrow, false);
            boolean showSwitch = ta.getBoolean(R.styleable.VSettingItem_show_switch, false);
            // When show_switch is true, setItem is skipped. The title, value and arrow attributes
            // are then not applied, and the views keep whatever the inflated layout gives them.
            if (!showSwitch) {
                setItem(itemName, itemName1, showArrow);
            }
            // Recycling hands the TypedArray back to the framework, so every attribute read has to
            // happen before this call.
            ta.recycle();
        }
        // The click listener sits on the inner row layout, not on this view itself, so clicks
        // reach onClick only through that child.
        findViewById(R.id.wt_setting_item_layout).setOnClickListener(this);

    }

    public void setOnSettingItemClickListener(OnSettingItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A registered listener takes precedence. handleClick runs only when no listener is set,
        // so a subclass override of it stops firing once a listener is registered.
        if (listener != null)
            listener.onSettingItemClick(this);
        else
            handleClick();
    }

    protected void handleClick() {
    }

    public interface OnSettingItemClickListener {
        public void onSettingItemClick(View view);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The inner clickable layout is enabled or disabled along with this view, because clicks
        // are handled by that child. The title colour switches between the enabled and disabled
        // colour resources.
        findViewById(R.id.wt_setting_item_layout).setEnabled(enabled);
        super.setEnabled(enabled);
        tvSettingItem.setTextColor(mContext.getResources().getColor(enabled ? R.color.t16b : R.color.t14d));
    }

    public void setValueInfo(String string) {
        tvValueInfo.setText(string);
    }

    public String getValueInfo() {
        return tvValueInfo.getText().toString();
    }


    public void setCheckied(boolean isCheck) {
        btnSwitch.setChecked(isCheck);
    }

    public boolean isChecked() {
        return btnSwitch.isChecked();
    }

    /**
     * The constructor uses this overload. Unlike the public String version, it leaves the icon's
     * visibility unchanged.
     */
    protected void setItem(CharSequence name, CharSequence name1, boolean showArrow) {
        tvSettingItem.setText(name);
        tvValueInfo.setText(name1);
        ivMoreArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        btnSwitch.setVisibility(GONE);
    }

    /**
     * Shows the delete icon only when the value text is not the placeholder "请选择". A TextWatcher
     * reapplies that rule after each text change, and each call to this method adds another
     * watcher.
     */
    public void setDelete() {
        if (getValueInfo().equals("请选择")) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
        ivDelete.setImageResource(R.mipmap.empty_review);
        tvValueInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getValueInfo().equals("请选择")) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Unlike the other setItem variants, a hidden arrow here is INVISIBLE, so it still takes up
     * space in the row, and the value text is cleared.
     */
    public void setItem(int nameId, boolean showArrow) {
        ivIcon.setVisibility(View.GONE);
        tvSettingItem.setText(nameId);
        tvValueInfo.setText("");
        ivMoreArrow.setVisibility(showArrow ? View.VISIBLE : View.INVISIBLE);
        btnSwitch.setVisibility(GONE);
    }

    /**
     * Changes only the icon, arrow and switch visibility, leaving the title and value text as they
     * are. Without an arrow, the value text gets a 30-pixel right padding, and setPadding also
     * resets its other three sides to 0.
     */
    public void setItem(boolean showArrow) {
        ivIcon.setVisibility(View.GONE);
        ivMoreArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        if (!showArrow) {
            tvValueInfo.setPadding(0, 0, 30, 0);
        }
        btnSwitch.setVisibility(GONE);
    }

    public void setItem(String name, String name1, boolean showArrow) {
        ivIcon.setVisibility(View.GONE);
        tvSettingItem.setText(name);
        tvValueInfo.setText(name1);
        ivMoreArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        btnSwitch.setVisibility(GONE);
    }

    /**
     * Sets both the title and the value text from the same string resource, hides the arrow and
     * shows the switch with its starting checked state.
     */
    protected void setSwitchItem(int nameId, boolean defaultCheck) {
        ivIcon.setVisibility(View.GONE);
        tvSettingItem.setText(nameId);
        tvValueInfo.setText(nameId);
        ivMoreArrow.setVisibility(View.GONE);
        btnSwitch.setVisibility(View.VISIBLE);
        btnSwitch.setChecked(defaultCheck);
    }

    /**
     * Expects a resolved colour value rather than a resource id, because
     * TextView.setTextColor(int) takes an ARGB colour.
     */
    public void setSettingItemColor(int res) {
        tvSettingItem.setTextColor(res);
    }

    public void setSettingItemValue(String value) {
        tvSettingItem.setText(value);
    }

    public String getSettingItemValue() {
        return tvSettingItem.getText().toString();
    }
}
