/*
 * Shows a dialog holding one wheel of strings so the user can pick a value and confirm it. The
 * constructors store the list and the starting index, and onCreate loads the layout, wires four
 * buttons and calls setDatas. setDatas builds the adapter and adds change and scroll listeners;
 * both update mCurrenSelect and give the larger text size to rows whose text matches the current
 * item. A click on any wired view dismisses the dialog, and only the confirm button first passes
 * mCurrenSelect to the registered listener.
 */
package com.norrerio.widgets.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.utils.Logger2;
import com.norrerio.widgets.wheel.adapters.AbstractWheelTextAdapter;
import com.norrerio.widgets.wheel.views.OnWheelChangedListener;
import com.norrerio.widgets.wheel.views.OnWheelScrollListener;
import com.norrerio.widgets.wheel.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectDialog extends Dialog implements
        View.OnClickListener {

    private Context mContext;
    private OnSingleChangedListener mOnSingleChangedListener;// 串链接口
    private WheelView mWheelView; // 滚轮
    /**
     * These are the text sizes passed to setTextSize: 20 for a row matching the current item and
     * 14 for every other row.
     */
    private int maxsize = 20;
    private int minsize = 14;
    ChangeValueTextAdapter mAdapter;
    /**
     * This is the starting index, given to the adapter and to setCurrentItem; it is not updated
     * when the wheel moves.
     */
    private int mCurrentIndex; // 当前第一级位置
    private List<String> mDatas; // 数据
    /**
     * Holds the value sent on confirm; the wheel listeners and setAddress change it.
     */
    String mCurrenSelect;// 当前选择
    private String dialogTitle;
    private String dialogUnit;

    /**
     * The list must be non-null and currentIndex must lie in 0..size-1, because the first
     * selection is read from the list here.
     */
    public SingleSelectDialog(Context context, List<String> list,
            int currentIndex) {
        super(context, R.style.custom_dialog);
        this.mContext = context;
        this.mDatas = list;
        this.mCurrenSelect = list.get(currentIndex);
        this.mCurrentIndex = currentIndex;
    }

    /**
     * Works like the three-argument constructor, and adds title and unit texts that onCreate shows
     * only when they are non-empty.
     */
    public SingleSelectDialog(Context mContext, List<String> mDatas,
            int currentIndex, String dialogTitle, String dialogUnit) {
        super(mContext, R.style.custom_dialog);
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mCurrenSelect = mDatas.get(currentIndex);
        this.mCurrentIndex = currentIndex;
        this.dialogTitle = dialogTitle;
        this.dialogUnit = dialogUnit;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_select);
        mWheelView = (WheelView) findViewById(R.id.id_single_wheelview);
        View btn_blank1 = findViewById(R.id.btn_blank1);
        View btn_blank2 = findViewById(R.id.btn_blank2);
        TextView btn_confirm = (TextView) findViewById(R.id.btn_confirm);
        TextView btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        View btn_0 = findViewById(R.id.btn_0);
        btn_0.setVisibility(View.GONE);
        // All four views share this listener, so onClick dismisses the dialog for each of them.
        btn_blank1.setOnClickListener(this);
        btn_blank2.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        if (mDatas != null) {
            setDatas(mDatas);
        }
        if (!TextUtils.isEmpty(dialogTitle)) {
            TextView title = (TextView) findViewById(R.id.dialog_title);
            title.setText(dialogTitle);
        }
        if (!TextUtils.isEmpty(dialogUnit)) {
            TextView tvUit = (TextView) findViewById(R.id.tv_1);
            tvUit.setText(dialogUnit);
        }
    }

    public void setOnSingleChangedListener(
            OnSingleChangedListener onSingleChangedListener) {
        this.mOnSingleChangedListener = onSingleChangedListener;
    }

    private void setDatas(List<String> mDatas) {
        this.mDatas = mDatas;
        mAdapter = new ChangeValueTextAdapter(mContext, mDatas,
                mCurrentIndex, maxsize, minsize);
        mWheelView.setVisibleItems(5);
        mWheelView.setViewAdapter(mAdapter);
        mWheelView.setCurrentItem(mCurrentIndex);
        mWheelView.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the item from wheel.getCurrentItem(), not from newValue. currentText keeps
                // the trailing space that getItemText adds, while mCurrenSelect gets the plain
                // list value.
                String currentText = (String) mAdapter.getItemText(wheel
                        .getCurrentItem());
                mCurrenSelect = mAdapter.getItem(wheel.getCurrentItem());
                setTextviewSize(currentText, mAdapter);
                Logger2.d(currentText);
            }
        });
        mWheelView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Repeats the change handler's update when a scroll finishes.
                String currentText = (String) mAdapter.getItemText(wheel
                        .getCurrentItem());
                mCurrenSelect = mAdapter.getItem(wheel.getCurrentItem());
                setTextviewSize(currentText, mAdapter);
                Logger2.d(currentText);
            }
        });

    }

    /**
     * 设置文字大小
     * 
     * @param currentText
     * @param adapter
     */
    public void setTextviewSize(String currentText,
            ChangeValueTextAdapter adapter) {
        // Each view returned by getTestViews is cast to TextView, so every entry must be one.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            // This is an exact string match. For item "5", currentText is "5 ", so only a view
            // whose text is "5 " gets maxsize; if the list holds duplicate strings, all of them
            // get maxsize.
            if (currentText.equals(textvew.getText().toString())) {
                textvew.setTextSize(maxsize);

            } else {
                textvew.setTextSize(minsize);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Only confirm reports the selection; the blank areas and cancel go straight on to
        // dismiss.
        switch (v.getId()) {
        case R.id.btn_confirm:
            if (mOnSingleChangedListener != null) {
                mOnSingleChangedListener.onAddressChanged(mCurrenSelect);
            }

            break;
        }
        dismiss();
    }

    /**
     * 重置地址显示
     */
    public void setAddress(String currentPid) {
        // A null or empty string leaves the selection unchanged; the value is not checked against
        // the list and the wheel position does not move.
        if (currentPid != null && currentPid.length() > 0) {
            this.mCurrenSelect = currentPid;
        }
    }

    /**
     * The simplest text adapter
     * 
     */
    class ChangeValueTextAdapter extends AbstractWheelTextAdapter {

        List<String> list;

        /**
         * Items are inflated from change_value_item, with their text placed in tv_name.
         */
        protected ChangeValueTextAdapter(Context context, List list,
                int currentIndex, int maxsize, int minsize) {
            super(context, R.layout.change_value_item, 0, currentIndex, maxsize,
                    minsize);
            this.list = list;
            setItemTextResource(R.id.tv_name);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            View view = super.getItemView(index, cachedView, parent);

            return view;
        }

        @Override
        public String getItem(int index) {
            // Returns the plain string, while getItemText below returns the same string with a
            // space added.
            return list.get(index);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index) + " ";
        }

    }
}
