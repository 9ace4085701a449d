/*
 * Handles button clicks from six dialogs. Each constructor fixes type so onClick can cast the
 * stored target and dialog back. The dialog field is not always a dialog: for MainActivity it
 * holds the value list of a device query state packet, and that case closes mainActivity.dialog
 * instead. The cases open the assess record screen, have BleActivity request permissions, quit a
 * game, accept the privacy policy, resume a recovery programme, or save a hardware version.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.meltadex.m8.application.MyApplication;
import com.meltadex.m8.bean.RecoveryCourse;
import com.meltadex.m8.ui.assess.AssessActivity;
import com.meltadex.m8.ui.assess.AssessRecordActivity;
import com.meltadex.m8.ui.ble.BleActivity;
import com.meltadex.m8.ui.game.BaseGameFragment;
import com.meltadex.m8.ui.login.LoginActivity;
import com.meltadex.m8.ui.main.MainActivity;
import com.meltadex.m8.ui.main.SettingsFragment;
import com.meltadex.m8.ui.recovery.RecoveryActivity;

import java.util.List;

import ui.dialog.InputDialog;
import ui.dialog.PrivacyPolicyDialog;
import ui.dialog.TwoButtonDialog;
import app.util.AppUtils;
import app.util.SessionStore;

public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;
    public final Object dialog;

    public DialogClickListener(AssessActivity assessActivity, TwoButtonDialog twoButtonDialog) {
        this.type = 0;
        this.target = assessActivity;
        this.dialog = twoButtonDialog;
    }

    public DialogClickListener(BleActivity bleActivity, TwoButtonDialog twoButtonDialog) {
        this.type = 1;
        this.target = bleActivity;
        this.dialog = twoButtonDialog;
    }

    public DialogClickListener(BaseGameFragment baseGameFragment, TwoButtonDialog twoButtonDialog) {
        this.type = 2;
        this.target = baseGameFragment;
        this.dialog = twoButtonDialog;
    }

    public DialogClickListener(LoginActivity loginActivity, PrivacyPolicyDialog privacyPolicyDialog) {
        this.type = 3;
        this.target = loginActivity;
        this.dialog = privacyPolicyDialog;
    }

    /**
     * MessageListener builds this from the values of a query state packet. The dialog that uses it
     * is the MainActivity.dialog that this case later dismisses.
     */
    public DialogClickListener(MainActivity mainActivity, List list) {
        this.type = 4;
        this.target = mainActivity;
        this.dialog = list;
    }

    public DialogClickListener(SettingsFragment settingsFragment, InputDialog inputDialog) {
        this.type = 5;
        this.target = settingsFragment;
        this.dialog = inputDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AssessActivity assessActivity = (AssessActivity) target;
                TwoButtonDialog twoButtonDialog = (TwoButtonDialog) dialog;
                twoButtonDialog.dismiss();
                // The dialog closes first, then the record screen opens with the activity's
                // current assessRecord.
                AssessRecordActivity.start(assessActivity, assessActivity.assessRecord);
                return;
            }
            case 1: {
                BleActivity bleActivity = (BleActivity) target;
                TwoButtonDialog twoButtonDialog = (TwoButtonDialog) dialog;
                bleActivity.requestPermissions();
                twoButtonDialog.dismiss();
                return;
            }
            case 2: {
                BaseGameFragment baseGameFragment = (BaseGameFragment) target;
                TwoButtonDialog twoButtonDialog = (TwoButtonDialog) dialog;
                // Clearing isPlaying first stops MessageListener from passing further scores to
                // the fragment while it closes.
                baseGameFragment.isPlaying = false;
                Thread gameThread = baseGameFragment.countdownThread;
                // The countdown is interrupted only while it is alive, and a null or finished
                // thread is left alone. The host activity is finished before the dialog is
                // dismissed.
                if (gameThread != null && gameThread.isAlive()) {
                    baseGameFragment.countdownThread.interrupt();
                }
                baseGameFragment._mActivity.finish();
                twoButtonDialog.dismiss();
                return;
            }
            case 3: {
                LoginActivity loginActivity = (LoginActivity) target;
                PrivacyPolicyDialog privacyPolicyDialog = (PrivacyPolicyDialog) dialog;
                loginActivity.findViewById(2131362648).setVisibility(View.GONE);
                // The acceptance flag is stored before application init runs.
                SessionStore.putPreference("read_privacy_policy", Boolean.TRUE);
                privacyPolicyDialog.dismiss();
                MyApplication.instance.init();
                return;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) target;
                List list = (List) dialog;
                List<RecoveryCourse> courses = AppUtils.createRecoveryCourses(mainActivity);
                // The index must fall inside the list from createRecoveryCourses. A non-Integer entry
                // throws ClassCastException on unboxing.
                int courseIndex = (Integer) list.get(0);
                RecoveryCourse course = courses.get(courseIndex);
                // Values 1 to 3 of the list go into the intent unchanged, in that order, as
                // work_intensity, work_time and work_hz.
                int workIntensity = (Integer) list.get(1);
                int workTime = (Integer) list.get(2);
                int workHz = (Integer) list.get(3);
                Intent intent = new Intent(mainActivity, RecoveryActivity.class);
                intent.putExtra("course", course);
                intent.putExtra("work_intensity", workIntensity);
                intent.putExtra("work_time", workTime);
                intent.putExtra("work_hz", workHz);
                mainActivity.startActivity(intent);
                mainActivity.dialog.dismiss();
                return;
            }
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                InputDialog inputDialog = (InputDialog) dialog;
                // The typed text is saved as is; an empty field stores an empty string.
                SessionStore.putPreference("hardware_version", inputDialog.inputField.getText().toString());
                // The label is rebuilt from AppUtils.getHardwareVersion with a V prefix, not from
                // the typed text.
                settingsFragment.tvHardware.setText("V" + AppUtils.getHardwareVersion());
                inputDialog.dismiss();
            }
        }
    }
}
