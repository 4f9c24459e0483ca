package com.music.tunerradio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.music.tunerradio.R;
import com.music.tunerradio.mvc.common.ApiListener;

import java.util.List;

/**
 * Base of the plain screens: a header with back and the "title" extra, the "info" extra as text,
 * an optional input and action button, and a list of rows or one hosted fragment.
 */
public class PageActivity extends AppCompatActivity {
    protected EditText edit;
    protected TextView info;
    protected Button action;
    protected ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_page);
        edit = findViewById(R.id.scr_edit);
        info = findViewById(R.id.scr_info);
        action = findViewById(R.id.scr_action);
        list = findViewById(R.id.scr_list);
        findViewById(R.id.scr_back).setOnClickListener(v -> onBackPressed());
        list.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
        showTitle(getIntent().getStringExtra("title"));
        showInfo(getIntent().getStringExtra("info"));
    }

    protected void showTitle(CharSequence title) {
        ((TextView) findViewById(R.id.scr_title)).setText(title);
    }

    protected void showInfo(CharSequence text) {
        info.setText(text);
        info.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    protected void showRows(List<String> rows) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    protected void setAction(int text, View.OnClickListener listener) {
        action.setText(text);
        action.setOnClickListener(listener);
        action.setVisibility(View.VISIBLE);
    }

    /** Shows the view in place of the list. */
    protected void show(View view) {
        list.setVisibility(View.GONE);
        ViewGroup box = findViewById(R.id.scr_container);
        box.setVisibility(View.VISIBLE);
        box.addView(view);
    }

    /** Shows the fragment in place of the list. */
    protected void host(Fragment fragment) {
        list.setVisibility(View.GONE);
        findViewById(R.id.scr_container).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.scr_container, fragment).commitNow();
    }

    protected void onRowClick(int position) {
    }

    /** A server answer to this screen: a failure shows the network text. */
    protected abstract class Fetch implements ApiListener {
        @Override
        public void onFailed(int code, String msg) {
            showInfo(getString(R.string.bad_network));
        }
    }
}
