/*
 * Instruction screen whose two buttons open the instruction-note and quick-use-guide screens.
 * onClick picks the screen by the clicked view's id and starts it from the host activity.
 */
package com.meltadex.m8.ui.main;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import app.ui.common.BaseFragment;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.instruction.InstructionNoteActivity;
import com.meltadex.m8.ui.instruction.QuickUseGuideActivity;

/**
 * 使用说明
 */
public class InstructionFragment extends BaseFragment {

    @OnClick({R.id.btn_instruction_note, R.id.btn_quick_guide})
    public void onClick(View view) {
        // Ids other than these two fall through the switch without any action.
        switch (view.getId()) {
            case R.id.btn_instruction_note:
                _mActivity.startActivity(new Intent(_mActivity, InstructionNoteActivity.class));
                break;
            case R.id.btn_quick_guide:
                _mActivity.startActivity(new Intent(_mActivity, QuickUseGuideActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_instruction;
    }

}
