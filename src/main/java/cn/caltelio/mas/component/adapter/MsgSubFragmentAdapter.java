/*
 * Renders each MsgSubItemBean from the base list as a message row. getView reuses the holder
 * stored in a recycled row's tag. It styles the row by read state, sets the title, the processed
 * content and the formatted time, and copies the message id, type and raw content onto the holder.
 * isUnread applies the same read-state test to a position.
 */
package cn.caltelio.mas.component.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.StringUtils;
import cn.caltelio.mas.model.bean.MsgSubItemBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息Adapter
 */
public class MsgSubFragmentAdapter extends BaseItemAdapter<MsgSubItemBean> {
    /**
     * One formatter instance per adapter, giving minute precision in the device's default time
     * zone. SimpleDateFormat keeps internal state, so this instance is only fit for use from one
     * thread at a time, such as the UI thread calling getView.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public MsgSubFragmentAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is stored as the tag. Later calls get the holder back with getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_msg_sub_fragment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MsgSubItemBean item = getItem(position);

        // 0是未读，未读的标题加粗，否则不加粗
        if (MsgSubItemBean.MSG_STATUS_UNREAD.equals(item.getMsgStatus())) {
            //  未读
            viewHolder.titleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            // Only the unread branch sets a bold title.
            viewHolder.titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
            viewHolder.contentTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.dim_gray));
            viewHolder.datetimeTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.gayish));
        } else {
            //  已读
            viewHolder.titleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
            // This branch sets every style property the unread branch sets, so a recycled row that
            // was unread loses its bold title and black colour.
            viewHolder.titleTextView.setTypeface(Typeface.DEFAULT);
            viewHolder.contentTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.dim_gray));
            viewHolder.datetimeTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.gayish));
        }

        // 标题
        viewHolder.titleTextView.setText(item.getMsgTitle());
        // Only the displayed content goes through StringUtils.toDisplayText; msgContent on the
        // holder keeps the raw value.
        String content = StringUtils.toDisplayText(item.getMsgContent());
        // 内容
        viewHolder.contentTextView.setText(content);
        // new Date reads getMsgDataTime as milliseconds since the epoch.
        viewHolder.datetimeTextView.setText(dateFormat.format(new Date(item.getMsgDataTime())));

        // The holder keeps the message id, type and raw content, so code holding a row's holder
        // can reach the message without the bean.
        viewHolder.msgId = item.getMsgId();
        viewHolder.msgType = item.getMsgType();
        viewHolder.msgContent = item.getMsgContent();

        return convertView;
    }

    /**
     * Uses the same test as getView's styling, so it agrees with how a row is drawn.
     */
    public boolean isUnread(int position) {
        MsgSubItemBean item = getItem(position);
        // Returns false for a null item, but an out-of-range position still throws from getItem.
        if (item == null) {
            return false;
        } else {
            // Comparing from the constant side means a null status counts as read instead of
            // throwing.
            return MsgSubItemBean.MSG_STATUS_UNREAD.equals(item.getMsgStatus());
        }
    }

    public static class ViewHolder {

        @Bind(R.id.msg_sub_fragment_item_title_tv)
        TextView titleTextView;

        @Bind(R.id.msg_sub_fragment_item_content_tv)
        TextView contentTextView;

        @Bind(R.id.msg_sub_fragment_item_datetime_tv)
        TextView datetimeTextView;

        public String msgId;

        public String msgType;

        public String msgContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
