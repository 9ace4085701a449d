/*
 * Lets the user view and change a stored numeric parameter. initView shows the current value from
 * SessionStore as text. The change button parses the text as a float, writes it back and reports
 * success or failure with a toast.
 */
package com.meltadex.m8.ui.settings;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseActivity;

import app.util.AppUtils;
import app.util.SessionStore;
import account.FocusHideKeyboardListener;

public class ParamsAdjustActivity extends BaseActivity {

    @BindView(R.id.edt_parameter_assess)
    public EditText edtAssess;

    @BindView(R.id.btn_change)
    public Button btnChange;

    public static final int DEFAULT_VALUE = 0;

    public InputMethodManager inputMethodManager;

    @Override
    public void initView() {
        super.initView();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        edtAssess.setOnFocusChangeListener(new FocusHideKeyboardListener(this));

        String pam = String.valueOf(SessionStore.getParameterAssess());
        edtAssess.setText(pam);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_params_adjust;
    }

    @OnClick(R.id.btn_change)
    public void onChangeClick() {
        try {
            // Empty or non-numeric text such as "abc" makes parseFloat throw, so nothing is stored
            // and the error toast shows. Text such as "2.5" is stored as 2.5f.
            float parameterAssess = Float.parseFloat(edtAssess.getText().toString());
            SessionStore.putPreference("parameter_assess", parameterAssess);
            // The success toast appears only after the write call has returned without throwing.
            AppUtils.showToast(getString(R.string.param_adjustment_successful));
        }catch (Exception e){
            AppUtils.showToast(getString(R.string.param_adjustment_error));
        }
    }

    @OnClick(R.id.btn_return)
    public void onReturnClick() {
        super.onBackPressedSupport();
    }
}
