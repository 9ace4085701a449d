/*
 * Lists language codes, showing each one's display name from a string resource named language_
 * plus the code, and shows a marker view only on the row whose position equals selectedPosition.
 */
package app.list;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.AppUtils;

public class LanguageAdapter extends BaseQuickAdapter {

    public final Context context;

    public LanguageAdapter(Context context, @Nullable List<String> data) {
        super(2131558503, data);
        this.context = context;
    }

    /**
     * -1 matches no adapter position, so no row is marked until a caller sets this.
     */
    public int selectedPosition = -1;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        String lang = (String) item;
        helper.setVisible(2131362162, helper.getAbsoluteAdapterPosition() == selectedPosition);
        String langResId = "language_"+lang;
        helper.setText(2131362595, AppUtils.getStringByName(context,langResId));
    }
}
