/*
 * Renders each ApplyPieceDataBean from the base list as one row of a list view. getView reuses the
 * ViewHolder stored in a recycled row's tag. It writes the bean's lending number, applicant name,
 * date and store through textOrDefault, so a null shows the hyphen string. It then maps the status
 * string to display text and a colour. The holder's TextViews are filled by ButterKnife from its
 * annotated fields.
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
import cn.caltelio.mas.model.bean.ApplyPieceDataBean;

/**
 * 进件的Adapter
 */
public class ApplyPieceAdapter extends BaseItemAdapter<ApplyPieceDataBean> {

    /**
     * 构造
     */
    public ApplyPieceAdapter(Activity mActivity) {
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
        // holder is stored as the tag. Later calls get the holder back through getTag instead of
        // searching the views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_apply_piece, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ApplyPieceDataBean bean = getItem(position);
        viewHolder.lendNoTxt.setText(textOrDefault(bean.getLendingNo()));
        // The raw lending number is kept on the holder next to its label; unlike the label, it
        // stays null when the bean has none.
        viewHolder.lendingNo = bean.getLendingNo();
        viewHolder.applyNameTxt.setText(textOrDefault(bean.getApplyName()));
        viewHolder.applyDateTxt.setText(textOrDefault(bean.getApplyDate()));
        viewHolder.storeTxt.setText(textOrDefault(bean.getStore()));

        //设置为审核中
        if (mActivity.getResources().getString(R.string.apply_piece_auditting_other).equals(bean.getApplyStatus())) {
            viewHolder.applyStatusTxt.setText(mActivity.getResources().getString(R.string.lending_piece_auditting));
        } else {
            viewHolder.applyStatusTxt.setText(textOrDefault(bean.getApplyStatus()));
        }

        // Colour is chosen from the raw status, not the displayed text. Approved gets auditpass,
        // the auditing-other string gets auditing, and every other value, null included, gets
        // gray1. Text and colour are set on every call because a recycled row keeps the previous
        // item's colour.
        if (mActivity.getResources().getString(R.string.apply_piece_approved).equals(bean.getApplyStatus())) {
            viewHolder.applyStatusTxt.setTextColor(mActivity.getResources().getColor(R.color.auditpass));
        } else if (mActivity.getResources().getString(R.string.apply_piece_auditting_other).equals(bean.getApplyStatus())) {
            viewHolder.applyStatusTxt.setTextColor(mActivity.getResources().getColor(R.color.auditing));
        } else {
            viewHolder.applyStatusTxt.setTextColor(mActivity.getResources().getColor(R.color.gray1));
        }
        return convertView;
    }

    public static class ViewHolder {
        @Bind(R.id.apply_piece_lend_no_txt)
        TextView lendNoTxt;

        public String lendingNo;

        @Bind(R.id.apply_piece_apply_name_txt)
        TextView applyNameTxt;

        @Bind(R.id.apply_piece_apply_date_txt)
        TextView applyDateTxt;

        @Bind(R.id.apply_piece_store_txt)
        TextView storeTxt;

        @Bind(R.id.apply_piece_apply_status_txt)
        TextView applyStatusTxt;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
