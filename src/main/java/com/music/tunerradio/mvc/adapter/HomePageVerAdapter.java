/*
 * Binds one home section's modules into grid cells. setData stores the section and builds a
 * HomePageBannerAdapter over its list to reuse that class's cell binding, so setData must run
 * before any bind. Each bind then sets a badge. For modules that receive download events (downType
 * 3), a running download shows its percentage and a finished one shows "downloaded". Other modules
 * count as downloaded when their yid is in HomePageFragment.youtobeIdList.
 */
package com.music.tunerradio.mvc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.downservice.DownloadQueue;
import com.music.tunerradio.mvc.fragment.HomePageFragment;
import com.music.tunerradio.mvc.model.PageDataBean;
import com.music.tunerradio.mvc.model.PageDataModuleBean;

/**
 * The grid of one home section. A cell shows a module's image, name and description and opens
 * its target as a banner page does. A downloaded item carries a mark, one downloading its progress
 * (from the download events that HomePageFragment hands on, downType 3).
 */
public class HomePageVerAdapter extends RecyclerView.Adapter<HomePageVerAdapter.CellHolder> {
    private final Activity context;
    private PageDataBean section;
    private HomePageBannerAdapter cellBinder;

    public HomePageVerAdapter(Activity context) {
        this.context = context;
    }

    /** Shows this section's modules; the caller notifies. */
    public void setData(PageDataBean section) {
        this.section = section;
        // The binder is rebuilt for each new section so that it reads the same list this adapter
        // counts.
        cellBinder = new HomePageBannerAdapter(context, section.data);
    }

    @Override
    public int getItemCount() {
        // Returns zero before setData or for a section with no modules, so no cell is ever bound
        // while cellBinder is null.
        return section == null || section.data == null ? 0 : section.data.size();
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellHolder(LayoutInflater.from(context).inflate(R.layout.w_home_ver_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        PageDataModuleBean module = section.data.get(position);
        cellBinder.bindView(holder.itemView, module);
        boolean told = module.getDownType() == 3;
        String mark = null;
        // The totalSize > 0 check avoids dividing by zero. For example, a progress of 2,500,000
        // out of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25, shown as "25%".
        if (told && module.getDownStatus() == DownloadQueue.LOADING && module.getTotalSize() > 0) {
            mark = module.getProgress() * 100 / module.getTotalSize() + "%";
        } else if (told ? module.getDownStatus() == DownloadQueue.FINISHED
                : module.yid != null && HomePageFragment.youtobeIdList.contains(module.yid)) {
            // For modules with download events, only FINISHED counts, so a waiting or failed one
            // shows no badge even if its yid is listed.
            mark = context.getString(R.string.w_downloaded);
        }
        // The text and visibility are set on every bind so that a recycled cell loses the previous
        // module's badge; a null mark hides the badge.
        holder.downloaded.setText(mark);
        holder.downloaded.setVisibility(mark == null ? View.GONE : View.VISIBLE);
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        final TextView downloaded;

        CellHolder(View itemView) {
            super(itemView);
            downloaded = itemView.findViewById(R.id.w_downloaded);
        }
    }
}
