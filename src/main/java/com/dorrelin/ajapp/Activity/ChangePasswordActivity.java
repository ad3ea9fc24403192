/*
 * Lets a signed-in user change their password. Three fields each have an eye icon that toggles
 * between masked and plain text. On submit, the input is trimmed and checked in a fixed order, and
 * the first failing rule's toast ends the attempt. startChangePassword then sends the user id
 * (resolved from the stored login token) with the old and new passwords. One of two backends and
 * API methods is chosen by PDAUtils.isExpressSystem(). Both paths share the same response
 * handling, and success shows a quit tip.
 */
package com.dorrelin.ajapp.Activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.ChangPassBean;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView acp_back;
    private ClearEditText acp_edit_old_pass;
    private ImageView acp_old_eye;
    private ClearEditText acp_edit_new_pass;
    private ImageView acp_eye_new;
    private ClearEditText acp_edit_new_pass_again;
    private ImageView acp_eye_new_again;
    private TextView acp_change;

    /**
     * Each field starts masked, and each flag flips on every tap of its eye icon.
     */
    private boolean isOldVisible = false;
    private boolean isNewVisible = false;
    private boolean isAgainVisible = false;

    @Override
    public void initView() {
        acp_back = findViewById(R.id.acp_back);
        acp_edit_old_pass = findViewById(R.id.acp_edit_old_pass);
        acp_old_eye = findViewById(R.id.acp_old_eye);
        acp_edit_new_pass = findViewById(R.id.acp_edit_new_pass);
        acp_eye_new = findViewById(R.id.acp_eye_new);
        acp_edit_new_pass_again = findViewById(R.id.acp_edit_new_pass_again);
        acp_eye_new_again = findViewById(R.id.acp_eye_new_again);
        acp_change = findViewById(R.id.acp_change);

        acp_back.setOnClickListener(this);
        acp_old_eye.setOnClickListener(this);
        acp_eye_new.setOnClickListener(this);
        acp_eye_new_again.setOnClickListener(this);
        acp_change.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v == acp_back) {
            finish();
        } else if (v == acp_old_eye) {
            LookOldPass();
        }else if (v==acp_eye_new){
            LookNewPass();
        }else if (v==acp_eye_new_again){
            LookAgainPass();
        }else if (v==acp_change){
            String oldPas = acp_edit_old_pass.getText().toString().trim();
            String newPas = acp_edit_new_pass.getText().toString().trim();
            String againPas = acp_edit_new_pass_again.getText().toString().trim();

            // Inputs are trimmed first, so a field holding only spaces counts as empty.
            if (oldPas.equals("")||newPas.equals("")||againPas.equals("")){
                ToastUtils.show(R.string.s_pass_cant_null);
                return;
            }

            // Checks run in order, so "abc" with a different confirmation shows only the length
            // message.
            if (newPas.length() < 8) {
                ToastUtils.show(R.string.s_pass_len_less_8);
                return;
            }

            if (newPas.equals(oldPas)) {
                ToastUtils.show(R.string.s_pass_cant_same);
                return;
            }

            if (!newPas.equals(againPas)) {
                ToastUtils.show(R.string.s_pass_and_again_keep);
                return;
            }

            // matches() needs the whole string to fit: 8 to 12 non-whitespace characters with at
            // least one digit and at least one ASCII letter. "abcd1234" passes, while "abcdefgh"
            // (no digit) and the 15-character "abcd12345678901" fail. Lengths under 8 were already
            // rejected above.
            String regex = "(?=.*\\d)((?=.*[A-Z])|(?=.*[a-z]))([^\\s]){8,12}$";
            if (!newPas.matches(regex)) {
                ToastUtils.show(R.string.s_pass_need_num_char);
                return;
            }
            startChangePassword(oldPas,newPas);
        }
    }

    private void startChangePassword(String oldPass, String newPass) {
        // The dialog is shown before the request and dismissed on every callback path: success,
        // server error and network failure.
        WaitDialog.show(StringUtils.getString(R.string.s_changing));

        // Both branches build the same ChangPassBean but use a different base address, port and
        // API method.
        if (PDAUtils.isExpressSystem()){//快递PDA
            new Thread(() -> {
                // The user id comes from DataUtils.resolveUser applied to the token stored under
                // "tag_user_login_token". The same token also authorises the request.
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://portal-a.example/","7070",MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).pdaResetPassword(new ChangPassBean(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getId(),oldPass,newPass)).enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        // TipUtils.handleResponse routes the response to onHandleOk or
                        // onHandleOther, and it is also given the network-failure message.
                        TipUtils.handleResponse(response, R.string.s_change_pass_fail_net, new TipUtils.OnResponseListener() {
                            @Override
                            public void onHandleOk() {
                                WaitDialog.dismiss();
                                // After a successful change, a quit tip is shown instead of simply
                                // closing the screen.
                                TipUtils.showQuitTip(StringUtils.getString(R.string.s_change_pass_success));
                            }

                            @Override
                            public void onHandleOther(String msg) {
                                PDAUtils.showErrorToast(msg);
                                WaitDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        PDAUtils.showErrorToast(R.string.s_change_pass_fail_net);
                        WaitDialog.dismiss();
                    }
                });
            }).start();
        }else {
            new Thread(() -> {
                // Same flow as the branch above, with an extra boolean argument passed to
                // getTokenPortRetrofit.
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://portal-b.example/", true,"6100",MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).serverChangePassword(new ChangPassBean(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getId(),oldPass,newPass)).enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        TipUtils.handleResponse(response, R.string.s_change_pass_fail_net, new TipUtils.OnResponseListener() {
                            @Override
                            public void onHandleOk() {
                                WaitDialog.dismiss();
                                TipUtils.showQuitTip(StringUtils.getString(R.string.s_change_pass_success));
                            }

                            @Override
                            public void onHandleOther(String msg) {
                                PDAUtils.showErrorToast(msg);
                                WaitDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        PDAUtils.showErrorToast(R.string.s_change_pass_fail_net);
                        WaitDialog.dismiss();
                    }
                });
            }).start();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_change_password;
    }

    /**
     * HideReturnsTransformationMethod shows the text as typed and PasswordTransformationMethod
     * masks it. LookNewPass and LookOldPass apply the same toggle to their own field and icon.
     */
    private void LookAgainPass() {
        isAgainVisible = !isAgainVisible;
        if (isAgainVisible) {
            acp_eye_new_again.setImageResource(R.mipmap.ic_eye_open);
            HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
            acp_edit_new_pass_again.setTransformationMethod(hideReturnsTransformationMethod);

        } else {
            acp_eye_new_again.setImageResource(R.mipmap.ic_eye_close);
            PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
            acp_edit_new_pass_again.setTransformationMethod(passwordTransformationMethod);

        }
    }

    private void LookNewPass() {
        isNewVisible = !isNewVisible;
        if (isNewVisible) {
            acp_eye_new.setImageResource(R.mipmap.ic_eye_open);
            HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
            acp_edit_new_pass.setTransformationMethod(hideReturnsTransformationMethod);

        } else {
            acp_eye_new.setImageResource(R.mipmap.ic_eye_close);
            PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
            acp_edit_new_pass.setTransformationMethod(passwordTransformationMethod);

        }
    }

    private void LookOldPass() {
        isOldVisible = !isOldVisible;
        if (isOldVisible) {
            acp_old_eye.setImageResource(R.mipmap.ic_eye_open);
            HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
            acp_edit_old_pass.setTransformationMethod(hideReturnsTransformationMethod);

        } else {
            acp_old_eye.setImageResource(R.mipmap.ic_eye_close);
            PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
            acp_edit_old_pass.setTransformationMethod(passwordTransformationMethod);

        }
    }
}
