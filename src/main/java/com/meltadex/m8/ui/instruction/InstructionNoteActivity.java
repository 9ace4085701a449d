/*
 * Shows the instruction note layout. Its only behaviour is the return button, which goes back
 * through the base activity's back handling; the generated view binding wires that click.
 */
package com.meltadex.m8.ui.instruction;

import butterknife.OnClick;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseActivity;

public class InstructionNoteActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_instruction_note;
    }

    @OnClick(R.id.btn_return)
    public void onReturnClick() {
        super.onBackPressedSupport();
    }


}
