package com.music.tunerradio.mvc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.mvc.fragment.HomePageFragment;
import com.music.tunerradio.mvc.model.PageDataBean;
import com.music.tunerradio.mvc.model.PageDataModuleBean;

/**
 * The grid of one home section. A cell shows a module's image, name and description and opens
 * its target as a banner page does; a video already downloaded carries a mark.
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
        cellBinder = new HomePageBannerAdapter(context, section.data);
    }

    @Override
    public int getItemCount() {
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
        boolean downloaded = module.yid != null && HomePageFragment.youtobeIdList.contains(module.yid);
        holder.downloaded.setVisibility(downloaded ? View.VISIBLE : View.GONE);
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        final View downloaded;

        CellHolder(View itemView) {
            super(itemView);
            downloaded = itemView.findViewById(R.id.w_downloaded);
        }
    }
}
