/*
 * Lists the message notices stored in the local LiteOrm database and lets the user open them or
 * delete them. onCreate reads every stored notice into notices, reverses the query order and gives
 * that same list to MessageNewAdapter, so notices removed from it also leave the adapter's data.
 * The Edit action switches modes through edit(), which clears every check each time. delete()
 * removes the checked notices from the database and from the list, then stays in edit mode only
 * while notices remain.
 */
package com.music.tunerradio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.MessageBean;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.ui.adapter.MessageNewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message box: the notices kept in the local database, newest first. A tap marks a notice
 * read; Edit shows the check boxes, select all and delete.
 */
public class MsgBoxActivity extends PageActivity {
    /**
     * This list is shared with the adapter; delete() removes entries from it directly before the
     * screen refreshes.
     */
    private final List<MessageBean.DataBean> notices = new ArrayList<>();
    private MessageNewAdapter adapter;
    private View bar;
    private CheckBox all;
    private Button delete;
    /**
     * Tracks the current mode so that each tap on the action button switches to the other one.
     */
    private boolean editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(getLayoutInflater().inflate(R.layout.i8_msg_box, findViewById(R.id.scr_container), false));
        bar = findViewById(R.id.i8_msg_bar);
        all = findViewById(R.id.i8_msg_all);
        delete = findViewById(R.id.i8_msg_delete);
        notices.addAll(LiteOrmHelper.getInstance().query(MessageBean.DataBean.class));
        Collections.reverse(notices);
        adapter = new MessageNewAdapter(this, notices);
        adapter.setItemOnClickListener(new MessageNewAdapter.IItemOnClickListener() {
            @Override
            public void itemOnClickListener(MessageBean.DataBean item, int position) {
                // A tap sets unread to 1 and saves the notice, then redraws only that row.
                item.unread = 1;
                LiteOrmHelper.getInstance().save(item);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void checkItemOnClickListener() {
                // Delete is enabled only while at least one notice is checked.
                delete.setEnabled(!adapter.getCheckedResources().isEmpty());
            }
        });
        RecyclerView messages = findViewById(R.id.i8_msg_list);
        messages.setLayoutManager(new LinearLayoutManager(this));
        messages.setAdapter(adapter);
        setAction(R.string.i8_edit, v -> edit(!editing));
        all.setOnClickListener(v -> {
            adapter.setCheckAlls(all.isChecked());
            delete.setEnabled(!adapter.getCheckedResources().isEmpty());
        });
        delete.setOnClickListener(v -> delete());
        showInfo(notices.isEmpty() ? getString(R.string.i8_no_messages) : null);
    }

    private void edit(boolean on) {
        editing = on;
        bar.setVisibility(on ? View.VISIBLE : View.GONE);
        action.setText(on ? R.string.i8_done : R.string.i8_edit);
        // Clearing both the select-all box and every row check on each mode change means a delete
        // never acts on checks left from an earlier edit session.
        all.setChecked(false);
        adapter.setCheckAlls(false);
        adapter.setEditAll(on);
    }

    private void delete() {
        // Loops over a copy of the adapter's checked list, so the loop does not depend on that
        // list while notices are deleted and removed.
        for (MessageBean.DataBean notice : new ArrayList<>(adapter.getCheckedResources())) {
            LiteOrmHelper.getInstance().delete(notice);
            notices.remove(notice);
        }
        // edit(false) leaves edit mode and hides the bar once the list is empty; otherwise
        // edit(true) keeps the mode and clears the checks.
        edit(!notices.isEmpty());
        showInfo(notices.isEmpty() ? getString(R.string.i8_no_messages) : null);
    }
}
