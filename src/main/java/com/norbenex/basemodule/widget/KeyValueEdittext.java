/*
 * Inflates view_key_value into itself and sets the label once from XML. Callers reach the input
 * through getRightView and setRightText.
 */
package com.norbenex.basemodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.basemodule.R;

/**
 * A label (attribute kv_key), then an input.
 */
public class KeyValueEdittext extends LinearLayout {
    private final EditText etValue;

    public KeyValueEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_key_value, this);
        etValue = findViewById(R.id.et_value);
        // The TypedArray is recycled once read. Without a kv_key attribute, getString returns null
        // and the label stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyValueEdittext);
        ((TextView) findViewById(R.id.tv_key)).setText(a.getString(R.styleable.KeyValueEdittext_kv_key));
        a.recycle();
    }

    public EditText getRightView() {
        return etValue;
    }

    public void setRightText(String text) {
        etValue.setText(text);
    }
}
