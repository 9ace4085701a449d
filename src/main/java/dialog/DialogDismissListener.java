/*
 * Closes a TwoButtonDialog when one of its buttons is clicked. kind changes the behaviour only for
 * 3, which also logs the user out through SessionStore after dismissing. Every other kind, from 0
 * to 5 and any other value, just dismisses.
 */
package dialog;

import android.view.View;

import app.util.SessionStore;
import ui.dialog.TwoButtonDialog;

/**
 * 弹窗按钮点击后关闭弹窗
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final int kind;
    public final TwoButtonDialog dialog;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3: // 点击确定，退出登录
                dialog.dismiss();
                // Logout runs after dismiss, so the dialog is already closed when the session is
                // cleared.
                SessionStore.logout();
                break;
            case 4: //点击取消，取消退出
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    public DialogDismissListener(TwoButtonDialog dialog, int kind) {
        this.kind = kind;

        // Each branch assigns the same dialog; the final field has to be set on every path, and
        // the default branch covers any kind.
        switch (kind) {
            case 0:
                this.dialog = dialog;
                break;
            case 1:
                this.dialog = dialog;
                break;
            case 2:
                this.dialog = dialog;
                break;
            case 3:
                this.dialog = dialog;
                break;
            case 4:
                this.dialog = dialog;
                break;
            case 5:
                this.dialog = dialog;
                break;
            default:
                this.dialog = dialog;
                break;
        }
    }
}
