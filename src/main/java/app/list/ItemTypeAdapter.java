/*
 * Binds one of six row kinds into a BaseQuickAdapter list, with the kind fixed per adapter by
 * viewType. The constructor picks the item layout from viewType, and convert casts each item to
 * the matching bean and fills that layout's views. Items are never inspected, so each item must be
 * of the type its viewType case expects, or the cast throws ClassCastException. Only
 * RecoveryCourse rows register a child click.
 */
package app.list;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltadex.m8.bean.AssessRecord;
import com.meltadex.m8.bean.BleDeviceInfo;
import com.meltadex.m8.bean.RecoveryCourse;
import com.meltadex.m8.bean.TrainCourse;
import com.meltadex.m8.bean.TrainRecord;

import java.util.List;

import app.media.TimeUtils;
import app.util.AppUtils;

public class ItemTypeAdapter extends BaseQuickAdapter {

    public final int viewType;

    public ItemTypeAdapter(List list, int viewType) {
        // viewType 1 to 5 each select their own layout, and 0 or any other value falls to the last
        // one. viewType 5 gets its own layout here but is bound by convert's default branch, like
        // any unknown value.
        super(viewType == 1 ? 2131558504 : viewType == 2 ? 2131558505 : viewType == 3 ? 2131558506 : viewType == 4 ? 2131558507 : viewType == 5 ? 2131558508 : 2131558502, list);
        this.viewType = viewType;
    }

    @Override
    public void convert(BaseViewHolder helper, Object bodyData) {
        switch (viewType) {
            case 0: {
                BleDeviceInfo deviceInfo = (BleDeviceInfo) bodyData;
                helper.getAdapterPosition();
                helper.setText(2131362568, deviceInfo.getDeviceName());
                // When getConnectState is true, both the name and the status text take the same
                // color resource. When it is false, the name uses a second color resource and the
                // status a grey parsed from a hex string.
                helper.setTextColor(2131362568, mContext.getResources().getColor(deviceInfo.getConnectState() ? 2131099930 : 2131099685));
                helper.setText(2131362569, mContext.getString(deviceInfo.getConnectState() ? 2131886166 : 2131886169));
                helper.setTextColor(2131362569, deviceInfo.getConnectState() ? mContext.getResources().getColor(2131099930) : Color.parseColor("#7f7f7f"));
                break;
            }
            case 1: {
                AssessRecord assessRecord = (AssessRecord) bodyData;
                helper.setText(2131362564, String.format(mContext.getString(2131886150), assessRecord.getAssessTime()));
                helper.setText(2131362563, String.valueOf(assessRecord.getY()));
                break;
            }
            case 2: {
                TrainRecord trainRecord = (TrainRecord) bodyData;
                helper.setText(2131362630, trainRecord.getTrainTime());
                // The display name comes from a string resource named after the id, so trainId 3
                // looks up train_name_3 through AppUtils.getStringByName.
                String trainNameResId = "train_name_"+trainRecord.getTrainId();
                helper.setText(2131362629, AppUtils.getStringByName(mContext,trainNameResId));
                helper.setText(2131362628, TimeUtils.formatSeconds(trainRecord.getTrainDuration()));
                break;
            }
            case 3: {
                RecoveryCourse recoveryCourse = (RecoveryCourse) bodyData;
                helper.setText(2131362574, String.format(mContext.getString(2131886503), recoveryCourse.getTrainId()));
                helper.setText(2131362582, String.format(mContext.getString(2131886517), recoveryCourse.getFinishTimes()));
                helper.setText(2131362575, recoveryCourse.getTrainName());
                // Duration is divided by 60 with integer division before formatting, so 150 gives
                // 2 and anything under 60 gives 0.
                helper.setText(2131362573, String.format(mContext.getString(2131886516), recoveryCourse.getTrainDuration() / 60));
                helper.setBackgroundRes(2131362215, 2131230822);
                // BaseQuickAdapter delivers clicks on this child to the adapter's item child click
                // listener. The TrainCourse rows in the default branch register none.
                helper.addOnClickListener(2131362163);
                break;
            }
            case 4: {
                List<String> dataList = (List<String>) bodyData;
                // The list needs at least two strings, which are joined, e.g. "Ab" and "cde" give
                // "Abcde".
                String content = dataList.get(0) + dataList.get(1);
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(2131099685)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A second color span is laid over just the first string's characters, 0 to 2 in
                // that example, while the first span covers 0 to 5.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(2131099930)), 0, dataList.get(0).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(2131362613, spannableString);
                break;
            }
            // Reached for viewType 5 and any value outside 0 to 4. It fills the same fields as the
            // RecoveryCourse case but with its own format strings.
            default:
                TrainCourse trainCourse = (TrainCourse) bodyData;
                helper.setText(2131362574, String.format(mContext.getString(2131886614), trainCourse.getTrainId()));
                helper.setText(2131362582, String.format(mContext.getString(2131886616), trainCourse.getFinishTimes()));
                helper.setText(2131362575, trainCourse.getTrainName());
                helper.setText(2131362573, String.format(mContext.getString(2131886615), trainCourse.getTrainDuration() / 60));
                helper.setBackgroundRes(2131362215, 2131230822);
                break;
        }
    }
}
