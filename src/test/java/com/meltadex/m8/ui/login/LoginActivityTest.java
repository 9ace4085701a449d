/*
 * Drives the login screen under Robolectric with the AccountSupport helpers. Each test calls
 * reset, builds LoginActivity, acts on its views, and then reads toasts, started intents and
 * SessionStore to judge the result. The flows covered are the first-run privacy consent dialog,
 * the privacy page in WebViewActivity, password login, SMS-code login, registration of an unknown
 * number through UserInfoActivity, and the jump to MainActivity when a user is already stored. The
 * session checks read SessionStore.prefs and SessionStore.currentUser, the same static state the
 * activities write.
 */
package com.meltadex.m8.ui.login;

import static com.meltadex.m8.AccountSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import com.meltadex.m8.R;
import com.meltadex.m8.application.MyApplication;
import com.meltadex.m8.bean.User;
import com.meltadex.m8.ui.main.MainActivity;
import com.meltadex.m8.ui.user.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.SessionStore;
import ui.dialog.PrivacyPolicyDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs before every test. The first test expects the consent dialog on launch, so the
     * read_privacy_policy preference must be unset when that test starts.
     */
    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the dialogs and
     * views LoginActivity opens at start already exist when this returns.
     */
    private static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void firstRunConsentOverTheMaskAgreeStoresItAndStartsTheSdks() {
        // The consent dialog and the view_mask overlay must appear together. The policy link then
        // opens WebViewActivity with a url extra. Agreeing hides both the dialog and the mask,
        // stores the flag as the text true, and sets MyApplication.instance.initialized.
        LoginActivity activity = launch();
        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) ShadowDialog.getLatestDialog();
        View mask = activity.findViewById(R.id.view_mask);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, mask.getVisibility());
        click(dialog.privacyPolicyView);
        assertEquals("http://app.example:8090/m8/privacy_policy.html", started(WebViewActivity.class).getStringExtra("url"));
        click(dialog.confirmButton);
        assertEquals(View.GONE, mask.getVisibility());
        assertFalse(dialog.isShowing());
        assertEquals("true", SessionStore.prefs.getString("read_privacy_policy", null));
        assertTrue(MyApplication.instance.initialized);
    }

    @Test
    public void refusingConsentLeaves() {
        LoginActivity activity = launch();
        // Cancel must finish the activity and leave the consent key null, with nothing stored.
        click(((PrivacyPolicyDialog) ShadowDialog.getLatestDialog()).cancelButton);
        assertTrue(activity.isFinishing());
        assertNull(SessionStore.prefs.getString("read_privacy_policy", null));
    }

    @Test
    public void privacyPageLoadsInTheWebView() {
        // tv_check_tip starts the policy page. That started intent is fed into a fresh
        // WebViewActivity so its title and the URL the web view loaded can be checked.
        LoginActivity activity = launch();
        click(activity.findViewById(R.id.tv_check_tip));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started(WebViewActivity.class)).setup().get();
        assertEquals(activity.getString(R.string.privacy_policy), page.tvTitle.getText().toString());
        assertEquals("http://app.example:8090/privacy_policy.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensMain() {
        // The first attempt uses an eight-letter password and must stop at the password-format
        // toast. The retry with PASSWORD must succeed and open MainActivity, put the registered
        // uid in currentUser, and store the token inside the login_user preference.
        User user = registered();
        LoginActivity activity = launch();
        activity.edtTelephone.setText(user.getTelephone());
        activity.edtPassword.setText("abcdefgh");
        activity.checkBox.setChecked(true);
        click(activity.findViewById(R.id.btn_login));
        awaitToast(activity.getString(R.string.tip_password_format_error));
        activity.edtPassword.setText(PASSWORD);
        click(activity.findViewById(R.id.btn_login));
        awaitToast(activity.getString(R.string.login_login_success));
        started(MainActivity.class);
        assertEquals(user.getUid(), SessionStore.currentUser.getUid());
        assertTrue(SessionStore.prefs.getString("login_user", "").contains(SessionStore.currentUser.getToken()));
        noPasswordInTheUrls();
    }

    /** Code mode: a code by SMS with the countdown to its end, then the code logs the user in. */
    @Test
    public void verifyCodeLoginAfterTheCountdown() {
        User user = registered();
        LoginActivity activity = launch();
        // tvLoginWay switches to code mode. lltVerifyCode turning visible shows the switch
        // happened before a code is requested.
        click(activity.tvLoginWay);
        assertEquals(View.VISIBLE, activity.lltVerifyCode.getVisibility());
        activity.edtTelephone.setText(user.getTelephone());
        click(activity.tvGetVerifyCode);
        // The lambda gives the helper write access to the activity's countdown field. The helper
        // can then set it while it checks the button and hint text.
        codeSentAndCountdownEnds(activity.tvGetVerifyCode, activity.hintText, n -> activity.countdown = n);
        // smsCode reads the code issued for this number, so the login uses the code that the send
        // step produced.
        activity.edtVerifyCode.setText(smsCode(user.getTelephone()));
        activity.checkBox.setChecked(true);
        click(activity.findViewById(R.id.btn_login));
        awaitToast(activity.getString(R.string.login_login_success));
        started(MainActivity.class);
        assertEquals(user.getUid(), SessionStore.currentUser.getUid());
    }

    /** A new number's code leads to the registration profile, whose birthday comes from the date picker. */
    @Test
    public void newNumberRegistersThroughTheProfileScreen() {
        // Consent is stored up front, so no privacy dialog covers the screen. A fresh number then
        // makes the code login take the registration path.
        SessionStore.putPreference("read_privacy_policy", true);
        LoginActivity activity = launch();
        click(activity.tvLoginWay);
        String phone = newPhone();
        activity.edtTelephone.setText(phone);
        click(activity.tvGetVerifyCode);
        activity.edtVerifyCode.setText(smsCode(phone));
        activity.checkBox.setChecked(true);
        click(activity.findViewById(R.id.btn_login));
        Intent intent = started(UserInfoActivity.class);
        // The default of -1 makes a missing type extra fail this check instead of passing by
        // chance.
        assertEquals(0, intent.getIntExtra("type", -1));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        info.edtUserName.setText("Bea");
        click(info.findViewById(R.id.btn_confirm));
        // The first confirm has a name but no birthday, so it must stop at the choose-birthday
        // toast.
        awaitToast(info.getString(R.string.toast_choose_birthday));
        click(info.findViewById(R.id.tv_birthday_select));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) shadowOf(picker).getView()).updateDate(1991, 4, 6);
        // DatePicker months count from zero, so month index 4 set above shows as 05 in the
        // birthday field.
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("1991-05-06", info.edtBirthday.getText().toString());
        info.edtPassword.setText(PASSWORD);
        info.edtConfirmPassword.setText(PASSWORD);
        click(info.findViewById(R.id.btn_confirm));
        started(MainActivity.class);
        assertEquals(phone, SessionStore.currentUser.getTelephone());
        assertEquals("Bea", SessionStore.currentUser.getUserName());
        // A login with the password typed on the profile screen must return 200, which shows the
        // server saved it.
        assertEquals(200, loginCode(phone, PASSWORD));
        noPasswordInTheUrls();
    }

    @Test
    public void storedUserGoesStraightToMainAtTheNextStart() {
        // Clearing currentUser leaves only the stored login behind. That stored login must be
        // restored, MainActivity started and LoginActivity finished without any input.
        User user = loggedIn();
        SessionStore.currentUser = null; // a new process
        LoginActivity activity = launch();
        started(MainActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(user.getUid(), SessionStore.currentUser.getUid());
    }
}
