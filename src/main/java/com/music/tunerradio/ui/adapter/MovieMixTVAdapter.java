/*
 * Renders a mixed movie/TV home feed from a list of MovieTabBean rows, drawing each row as one of
 * nine view types: a watch-history strip, a native ad slot, a section title, a banner carousel,
 * horizontal or three-column grid lists (plain or for data_type "5" sections), and an invite row.
 * getItemViewType turns each row into a type code, onCreateViewHolder inflates the matching holder
 * (the list holders own a nested item adapter), and onBindViewHolder dispatches on the holder
 * class to a setHolder_ method. That method pushes the row's fields into views or the nested
 * adapter and wires clicks. Each click handler first drops repeats reported by DoubleClickUtil,
 * records a PointEvent where it has one, then opens a screen, the share dialog or the host's
 * OnMoreClickListener. A native ad is requested when the adapter is built, and the ad captured
 * then is drawn into every ad row.
 */
package com.music.tunerradio.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.MovieTabBean;
import com.music.tunerradio.data.event.MovieRemove;
import com.music.tunerradio.mvc.apptools.admopub.AdNativeSingleTool;
import com.music.tunerradio.ui.activity.MainActivity;
import com.music.tunerradio.ui.activity.MovieTVListActivity;
import com.music.tunerradio.ui.widget.sivin.Banner;
import com.music.tunerradio.util.Config;
import com.music.tunerradio.util.DevicesUtils;
import com.music.tunerradio.util.DoubleClickUtil;
import com.music.tunerradio.util.LanguageStringUtils;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.SharedPreferencesUtil;
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MovieMixTVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy of the rows; setDatas refills it, and every bind reads it by
     * position.
     */
    private List<MovieTabBean> datas = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Zero or another value from the constructor. Click events send tracking value 3 when it is 0
     * and 4 otherwise, and it is passed on to the history adapter, the banner adapter and the
     * history screen.
     */
    private int mAdapterType = 0;
    /**
     * Optional; when it is null, the grid "more" buttons only record their tracking event and
     * leave their views unchanged.
     */
    private OnMoreClickListener mOnMoreClickListener;

    public MovieMixTVAdapter(Activity context, int adapterType) {
        this.context = context;
        mAdapterType = adapterType;

        initAd();
        // The shared middle ad is read once here, and this class does not reload it, so showAD
        // keeps drawing this captured value or draws nothing if it was null at construction.
        mNativeAd = AdNativeSingleTool.mNativeAdMiddle;
    }

    /**
     * Replaces the rows with a copy of the given list, so later changes to the caller's list are
     * not seen; it sends no change notification, so the caller must call a notify method
     * afterwards for the list to redraw.
     */
    public void setDatas(List<MovieTabBean> list) {
        datas.clear();
        datas.addAll(list);
    }

    /**
     * Registers the host callback that loads more items for a grid section when its "more" button
     * is tapped.
     */
    public void setOnMoreClick(OnMoreClickListener onMoreClickListener) {
        this.mOnMoreClickListener = onMoreClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (datas.size() > 0) {
            // Rows with type 0 get a list layout chosen from data_type and display_type; any other
            // type is used directly as the view type code.
            if (datas.get(position).type == 0) {
                MovieTabBean movieTabBean = datas.get(position);
                // Traced cases: data_type "5" with display_type "2" gives 7 (horizontal
                // ArtistHolderH), data_type "5" with any other display_type gives 8 (grid
                // ArtistHolderV), another data_type with display_type "2" gives 5 (horizontal
                // SearHolderH), and anything else gives 6 (grid SearHolderV).
                if (TextUtils.equals("5", movieTabBean.data_type)) {
                    if (TextUtils.equals("2", movieTabBean.display_type)) {
                        return 7;
                    } else {
                        return 8;
                    }
                } else {
                    if (TextUtils.equals("2", movieTabBean.display_type)) {
                        return 5;
                    } else {
                        return 6;
                    }
                }
            } else {
                // Row types 1, 2, 3, 4 and 9 pick the history, ad, title, banner and invite
                // holders in onCreateViewHolder.
                return datas.get(position).type;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The inflater is created on first use from the hosting Activity and reused for every
        // later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            case 1:
                viewHolder = new HistoryHolder(inflater.inflate(R.layout.f23completed_next, parent, false));
                break;
            case 2:
                viewHolder = new SearAdHolder(inflater.inflate(R.layout.w7pouches_maximum, parent, false));
                break;
            case 3:
                viewHolder = new SearTitleHolder(inflater.inflate(R.layout.b21group_ivar, parent, false));
                break;
            case 4:
                viewHolder = new SearBannerHolder(inflater.inflate(R.layout.a8officers_ease, parent, false));
                break;
            case 5:
                // Types 5 to 8 all inflate the same row layout; they differ only in which nested
                // adapter the holder creates and whether it binds the "more" button views.
                viewHolder = new SearHolderH(inflater.inflate(R.layout.i16serial_edge, parent, false));
                break;
            case 6:
                viewHolder = new SearHolderV(inflater.inflate(R.layout.i16serial_edge, parent, false));
                break;
            case 7:
                viewHolder = new ArtistHolderH(inflater.inflate(R.layout.i16serial_edge, parent, false));
                break;
            case 8:
                viewHolder = new ArtistHolderV(inflater.inflate(R.layout.i16serial_edge, parent, false));
                break;
            case 9:
                viewHolder = new RemoveAdHolder(inflater.inflate(R.layout.z2blocking_notify, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not view type, and each list holder class has its own
        // setHolder_ overload.
        if (holder instanceof SearHolderH) {
            setHolder_SearHolder((SearHolderH) holder, position);
        } else if (holder instanceof SearHolderV) {
            setHolder_SearHolder((SearHolderV) holder, position);
        } else if (holder instanceof HistoryHolder) {
            setHolder_HistoryHolder((HistoryHolder) holder, position);
        } else if (holder instanceof SearTitleHolder) {
            setHolder_SearTitleHolder((SearTitleHolder) holder, position);
        } else if (holder instanceof SearAdHolder) {
            setHolder_SearAdHolder((SearAdHolder) holder, position);
        } else if (holder instanceof SearBannerHolder) {
            setHolder_SearBannerHolder((SearBannerHolder) holder, position);
        } else if (holder instanceof ArtistHolderH) {
            setHolder_ArtistHolder((ArtistHolderH) holder, position);
        } else if (holder instanceof ArtistHolderV) {
            setHolder_ArtistHolder((ArtistHolderV) holder, position);
        } else if (holder instanceof RemoveAdHolder) {
            setHolder_RemoveADHolder((RemoveAdHolder) holder, position);
        }
    }

    private void setHolder_RemoveADHolder(RemoveAdHolder holder, int position) {
        // setFlags replaces the paint's whole flag set with underline only, so anti-aliasing is
        // turned back on by the next line.
        holder.tv_item_remove_ad.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.tv_item_remove_ad.getPaint().setAntiAlias(true);
        holder.tv_item_remove_ad.setText(Config.INVITE_SHOW_TXT);

        // Each bind replaces the listener, so a recycled row never keeps an older one.
        holder.ll_item_remove_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }

                PointEvent.home_movies_cl(16, 3);

                // The share dialog opens only when the adapter was built with a MainActivity that
                // is not finishing; from any other Activity the tap only records the event.
                if (context != null && !context.isFinishing() && (context instanceof MainActivity)) {
                    ((MainActivity) context).showShareDialog(1);
                }
            }
        });
    }

    private void setHolder_HistoryHolder(HistoryHolder holder, int position) {
        MovieTabBean movieTabBean = datas.get(position);

        // The title comes from LanguageStringUtils rather than from the row.
        holder.tv_title.setText(LanguageStringUtils.getInstance().getMyString(101));

        // The history strip shows the row's historyData; the nested adapter is refreshed on every
        // bind so a recycled holder drops the previous list.
        holder.mItemAdapter.setDatas(movieTabBean.historyData);
        holder.mItemAdapter.notifyDataSetChanged();
        holder.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }

                // Unlike the section handlers, this event always sends 3, whatever mAdapterType
                // is.
                PointEvent.home_movies_cl(5, "", "", "", "", 3);

                UIHelper.gotoHistoryMovieActivity(context, mAdapterType, 0);
            }
        });
    }

    //横向列表
    private void setHolder_SearHolder(SearHolderH holder, int position) {
        // Feeds a horizontal strip from featureData. The flag passed to the nested adapter is true
        // only when moreTitle is non-empty.
        MovieTabBean movieTabBean = datas.get(position);

        // A new horizontal LinearLayoutManager is attached on every bind; the holder's constructor
        // sets none.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rcyv.setLayoutManager(linearLayoutManager);
        holder.mItemAdapter.setDatas(movieTabBean.featureData, !TextUtils.isEmpty(movieTabBean.moreTitle), movieTabBean.secdisplayname,
                movieTabBean.mlist_id, movieTabBean.videoType, movieTabBean.data_type, movieTabBean.secname);
        holder.mItemAdapter.notifyDataSetChanged();
    }

    //竖向列表
    private void setHolder_SearHolder(SearHolderV viewHolder, int position) {
        final MovieTabBean movieTabBean = datas.get(position);
        // Three-column grid; a new GridLayoutManager replaces the previous one on each bind.
        viewHolder.rcyv.setLayoutManager(new GridLayoutManager(context, 3));

        // The "more" button is shown only when moreflag is exactly "1"; any other value, including
        // null, hides it.
        if (TextUtils.equals(movieTabBean.moreflag, "1")) {
            viewHolder.ll_movie_more.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_movie_more.setVisibility(View.GONE);
        }
        // Resets the button to its idle look (arrow visible, spinner hidden, "more" text), which
        // also clears a loading state left by an earlier tap once the row is bound again.
        viewHolder.iv_more.setVisibility(View.VISIBLE);
        viewHolder.pro_loading.setVisibility(View.GONE);
        viewHolder.tv_movie_more.setText(UiUtils.getString(context.getResources().getString(R.string.share_more)));

        viewHolder.ll_movie_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }

                // Tracking event 15 carries the section's list id, name and display name.
                PointEvent.home_movies_cl(15, movieTabBean.mlist_id, "", "", "",
                        (mAdapterType == 0 ? 3 : 4), movieTabBean.secname,
                        movieTabBean.secdisplayname, "", "");

                // Switches the button to its loading look before calling the host; it stays that
                // way until this row is bound again.
                if (mOnMoreClickListener != null) {
                    viewHolder.iv_more.setVisibility(View.GONE);
                    viewHolder.pro_loading.setVisibility(View.VISIBLE);
                    viewHolder.tv_movie_more.setText(UiUtils.getString(context.getResources().getString(R.string.loadings)));

                    // The position passed is the one captured when this row was bound.
                    mOnMoreClickListener.onClick(movieTabBean, position);
                }
            }
        });

        // When featureData is null or empty, the nested adapter is emptied, so a recycled holder
        // does not keep another section's items.
        viewHolder.mItemAdapter.setDatas(movieTabBean.featureData, movieTabBean.secdisplayname,
                movieTabBean.mlist_id, movieTabBean.videoType, movieTabBean.data_type, movieTabBean.secname);
        viewHolder.mItemAdapter.notifyDataSetChanged();
    }

    //横向列表
    private void setHolder_ArtistHolder(ArtistHolderH holder, int position) {
        // Same as the horizontal feature strip, but fed from bannerData into the artist item
        // adapter.
        MovieTabBean movieTabBean = datas.get(position);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rcyv.setLayoutManager(linearLayoutManager);

        holder.mItemAdapter.setDatas(movieTabBean.bannerData,
                !TextUtils.isEmpty(movieTabBean.moreTitle), movieTabBean.secdisplayname,
                movieTabBean.mlist_id, movieTabBean.videoType, movieTabBean.data_type,
                movieTabBean.secname);
        holder.mItemAdapter.notifyDataSetChanged();
    }

    //竖向列表
    private void setHolder_ArtistHolder(ArtistHolderV viewHolder, int position) {
        // Mirrors the grid feature section: same button handling, but fills the artist grid
        // adapter from bannerData.
        final MovieTabBean movieTabBean = datas.get(position);
        viewHolder.rcyv.setLayoutManager(new GridLayoutManager(context, 3));

        // Shown only when moreflag equals "1".
        if (TextUtils.equals(movieTabBean.moreflag, "1")) {
            viewHolder.ll_movie_more.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_movie_more.setVisibility(View.GONE);
        }
        viewHolder.iv_more.setVisibility(View.VISIBLE);
        viewHolder.pro_loading.setVisibility(View.GONE);
        viewHolder.tv_movie_more.setText(UiUtils.getString(context.getResources().getString(R.string.share_more)));

        viewHolder.ll_movie_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }

                PointEvent.home_movies_cl(15, movieTabBean.mlist_id, "", "", "",
                        (mAdapterType == 0 ? 3 : 4), movieTabBean.secname,
                        movieTabBean.secdisplayname, "", "");

                // Shows the spinner and loading text, then hands the bean and bind-time position
                // to the host; a later rebind restores the arrow.
                if (mOnMoreClickListener != null) {
                    viewHolder.iv_more.setVisibility(View.GONE);
                    viewHolder.pro_loading.setVisibility(View.VISIBLE);
                    viewHolder.tv_movie_more.setText(UiUtils.getString(context.getResources().getString(R.string.loadings)));

                    mOnMoreClickListener.onClick(movieTabBean, position);
                }
            }
        });

        // Refreshed on every bind, so a recycled grid holder shows this section's bannerData.
        viewHolder.mItemAdapter.setDatas(movieTabBean.bannerData, movieTabBean.secdisplayname,
                movieTabBean.mlist_id, movieTabBean.videoType, movieTabBean.data_type,
                movieTabBean.secname);
        viewHolder.mItemAdapter.notifyDataSetChanged();
    }

    /**
     * A new MovieBannerAdapter is built from the row's bannerData on every bind and attached to
     * the holder's Banner, which is then told its data changed.
     */
    private void setHolder_SearBannerHolder(SearBannerHolder holder, int position) {
        MovieTabBean movieTabBean = datas.get(position);

        MovieBannerAdapter bannerAdapter = new MovieBannerAdapter(context,
                movieTabBean.bannerData, movieTabBean.data_type,
                movieTabBean.secname, movieTabBean.secdisplayname, mAdapterType);
        holder.banner.setBannerAdapter(bannerAdapter);
        holder.banner.notifiDataHasChanged();
    }

    /**
     * Binds a section header: the display name, an optional "see all" label and a hide control.
     */
    private void setHolder_SearTitleHolder(SearTitleHolder holder, int position) {
        final MovieTabBean movieTabBean = datas.get(position);
        holder.tv_title.setText(movieTabBean.secdisplayname);

        // The "see all" label is visible only when moreTitle is non-empty; its text is still set,
        // to null or empty, when hidden.
        if (TextUtils.isEmpty(movieTabBean.moreTitle)) {
            holder.tv_see_all.setVisibility(View.GONE);
        } else {
            holder.tv_see_all.setVisibility(View.VISIBLE);
        }
        holder.tv_see_all.setText(movieTabBean.moreTitle);

        // The hide control is offered only for sections whose data_type is "4".
        if (TextUtils.equals(movieTabBean.data_type, "4")) {
            holder.tv_hide.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hide.setVisibility(View.GONE);
        }

        holder.tv_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }

                notifyItemRemoved(position);
                notifyItemRangeChanged(position, datas.size() - position);

                //删除数据
                datas.remove(position);

                notifyItemRemoved(position);
                notifyItemRangeChanged(position, datas.size() - position);

                //删除数据
                datas.remove(position);

                RxBus.getInstance().post(new MovieRemove(position));
                SharedPreferencesUtil.setBoolean(context, "CLOSE_18_MOVIE", true);
            }
        });
        // Tapping the header opens the full list screen for this section, using its list id,
        // display name, video type and data_type.
        holder.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }

                PointEvent.home_movies_cl(10, "", "", "", "",
                        (mAdapterType == 0 ? 3 : 4), movieTabBean.secname,
                        movieTabBean.secdisplayname, "", "");

                MovieTVListActivity.startMyActivity(context, movieTabBean.mlist_id, movieTabBean.secdisplayname,
                        movieTabBean.videoType, movieTabBean.data_type);
            }
        });
    }

    /**
     * Ad rows carry no row data; the shared native ad is drawn into the container on every bind.
     */
    private void setHolder_SearAdHolder(SearAdHolder holder, int position) {
        showAD(holder.ll_ad_view);
    }

    /**
     * One item per row; type codes come from getItemViewType, not from the count.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds a horizontal feature list; its nested adapter is created once per holder and reused
     * across binds.
     */
    private class SearHolderH extends RecyclerView.ViewHolder {
        RecyclerView rcyv;
        MovieMixItemHadapter mItemAdapter;

        public SearHolderH(View itemView) {
            super(itemView);
            rcyv = itemView.findViewById(R.id.rcyv);
            mItemAdapter = new MovieMixItemHadapter(context);
            rcyv.setAdapter(mItemAdapter);
        }
    }

    /**
     * Grid feature list plus the "more" button views that setHolder_SearHolder toggles between
     * idle and loading.
     */
    private class SearHolderV extends RecyclerView.ViewHolder {
        RecyclerView rcyv;
        MovieMixItemVadapter mItemAdapter;
        RelativeLayout ll_movie_more;
        TextView tv_movie_more;
        ProgressBar pro_loading;
        ImageView iv_more;

        public SearHolderV(View itemView) {
            super(itemView);
            rcyv = itemView.findViewById(R.id.rcyv);
            ll_movie_more = itemView.findViewById(R.id.ll_movie_more);
            tv_movie_more = itemView.findViewById(R.id.tv_movie_more);
            pro_loading = itemView.findViewById(R.id.pro_loading);
            iv_more = itemView.findViewById(R.id.iv_more);

            mItemAdapter = new MovieMixItemVadapter(context);
            rcyv.setAdapter(mItemAdapter);
        }
    }

    /**
     * Horizontal artist list; the layout manager is attached at bind time, not here.
     */
    private class ArtistHolderH extends RecyclerView.ViewHolder {
        RecyclerView rcyv;
        MovieArtistItemHadapter mItemAdapter;

        public ArtistHolderH(View itemView) {
            super(itemView);
            rcyv = itemView.findViewById(R.id.rcyv);
            mItemAdapter = new MovieArtistItemHadapter(context);
            rcyv.setAdapter(mItemAdapter);
        }
    }

    /**
     * Grid artist list with the same "more" button views as SearHolderV.
     */
    private class ArtistHolderV extends RecyclerView.ViewHolder {
        RecyclerView rcyv;
        MovieArtistItemVadapter mItemAdapter;
        RelativeLayout ll_movie_more;
        TextView tv_movie_more;
        ProgressBar pro_loading;
        ImageView iv_more;

        public ArtistHolderV(View itemView) {
            super(itemView);
            rcyv = itemView.findViewById(R.id.rcyv);
            ll_movie_more = itemView.findViewById(R.id.ll_movie_more);
            tv_movie_more = itemView.findViewById(R.id.tv_movie_more);
            pro_loading = itemView.findViewById(R.id.pro_loading);
            iv_more = itemView.findViewById(R.id.iv_more);

            mItemAdapter = new MovieArtistItemVadapter(context);
            rcyv.setAdapter(mItemAdapter);
        }
    }

    /**
     * The history strip gets its horizontal layout manager once here, unlike the feature and
     * artist strips, which set theirs on every bind.
     */
    private class HistoryHolder extends RecyclerView.ViewHolder {
        RecyclerView rcyv;
        MovieMixTVHistoryAdapter mItemAdapter;
        LinearLayout ll_more;
        TextView tv_title;
        TextView tv_see_all;

        public HistoryHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_more = itemView.findViewById(R.id.ll_more);
            tv_see_all = itemView.findViewById(R.id.tv_see_all);
            // Forced visible once at creation; binding never hides it.
            tv_see_all.setVisibility(View.VISIBLE);

            rcyv = itemView.findViewById(R.id.rcyv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcyv.setLayoutManager(linearLayoutManager);

            // The history item adapter receives mAdapterType, so it shares the adapter's tracking
            // context.
            mItemAdapter = new MovieMixTVHistoryAdapter(context, mAdapterType);
            rcyv.setAdapter(mItemAdapter);
        }
    }

    /**
     * Section header views; visibility of the "see all" label and the hide control is set again on
     * each bind.
     */
    private class SearTitleHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_see_all;
        RelativeLayout ll_more;
        TextView tv_hide;

        public SearTitleHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            ll_more = itemView.findViewById(R.id.ll_more);
            tv_hide = itemView.findViewById(R.id.tv_hide);
            tv_see_all = itemView.findViewById(R.id.tv_see_all);
            tv_see_all.setVisibility(View.VISIBLE);
        }
    }

    private class SearMoreHolder extends RecyclerView.ViewHolder {
        RelativeLayout ll_movie_more;
        TextView tv_movie_more;

        public SearMoreHolder(View itemView) {
            super(itemView);

            ll_movie_more = itemView.findViewById(R.id.ll_movie_more);
            tv_movie_more = itemView.findViewById(R.id.tv_movie_more);
        }
    }

    /**
     * Invite row with the link and its underlined label.
     */
    private class RemoveAdHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item_remove_ad;
        TextView tv_item_remove_ad;

        public RemoveAdHolder(View itemView) {
            super(itemView);

            ll_item_remove_ad = itemView.findViewById(R.id.ll_item_remove_ad);
            tv_item_remove_ad = itemView.findViewById(R.id.tv_item_remove_ad);
        }
    }

    /**
     * Banner carousel sized from the screen width when the holder is created.
     */
    private class SearBannerHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public SearBannerHolder(View itemView) {
            super(itemView);

            banner = itemView.findViewById(R.id.banner_view);

            // 设置banner高度根据比例
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            // Width is the full screen width and height is half of it, a 2:1 ratio; a 1080 px wide
            // screen gives a 1080 x 540 banner.
            layoutParams.width = DevicesUtils.getScreenWidth(context);
            layoutParams.height = DevicesUtils.getScreenWidth(context) / 2;
            banner.setLayoutParams(layoutParams);
        }
    }

    /**
     * Container into which showAD draws the native ad.
     */
    private class SearAdHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_ad_view;

        public SearAdHolder(View itemView) {
            super(itemView);

            ll_ad_view = itemView.findViewById(R.id.ll_ad_view);
        }
    }

    /**
     * Builds a MoPubNative through the shared AdNativeSingleTool and asks it to request an ad;
     * called once, from the constructor.
     */
    private void initAd() {
        MoPubNative moPubNative = AdNativeSingleTool.getInstance().initAd(context, "YOUR_MOPUB_AD_UNIT_ID");
        AdNativeSingleTool.getInstance().requestAd(moPubNative);
    }

    NativeAd mNativeAd;

    /**
     * A new AdapterHelper is made for each draw; when no ad was captured at construction, nothing
     * is added to the container.
     */
    private void showAD(LinearLayout ll_ad_view) {
        AdapterHelper adapterHelper = new AdapterHelper(context, 0, 3);

        if (mNativeAd != null) {
            AdNativeSingleTool.getInstance().showAD(ll_ad_view, mNativeAd, adapterHelper);
        }
    }

    /**
     * Implemented by the host to load more items for a grid section; it gets the section bean and
     * its bind-time position, and the adapter shows a loading state until that row is rebound.
     */
    public interface OnMoreClickListener {
        void onClick(MovieTabBean movieTabBean, int position);
    }
}
