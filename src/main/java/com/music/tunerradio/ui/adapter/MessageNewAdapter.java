/*
 * Binds push messages to rows of the project's BaseAdapter, showing the message text, a push time,
 * an image in one of two sizes and an edit checkbox. The unread value sets the text colour and
 * weight, and the flag field decides which image view is used. In edit mode, set by setEditAll,
 * ticks are tracked in a position map and in a list of checked items, and setCheckAlls rewrites
 * both. Row taps and every tick change are reported through the single IItemOnClickListener set
 * with setItemOnClickListener.
 */
package com.music.tunerradio.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.MessageBean;
import com.music.tunerradio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.music.tunerradio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import com.music.tunerradio.util.D;
import com.music.tunerradio.util.DoubleClickUtil;
import com.music.tunerradio.util.GlideUtil;
import com.music.tunerradio.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageNewAdapter extends BaseAdapter<MessageBean.DataBean> {

    private boolean isEditAll;
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    private List<MessageBean.DataBean> checkedResources = new ArrayList<>();
    /**
     * The list passed to the constructor, kept here for setCheckAlls to read.
     */
    private List<MessageBean.DataBean> data;

    public MessageNewAdapter(Context context, List<MessageBean.DataBean> datas) {
        super(context, R.layout.f7voice_cross, datas);
        this.data = datas;
    }

    public void setEditAll(boolean editAll) {
        isEditAll = editAll;
        notifyDataSetChanged();
    }

    public List<MessageBean.DataBean> getCheckedResources() {
        return checkedResources;
    }

    /**
     * Checking all adds every item and marks indices 0 to size-1 as true. Unchecking empties the
     * list and stores false entries, which bind the same as no entry. A full refresh then redraws
     * every box.
     */
    public void setCheckAlls(boolean check) {
        if (check) {
            checkedResources.clear();
            checkedResources.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                isCheckMap.put(i, check);
            }
        } else {
            checkedResources.clear();
            for (int i = 0; i < data.size(); i++) {
                isCheckMap.put(i, check);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void convert(ViewHolder helper, final MessageBean.DataBean item, final int position) {

        final TextView textTv = helper.getView(R.id.tv_message_txt);
        final TextView dateTv = helper.getView(R.id.tv_date_push);
        CheckBox cb_edit = helper.getView(R.id.cb_edit_child);
        ImageView ivPic = helper.getView(R.id.iv_message_pic);
        View vi1 = helper.getView(R.id.view_1);
        View vi2 = helper.getView(R.id.view_2);
        ImageView ivPicSmall = helper.getView(R.id.iv_message_pic_small);

        textTv.setText(item.getText());
        // Push time is in seconds and is scaled to milliseconds, so 60 becomes 60000.
        dateTv.setText(TimeUtils.getNoticeTime(Long.valueOf(item.getPush_time()) * 1000));


        // Playlist and song messages use the small image and view_2. Every other flag, including
        // null, uses the large image and view_1.
        if (TextUtils.equals(item.getFlag(), "playlist") || TextUtils.equals(item.getFlag(), "playsong")) {
            GlideUtil.setImage(context, ivPicSmall, item.getImage_url(), R.mipmap.a13quartile_three);
            ivPic.setVisibility(View.GONE);
            ivPicSmall.setVisibility(View.VISIBLE);
            vi1.setVisibility(View.GONE);
            vi2.setVisibility(View.VISIBLE);
        } else {
            GlideUtil.setImage(context, ivPic, item.getImage_url(), R.mipmap.a13quartile_three);
            ivPic.setVisibility(View.VISIBLE);
            // The small image is set to INVISIBLE rather than GONE, so it still takes its space in
            // the layout.
            ivPicSmall.setVisibility(View.INVISIBLE);
            vi1.setVisibility(View.VISIBLE);
            vi2.setVisibility(View.GONE);
        }
        // An unread value of 0 gives white, bold text; any other value gives grey, regular text.
        if (item.getUnread() == 0) {
            textTv.setTextColor(context.getResources().getColor(R.color.whiteText));
            dateTv.setTextColor(context.getResources().getColor(R.color.whiteText));
            textTv.getPaint().setFakeBoldText(true);
        } else {
            textTv.setTextColor(context.getResources().getColor(R.color.grey));
            dateTv.setTextColor(context.getResources().getColor(R.color.grey));
            textTv.getPaint().setFakeBoldText(false);
        }

        helper.setOnclickListener(R.id.rl_message_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that DoubleClickUtil reports as a double click is dropped before the
                // listener is called.
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                if (iItemOnClickListener != null) {
                    iItemOnClickListener.itemOnClickListener(item, position);
                }
            }
        });


        // Keys are layout positions. Rows with no entry are forced unchecked so a recycled holder
        // drops the previous row's tick, without telling the previous row's listener.
        cb_edit.setOnCheckedChangeListener(null);
        if (isCheckMap != null && isCheckMap.containsKey(helper.getLayoutPosition())) {
            cb_edit.setChecked(isCheckMap.get(helper.getLayoutPosition()));

        } else {
            cb_edit.setChecked(false);
        }
        // Visibility is set on every bind because the same holders are reused in both edit and
        // normal mode.
        cb_edit.setVisibility(isEditAll ? View.VISIBLE : View.GONE);
        // The listener reads this tag, not the captured position, to know which map key to change.
        cb_edit.setTag(helper.getLayoutPosition());
        cb_edit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int layoutPosition = Integer.parseInt(compoundButton.getTag().toString());
                if (isChecked) {
                    D.log("layoutPosition==>" + layoutPosition);
                    isCheckMap.put(layoutPosition, isChecked);
                    //添加到结果集
                    if (!checkedResources.contains(item)) {
                        checkedResources.add(item);
                    }
                } else {
                    isCheckMap.remove(layoutPosition);
                    //从结果集移除
                    if (checkedResources.contains(item)) {
                        checkedResources.remove(item);
                    }
                }
                // The listener is told after every tick change, whether the box was checked or
                // unchecked.
                if (iItemOnClickListener != null) {
                    iItemOnClickListener.checkItemOnClickListener();
                }
            }
        });
    }

    /**
     * Null until setItemOnClickListener is called; both callbacks are skipped while it is null.
     */
    private IItemOnClickListener iItemOnClickListener;

    public void setItemOnClickListener(IItemOnClickListener iItemOnClickListener) {
        this.iItemOnClickListener = iItemOnClickListener;
    }

    public interface IItemOnClickListener {
        void itemOnClickListener(MessageBean.DataBean item, int position);

        void checkItemOnClickListener();
    }
}
