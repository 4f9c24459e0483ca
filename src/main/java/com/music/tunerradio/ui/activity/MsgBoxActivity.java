package com.music.tunerradio.ui.activity;

import android.os.Bundle;

import com.music.tunerradio.data.bean.MessageBean;
import com.music.tunerradio.data.db.LiteOrmHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The message box: the notices kept in the local database.
 */
public class MsgBoxActivity extends PageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<>();
        for (MessageBean.DataBean notice : LiteOrmHelper.getInstance().query(MessageBean.DataBean.class)) {
            rows.add(notice.getText());
        }
        showRows(rows);
    }
}
