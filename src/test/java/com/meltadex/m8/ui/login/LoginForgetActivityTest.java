/*
 * Resets a forgotten password end to end. The link on LoginActivity starts LoginForgetActivity,
 * and that intent is replayed into a built instance. An SMS code is requested and entered, then a
 * mismatched confirmation and a matching one are tried in turn. Success shows as the activity
 * finishing and a login with the new password returning 200.
 */
package com.meltadex.m8.ui.login;

import static com.meltadex.m8.AccountSupport.*;
import static org.junit.Assert.*;

import com.meltadex.m8.R;
import com.meltadex.m8.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginForgetActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void forgottenPasswordIsResetWithACodeAfterTheCountdown() {
        User user = registered();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget_password));
        LoginForgetActivity activity = Robolectric.buildActivity(LoginForgetActivity.class, started(LoginForgetActivity.class)).setup().get();
        activity.edtTelephone.setText(user.getTelephone());
        click(activity.tvGetVerifyCode);
        codeSentAndCountdownEnds(activity.tvGetVerifyCode, activity.hintText, n -> activity.countdown = n);
        activity.edtVerifyCode.setText(smsCode(user.getTelephone()));
        activity.edtPassword.setText("new12345");
        // The two passwords differ only in their last digit. The confirm must be refused with the
        // not-the-same tip before any reset goes out.
        activity.edtConfirmPassword.setText("new12346");
        click(activity.findViewById(R.id.btn_confirm));
        awaitToast(activity.getString(R.string.tip_password_confirm_unsame));
        activity.edtConfirmPassword.setText("new12345");
        click(activity.findViewById(R.id.btn_confirm));
        awaitToast("Password reset, please log in");
        assertTrue(activity.isFinishing());
        assertEquals(200, loginCode(user.getTelephone(), "new12345"));
        noPasswordInTheUrls();
    }
}
