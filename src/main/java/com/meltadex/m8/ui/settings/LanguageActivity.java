/*
 * Lists the supported languages, marks the stored choice and lets a tap move the selection. On
 * save it writes or removes the language preference and applies the matching locale. initView
 * reads the stored language before marking the adapter, so the highlighted row matches it on first
 * display. Taps only change selectedLanguage in memory until save is pressed.
 */
package com.meltadex.m8.ui.settings;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseActivity;
import com.meltadex.m8.utils.LanguageUtils;

import app.list.LanguageAdapter;
import app.media.LanguageChangeListener;
import app.util.SessionStore;

import java.util.List;
import java.util.Locale;

/**
 * 语言设置界面Activity
 */
public class LanguageActivity extends BaseActivity {

    @BindView(R.id.rcv_language)
    public RecyclerView rcvLanguage;

    public LanguageAdapter adapter;

    /**
     * The adapter shows this same list, so the positions passed to the click listener index
     * directly into it.
     */
    public List<String> languages = LanguageUtils.SUPPORTED_LANGUAGES;

    public String selectedLanguage;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void initView() {
        super.initView();
        selectedLanguage = SessionStore.getLanguage(true);
        adapter = new LanguageAdapter(this, languages);
        rcvLanguage.setLayoutManager(new LinearLayoutManager(this));
        rcvLanguage.setAdapter(adapter);
        // Each tap updates both the pending code and the highlighted row. It then redraws all rows
        // so the previous mark is cleared.
        adapter.setOnItemClickListener((a, v, position) -> {
            String language = languages.get(position);
            selectedLanguage = language;
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        });
        // If the stored language is not in the list, indexOf returns -1, and that value becomes
        // selectedPosition.
        adapter.selectedPosition = languages.indexOf(selectedLanguage);
    }

    @OnClick(R.id.tv_save)
    public void onClick() {
        String code = selectedLanguage;
        // A null, empty or "auto" code removes the key instead of storing it, so no explicit
        // language remains saved. Any other code, such as one from the list, is written under
        // "language".
        boolean isAutoSelectionLocale = TextUtils.isEmpty(code) || "auto".equals(code);
        if (isAutoSelectionLocale) {
            SessionStore.prefs
                    .edit()
                    .remove("language")
                    .apply();
        } else {
            SessionStore.putPreference("language", code);
        }

        // Fall back to the system locale when the code has no mapped locale
        Locale locale = LanguageUtils.LOCALE_BY_CODE.get(code);
        LanguageUtils.applyLocale(
                locale == null
                        ? LanguageUtils.getConfigLocale(Resources.getSystem().getConfiguration())
                        : locale,
                0, new LanguageChangeListener(true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    @OnClick(R.id.btn_return)
    public void onReturnClick() {
        super.onBackPressedSupport();
    }
}
