/*
 * Renders each LendingPieceDataBean from the base list as one row of a list view. getView reuses
 * the ViewHolder stored in a recycled row's tag. It writes the lending number, applicant name,
 * audit date, store and status through textOrDefault, so a null shows the hyphen string. It then
 * picks the status colour by comparing the raw status with string resources.
 */
package cn.caltelio.mas.component.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import cn.caltelio.chartanim.R;
import cn.caltelio.mas.model.bean.LendingPieceDataBean;

/**
 * 借款件的Adapter
 */
public class LendingPieceAdapter extends BaseItemAdapter<LendingPieceDataBean> {

    public LendingPieceAdapter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 值为空时返回默认文本
     */
    private String textOrDefault(String item) {
        // Only null is replaced; an empty string is shown as it is.
        if (item == null) {
            return mActivity.getResources().getString(R.string.common_hyphen);
        }
        return item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is stored as the tag. Later calls get the holder back with getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_lending_piece, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LendingPieceDataBean item = getItem(position);
        viewHolder.lendNoTxt.setText(textOrDefault(item.getLendingNo()));
        // The raw lending number is kept on the holder next to its label; unlike the label, it
        // stays null when the bean has none.
        viewHolder.lendingNo = item.getLendingNo();
        viewHolder.applyNameTxt.setText(textOrDefault(item.getApplyName()));
        viewHolder.auditDateTxt.setText(textOrDefault(item.getAuditDate()));
        viewHolder.storeTxt.setText(textOrDefault(item.getStore()));
        // The status text is shown as received, with no remapping, unlike the auditing status in
        // ApplyPieceAdapter.
        viewHolder.applyStatusTxt.setText(textOrDefault(item.getApplyStatus()));

        // Going-auditing and unaudittings both get gray1. The status is compared with the constant
        // resource string first, so a null status matches none of the branches and reaches the
        // final default.
        if (mActivity.getResources().getString(R.string.lending_piece_going_auditing).equals(item.getApplyStatus())||
                mActivity.getResources().getString(R.string.lending_piece_unaudittings).equals(item.getApplyStatus())) {
            viewHolder.applyStatusTxt.setTextColor(mActivity.getResources().getColor(R.color.gray1));
        } else if(mActivity.getResources().getString(R.string.lending_piece_reject).equals(item.getApplyStatus())||
                mActivity.getResources().getString(R.string.lending_piece_approved_status).equals(item.getApplyStatus())){
            viewHolder.applyStatusTxt.setTextColor(mActivity.getResources().getColor(R.color.auditpass));
        } else if(mActivity.getResources().getString(R.string.lending_piece_unuseds).equals(item.getApplyStatus())){
            viewHolder.applyStatusTxt.setTextColor(mActivity.getResources().getColor(R.color.light_grey));
        }else {
            viewHolder.applyStatusTxt.setTextColor(mActivity.getResources().getColor(R.color.audit));
        }

        return convertView;
    }

    public static class ViewHolder {
        @Bind(R.id.lending_piece_lend_no_txt)
        TextView lendNoTxt;

        public String lendingNo;

        @Bind(R.id.lending_piece_apply_name_txt)
        TextView applyNameTxt;

        @Bind(R.id.lending_piece_audit_date_txt)
        TextView auditDateTxt;

        @Bind(R.id.lending_piece_store_txt)
        TextView storeTxt;

        @Bind(R.id.lending_piece_apply_status_txt)
        TextView applyStatusTxt;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
}
