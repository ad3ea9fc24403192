/*
 * Form for recording who collected an item: a self or non-self radio choice and two text fields,
 * each under a title. XML attributes or setters can change the titles. The layout is inflated into
 * this frame on construction, and the getters read the current input as strings. clear resets the
 * form to the self choice with empty fields.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class SignFormView extends FrameLayout {

    private RadioGroup rgSelfType;
    private RadioButton rbSelf;
    private RadioButton rbNonSelf;
    private ClearEditText cetReceivePerson;
    private ClearEditText cetFile;
    private TextView tvTypeTitle;
    private TextView tvPersonTitle;
    private TextView tvFileTitle;

    /**
     * Codes returned by getReceiveType; getReceiveTypeText maps each back to its radio button
     * label.
     */
    public static final String RECEIVE_TYPE_SELF = "0"; //业主本人领取
    public static final String RECEIVE_TYPE_NON_SELF = "1"; //业主代领


    public SignFormView(@NonNull Context context) {
        this(context, null);
    }

    public SignFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the attribute reads, because the title views only exist once the layout
        // is inflated.
        init();

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SignFormView);
        // Indexes 2, 1 and 0 of the SignFormView styleable hold the type, person and file titles.
        // A missing or empty attribute keeps the title text from the inflated layout.
        String typeTitle = typedArray.getString(2);
        String personTitle = typedArray.getString(1);
        String fileTitle = typedArray.getString(0);
        if (!TextUtils.isEmpty(typeTitle)) {
            tvTypeTitle.setText(typeTitle);
        }
        if (!TextUtils.isEmpty(personTitle)) {
            tvPersonTitle.setText(personTitle);
        }
        if (!TextUtils.isEmpty(fileTitle)) {
            tvFileTitle.setText(fileTitle);
        }
        typedArray.recycle();
    }

    private void init() {
        inflate(getContext(), R.layout.view_sign_form, this);

        rgSelfType = findViewById(R.id.rg_self_type);
        rbSelf = findViewById(R.id.rb_self);
        rbNonSelf = findViewById(R.id.rb_non_self);
        cetReceivePerson = findViewById(R.id.cet_receive_person);
        cetFile = findViewById(R.id.cet_file);
        tvTypeTitle = findViewById(R.id.tv_type_title);
        tvPersonTitle = findViewById(R.id.tv_person_title);
        tvFileTitle = findViewById(R.id.tv_file_title);
    }

    public void setTypeTitle(String str) {
        tvTypeTitle.setText(str);
    }

    public void setPersonTitle(String str) {
        tvPersonTitle.setText(str);
    }

    public void setFileTitle(String str) {
        tvFileTitle.setText(str);
    }

    public String getPersonStr() {
        // Returns an empty string instead of null, so callers can use the result without a check.
        if (cetReceivePerson.getText() != null) {
            return cetReceivePerson.getText().toString();
        }
        return "";
    }

    public String getFileStr() {
        if (cetFile.getText() != null) {
            return cetFile.getText().toString();
        }
        return "";
    }


    /**
     * Goes through getReceiveType so the label and the code always agree; with nothing checked it
     * returns an empty string.
     */
    public String getReceiveTypeText(){
        String receiveType = getReceiveType();
        if (RECEIVE_TYPE_SELF.equals(receiveType)) {
            //业主本人领取
            return rbSelf.getText().toString();
        } else if (RECEIVE_TYPE_NON_SELF.equals(receiveType)) {
            //业主代领
            return rbNonSelf.getText().toString();
        } else {
            return "";
        }
    }

    public String getReceiveType() {
        // Compares the group's checked id with each button's id. The -1 a RadioGroup reports with
        // no selection matches neither, which yields the empty string.
        if (rgSelfType.getCheckedRadioButtonId() == rbSelf.getId()) {
            //业主本人领取
            return RECEIVE_TYPE_SELF;
        } else if (rgSelfType.getCheckedRadioButtonId() == rbNonSelf.getId()) {
            //业主代领
            return RECEIVE_TYPE_NON_SELF;
        } else {
            return "";
        }
    }


    public void clear() {
        // Resets the choice to self rather than clearing it, so after clear getReceiveType returns
        // "0".
        rgSelfType.check(rbSelf.getId());
        cetReceivePerson.setText("");
        cetFile.setText("");
    }

    public void setReceivePerson(String str) {
        cetReceivePerson.setText(str);
    }

}
