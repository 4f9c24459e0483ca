/*
 * Shows a numbered list of local files in a RecyclerView, each row with the file name, a menu icon
 * and an edit checkbox. Edit mode, switched by setEditAll, swaps the menu icon for the checkbox on
 * every row. Each checkbox change is copied into two shared structures: a map from row position to
 * checked state, which is read again when a row is rebound, and a list of the checked files, which
 * getCheckedResources returns. setCheckAlls rewrites both structures at once, and clicks are
 * passed to a listener registered with setListener.
 */
package com.music.tunerradio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.util.D;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalMvAdapter extends RecyclerView.Adapter<LocalMvAdapter.ViewHolder> {
    private List<File> data;
    private boolean isEditAll = false;
    private boolean isCheckAll;
    /**
     * Keyed by row position; a row with a false entry and a row with no entry both bind as
     * unchecked.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    /**
     * Holds File objects in the order they were ticked; contains and remove compare them with
     * File.equals, so the same path is never listed twice.
     */
    private List<File> checkedResources = new ArrayList<>();
    private Context context;
    private IOnItemOrChildClickListener listener;

    public LocalMvAdapter(Context context, List<File> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.p16indicator_shadow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Row numbers are one-based, so the row at adapter position 0 shows "1".
        int i = holder.getAdapterPosition() + 1;
        holder.item_number.setText(i+"");
        final File file = data.get(position);
        holder.item_title.setText(file.getName()+"");
        holder.item_menu.setVisibility(isEditAll ? View.GONE : View.VISIBLE);
        holder.cb_edit.setVisibility(isEditAll ? View.VISIBLE : View.GONE);
        // The tag carries the row position to the listener, because one checkbox is reused for
        // different rows as its holder is recycled.
        holder.cb_edit.setTag(holder.getLayoutPosition());
        // This listener is attached before setChecked runs below. If the restored state differs
        // from the box's current state, setChecked calls it, and it applies the same map and list
        // change again.
        holder.cb_edit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int layoutPosition = Integer.parseInt(compoundButton.getTag().toString());
                if (isChecked){
                    D.log( "layoutPosition==>" + layoutPosition);
                    isCheckMap.put(layoutPosition, isChecked);
                    //添加到结果集
                    if(!checkedResources.contains(data.get(position))){
                        checkedResources.add(data.get(position));
                    }
                }else{
                    isCheckMap.remove(layoutPosition);
                    //从结果集移除
                    if(checkedResources.contains(data.get(position))){
                        checkedResources.remove(data.get(position));
                    }
                }

            }
        });
        // The menu icon and the checkbox both report through addOnClickListener, so the callback
        // tells them apart by the view it receives; a tap on the whole row goes to
        // onItemClickListener instead.
        holder.item_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.addOnClickListener(v,data.get(position),position);
                }
            }
        });
        holder.cb_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.addOnClickListener(v,data.get(position),position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onItemClickListener(v,data.get(position),position);
                }
            }
        });

        // Reading the map on every bind makes a recycled holder show the tick of the row it now
        // displays, not the tick of its previous row.
        if (isCheckMap != null && isCheckMap.containsKey(holder.getLayoutPosition())) {
            holder.cb_edit.setChecked(isCheckMap.get(holder.getLayoutPosition()));

        } else {
            holder.cb_edit.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty list instead of failing.
        return data == null ? 0 : data.size();
    }

    /**
     * Returns the adapter's own list, so ticks made later also appear in a list the caller already
     * holds.
     */
    public List<File> getCheckedResources(){
        return checkedResources;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView item_number,item_title;
        ImageView item_menu;
        CheckBox cb_edit;
        public ViewHolder(View view)
        {
            super(view);
            item_number = view.findViewById(R.id.item_number);
            item_title = view.findViewById(R.id.item_title);
            item_menu = view.findViewById(R.id.item_menu);
            cb_edit = view.findViewById(R.id.cb_edit);
        }
    }
    /**
     * Checking all copies every file into the result list and marks indices 0 to size-1 as true.
     * Unchecking empties the list but stores false entries instead of removing them, and false
     * entries bind like missing ones. A full refresh then redraws every checkbox.
     */
    public void setCheckAlls(boolean check){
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

    public void setListener(IOnItemOrChildClickListener listener) {
        this.listener = listener;
    }
    public interface IOnItemOrChildClickListener {

        void addOnClickListener(View view,File file,int i);

        void onItemClickListener(View view, File file, int i);

    }

    /**
     * A full refresh is needed because a row's menu and checkbox visibility are only set while it
     * is being bound.
     */
    public void setEditAll(boolean editAll) {
        isEditAll = editAll;
        notifyDataSetChanged();

    }

    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
        notifyDataSetChanged();
    }

    public List<File> getData() {
        if (data != null){
            return data;
        }
        return null;
    }
}
