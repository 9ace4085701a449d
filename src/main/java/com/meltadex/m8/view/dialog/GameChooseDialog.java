/*
 * Shows a dialog with three mode buttons, each paired with a container view, and marks one of them
 * as selected. The constructor inflates the layout, sends clicks from all six views to one handler
 * and preselects index 0. Each click goes through selectMode, which updates the buttons' selected
 * state and records the index. The confirm button runs whatever listener the caller passes to
 * setConfirmClickListener, so reading selectedIndex and closing the dialog are left to that
 * listener.
 */
package com.meltadex.m8.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.meltadex.m8.R;

import butterknife.BindView;

import java.util.Arrays;
import java.util.List;

public class GameChooseDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.btn_mode_easy)
    public Button btnEasy;
    @BindView(R.id.btn_mode_normal)
    public Button btnNormal;
    @BindView(R.id.btn_mode_difficult)
    public Button btnDifficult;
    public List<Button> modeButtons;
    public int selectedIndex;
    public Button confirmButton;

    public Context context;

    public GameChooseDialog(@NonNull Context context) {
        // 参数依次为上下文Context、Dialog所使用的主题
        super(context, R.style.customDialog);
        this.context = context;

        LayoutInflater inflaterDl = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获得布局
        View view = inflaterDl.inflate(R.layout.dialog_game_choose, null);

        // 将布局设置给Dialog
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        btnEasy = view.findViewById(R.id.btn_mode_easy);
        btnNormal = view.findViewById(R.id.btn_mode_normal);
        btnDifficult = view.findViewById(R.id.btn_mode_difficult);
        confirmButton = view.findViewById(R.id.btn_mode_done);

        // List position is the mode index that selectMode and onClick use: 0 for easy, 1 for
        // normal, 2 for difficult.
        modeButtons = Arrays.asList(btnEasy, btnNormal, btnDifficult);

        btnEasy.setOnClickListener(this);
        btnNormal.setOnClickListener(this);
        btnDifficult.setOnClickListener(this);

        // Dialog.findViewById searches the content added above; if a container id is missing it
        // returns null and this line throws.
        findViewById(R.id.mode_easy_container).setOnClickListener(this);
        findViewById(R.id.mode_normal_container).setOnClickListener(this);
        findViewById(R.id.mode_difficult_container).setOnClickListener(this);

        selectMode(0);
    }

    /**
     * Selects the button at position index and deselects the others; an index outside 0 to 2
     * deselects all three but is still stored.
     */
    public void selectMode(int index) {
        for (int i = 0; i < modeButtons.size(); i++) {
            Button button = modeButtons.get(i);
            button.setSelected(index == i);
        }
        selectedIndex = index;
    }

    @Override
    public void onClick(View view) {
        // A container and its button map to the same index, so tapping either one selects that
        // mode.
        switch (view.getId()) {
            case R.id.mode_easy_container:
            case R.id.btn_mode_easy:
                selectMode(0);
                break;
            case R.id.mode_normal_container:
            case R.id.btn_mode_normal:
                selectMode(1);
                break;
            case R.id.mode_difficult_container:
            case R.id.btn_mode_difficult:
                selectMode(2);
                break;
        }
    }

    /**
     * Replaces any earlier listener on the confirm button; nothing here dismisses the dialog.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
