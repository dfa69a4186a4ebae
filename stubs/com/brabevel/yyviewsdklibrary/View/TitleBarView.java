package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the view SDK library: a title bar with a back button, a title and an optional menu
 * word. The layout gives the title as android:title and the menu word as android:text.
 */
public class TitleBarView extends LinearLayout implements View.OnClickListener {
    /** Sorted by id, as obtainStyledAttributes needs. */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.title};
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mOnItemClickListener;

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1E88E5);
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        mBack = addText("‹ 返回", 0);
        mTitle = addText(array.getString(1), 1);
        mMenu = addText(array.getString(0), 0);
        array.recycle();
        mTitle.setGravity(Gravity.CENTER);
        mMenu.setVisibility(TextUtils.isEmpty(mMenu.getText()) ? GONE : VISIBLE);
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(17);
        view.setPadding(24, 0, 24, 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, weight));
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) {
            return;
        }
        if (v == mBack) {
            mOnItemClickListener.onBackClick(v);
        } else if (v == mTitle) {
            mOnItemClickListener.onTitleClick(v);
        } else {
            mOnItemClickListener.onMenuClick(v);
        }
    }
}
