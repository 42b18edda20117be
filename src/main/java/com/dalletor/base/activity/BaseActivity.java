/*
 * Builds a screen from a view binding chosen by the subclass's type argument. onCreate inflates
 * that binding by reflection, stacks a right-aligned text above the binding's root, and then calls
 * the subclass's initView and onEvent in that order. The right text starts hidden, and
 * showRightTv, setRightTvText and setRightTvTextSize change it later.
 */
package com.dalletor.base.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.lang.reflect.ParameterizedType;

/**
 * A screen whose content is the view binding VB, under a title bar with a right text that is
 * hidden until showRightTv(true). The binding class is read from the type argument.
 */
public abstract class BaseActivity<VB> extends ComponentActivity {
    public VB mBinding;
    public TextView mTvRightSubTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = inflateBinding();
        // Converts 12dp to pixels for the screen density; at density 3.0 this is 36px, and the int
        // cast truncates any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mTvRightSubTitle = new TextView(this);
        mTvRightSubTitle.setPadding(padding, padding, padding, padding);
        mTvRightSubTitle.setVisibility(View.GONE);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.END;
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mTvRightSubTitle, titleParams);
        // Height 0 with weight 1 gives the binding's root all the height left under the right
        // text, which takes no space while GONE.
        content.addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        // Both hooks run after setContentView and after mBinding is set, so they can use the
        // binding's views; initView always runs before onEvent.
        initView();
        onEvent();
    }

    /**
     * Calls VB's static inflate(LayoutInflater), keeps the binding and returns its root.
     */
    @SuppressWarnings("unchecked")
    private View inflateBinding() {
        // Walks up to the class that extends BaseActivity directly, because only its generic
        // superclass carries VB; that class must name a concrete binding class, or the casts below
        // fail.
        Class<?> type = getClass();
        while (type.getSuperclass() != BaseActivity.class) {
            type = type.getSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            mBinding = (VB) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
            return (View) bindingClass.getMethod("getRoot").invoke(mBinding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + bindingClass, e);
        }
    }

    protected abstract void initView();

    protected abstract void onEvent();

    public void showRightTv(boolean show) {
        mTvRightSubTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightTvText(String text) {
        mTvRightSubTitle.setText(text);
    }

    public void setRightTvTextSize(float sp) {
        mTvRightSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void click(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
