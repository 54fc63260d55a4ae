/*
 * Compound view with a title, a content text and an arrow that collapses the text to maxLineCount
 * lines or expands it fully. setContent and arrow clicks clear flag and request layout. The next
 * onLayout then acts once: it posts InnerRunnable to toggle between collapsed and expanded, or,
 * for single-line text, hides the arrow. mState records which toggle comes next, so multi-line
 * content always starts collapsed.
 */
package com.raltetor.sunshinelunch.check.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

/**
 * Expanding text view for Android Layout
 */
public class ExpandTextView extends LinearLayout implements View.OnClickListener {

	private String shrinkup;
	private String spread;
	private TextView contentText;
	private ImageView operateText;
	private RelativeLayout bottomTextLayout;

	private TextView mTitleText;
	private boolean isClick;
	/**
	 * Cleared by setContent and onClick; onLayout sets it, so only the first layout pass after
	 * either call acts.
	 */
	private boolean flag = false;
	// 最大显示行
	private int maxLineCount = 1;
	// 当前的状态
	private int mState;
	/**
	 * SPREAD means the next toggle collapses the text, RETRACT means it expands it, and NONE means
	 * the text fits and the runnable changes nothing.
	 */
	private static final int SPREADTEXT_STATE_NONE = 0;
	private static final int SPREADTEXT_STATE_SPREAD = 2;
	private static final int SPREADTEXT_STATE_RETRACT = 1;
	// 默认显示行
	private static final int DEFAULT_MAX_LINE_COUNT = 1;

	public ExpandTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shrinkup = context.getString(R.string.retract);
		spread = context.getString(R.string.spread);
		View view = inflate(context, R.layout.expand_textview, this);
		view.setPadding(0, -1, 0, 0);
		contentText = (TextView) view.findViewById(R.id.content_textview);
		mTitleText = (TextView) view.findViewById(R.id.content_title_tv);
		operateText = (ImageView) view.findViewById(R.id.bottom_textview);
		bottomTextLayout = (RelativeLayout) view.findViewById(R.id.bottom_text_layout);
		operateText.setOnClickListener(this);
		runable = new InnerRunnable();
	}

	public ExpandTextView(Context context) {
		this(context, null);
	}

	@Override
	public void onClick(View v) {
		// isClick lets the toggle run even when getLineCount reports a single line, as it can
		// while the text is collapsed to one line.
		isClick = true;
		flag = false;
		requestLayout();
	}

	public final void setContent(CharSequence content) {
		contentText.setText(content, TextView.BufferType.NORMAL);

		// Marking the state SPREAD makes the first toggle after new content a collapse.
		mState = SPREADTEXT_STATE_SPREAD;
		Log.d("setContent", "count lines=" + contentText.getLineCount() + ",flag=" + flag);
		flag = false;
		requestLayout();
	}

	private InnerRunnable runable;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!flag) {
			flag = !flag;
			int lineCount = contentText.getLineCount();
			if (lineCount > 1 || isClick) {
				// The runnable is posted instead of run inline, so the max-lines change happens
				// after this layout pass.
				post(runable);
			} else {
				mState = SPREADTEXT_STATE_NONE;
				operateText.setVisibility(View.GONE);
				// Once mState is NONE, a later click posts a runnable that does nothing until
				// setContent resets the state.
				contentText.setMaxLines(2);
			}
		}

	}

	class InnerRunnable implements Runnable {
		@Override
		public void run() {
			if (mState == SPREADTEXT_STATE_SPREAD) {
				// maxLineCount is read only here, so setMaxLineCount takes effect at the next
				// collapse.
				contentText.setMaxLines(maxLineCount);
				operateText.setVisibility(View.VISIBLE);
				operateText.setImageResource(R.mipmap.down);
				mState = SPREADTEXT_STATE_RETRACT;
			} else if (mState == SPREADTEXT_STATE_RETRACT) {
				contentText.setMaxLines(Integer.MAX_VALUE);
				operateText.setVisibility(View.VISIBLE);
				operateText.setImageResource(R.mipmap.up);
				mState = SPREADTEXT_STATE_SPREAD;
			}
			isClick = false;
		}
	}


	public void setTitle(String title) {
		mTitleText.setText(title);
	}

	public void setMaxLineCount(int lineCount){
	    maxLineCount = lineCount;
	}

	public void setContentTextColor(int color){
		contentText.setTextColor(color);
	}

	public void setContentTextSize(float size){
		contentText.setTextSize(size);
	}

	public void setContentTextBold(){
		TextPaint tp = contentText.getPaint();
		tp.setFakeBoldText(true);
	}

	public void setBottomTextGravity(int gravity){
		bottomTextLayout.setGravity(gravity);
	}

}
