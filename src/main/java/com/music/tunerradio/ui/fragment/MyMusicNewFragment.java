/*
 * Keeps two parallel lists, playLists and names, whose indexes must stay aligned. The in-memory
 * playing list comes first when it has songs, followed by every PlayList stored through
 * LiteOrmHelper. load rebuilds both lists and redraws the three sections. showSongs reads the
 * entry at index chosen, which both the list-view click and load set. load runs from onCreateView,
 * on tab selection, on the bus event and after a file is deleted, and it does nothing once the
 * view is destroyed because playlistsView is then null.
 */
package com.music.tunerradio.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.tunerradio.R;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.DownVideoBean;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.RecommendListData;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.newplayer.player.BackgroundPlayerFullScreenActivity;
import com.music.tunerradio.mvc.presenter.DownLoadPresenter;
import com.music.tunerradio.ui.activity.PlayListDetailActivity;
import com.music.tunerradio.ui.adapter.LocalMvAdapter;
import com.music.tunerradio.ui.adapter.MeAlbumAdapter;
import com.music.tunerradio.util.AddDataUtils;
import com.music.tunerradio.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My music: the play lists (the one playing, then those saved on the device), the songs of the
 * chosen one below its cover and name (MeAlbumAdapter: a song's menu plays it, its download button
 * fetches its audio), and the downloaded videos (LocalMvAdapter: a tap plays one full screen, its
 * menu deletes it). Reloads when the tab is selected and when a download finishes.
 */
public class MyMusicNewFragment extends Fragment {
    private TextView info;
    private TextView videosInfo;
    private ListView playlistsView;
    private RecyclerView songsView;
    private RecyclerView videosView;
    private List<PlayList> playLists = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    /**
     * Index into playLists and names of the list whose songs are shown; it survives reloads and
     * falls back to 0 when out of range.
     */
    private int chosen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.i8_my_music, container, false);
        info = view.findViewById(R.id.scr_info);
        videosInfo = view.findViewById(R.id.i8_videos_info);
        playlistsView = view.findViewById(R.id.i8_playlists);
        songsView = view.findViewById(R.id.i8_songs);
        videosView = view.findViewById(R.id.i8_videos);
        songsView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        videosView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The list view shows names, whose positions match playLists, so the clicked position
        // picks the play list too.
        playlistsView.setOnItemClickListener((parent, item, position, id) -> {
            chosen = position;
            showSongs();
        });
        // Pairs with the unregister in onDestroyView, so onEvent cannot reach views that are gone.
        EventBus.getDefault().register(this);
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // This null is the guard load checks; without it a late event or tab switch would update
        // destroyed views.
        playlistsView = null;
        super.onDestroyView();
    }

    /** Reloads the lists when the tab is selected. */
    public void mainChangeSelect(boolean selected) {
        if (selected) {
            load();
        }
    }

    /** A finished download (see DownloadQueue) shows in the lists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // Only a message with arg1 1001 and what 7 reloads; every other bus Message is ignored.
        if (message.arg1 == 1001 && message.what == 7) {
            load();
        }
    }

    private void load() {
        // Also covers mainChangeSelect arriving before onCreateView has set the field.
        if (playlistsView == null) {
            return;
        }
        // New lists instead of clear(), so the ArrayAdapter still holding the old names list is
        // not changed under it before the new adapter is set.
        playLists = new ArrayList<>();
        names = new ArrayList<>();
        // The playing list is listed only when it exists and has songs, so an empty queue never
        // shows as now playing.
        if (DataSource.playList != null && !DataSource.playList.songs.isEmpty()) {
            playLists.add(DataSource.playList);
            names.add(getString(R.string.i8_now_playing));
        }
        for (PlayList playList : LiteOrmHelper.getInstance().query(PlayList.class)) {
            playLists.add(playList);
            names.add(playList.name);
        }
        info.setText(playLists.isEmpty() ? R.string.i8_no_playlists : R.string.scr_my_playlists);
        playlistsView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        // Example: chosen was 3 and the reload finds only 2 lists, so chosen becomes 0; with no
        // lists at all it is also 0 and showSongs skips the header.
        chosen = chosen < playLists.size() ? chosen : 0;
        showSongs();
        showVideos();
    }

    private void showSongs() {
        MeAlbumAdapter adapter = new MeAlbumAdapter(new ArrayList<>());
        // False only when there are no lists; the songs view then gets an empty adapter with no
        // header.
        if (chosen < playLists.size()) {
            PlayList list = playLists.get(chosen);
            adapter.addHeaderView(getLayoutInflater().inflate(R.layout.i8_album_header, songsView, false));
            RecommendListData album = new RecommendListData();
            album.data = new RecommendListData.DataBean();
            album.data.playlist_desc = names.get(chosen);
            // The album cover is the first song's cover, or null when the list has no songs.
            album.data.playlist_cover = list.songs.isEmpty() ? null : list.songs.get(0).cover;
            album.data.songs_info = list.songs;
            adapter.setAlbum(getContext(), album, MeAlbumAdapter.type_normal);
            // The download button sets a preference flag and queues the song's audio by its
            // youtube_id; the more icon starts playback of the whole list at that song.
            adapter.setOnItemChildClickListener((a, view, position) -> {
                SongList song = list.songs.get(position);
                if (view.getId() == R.id.iv_down) {
                    SharedPreferencesUtil.setBoolean(requireContext(), "DOWN_PlayListNew_RED", true);
                    AddDataUtils.getInstance().download(song.youtube_id, song.getSong_name(), false);
                } else if (view.getId() == R.id.iv_more_icon) {
                    PlayListDetailActivity.play(requireContext(), list, position);
                }
            });
        }
        songsView.setAdapter(adapter);
    }

    /** The finished video downloads whose files are still there. */
    private void showVideos() {
        // An empty list shows the no-videos text, and the adapter then has no rows.
        List<File> files = DownLoadPresenter.getVideoFiles();
        videosInfo.setText(files.isEmpty() ? R.string.i8_no_videos : R.string.scr_downloads);
        LocalMvAdapter adapter = new LocalMvAdapter(getContext(), files);
        adapter.setListener(new LocalMvAdapter.IOnItemOrChildClickListener() {
            @Override
            public void addOnClickListener(View view, File file, int i) {
                // Deletion asks first, with the file name formatted into the message.
                new AlertDialog.Builder(requireContext()).setMessage(getString(R.string.i8_delete_file, file.getName()))
                        .setPositiveButton(R.string.i8_delete, (dialog, which) -> delete(file))
                        .setNegativeButton(R.string.scr_cancel, null).show();
            }

            @Override
            public void onItemClickListener(View view, File file, int i) {
                BackgroundPlayerFullScreenActivity.startMyActivity(getContext(), file.getName(), file.getPath());
            }
        });
        videosView.setAdapter(adapter);
    }

    private void delete(File file) {
        // Removes the file, then every DownVideoBean row whose address equals its path, so the
        // record goes with the file; load then redraws all three sections.
        file.delete();
        for (DownVideoBean bean : LiteOrmHelper.getInstance().query(QueryBuilder.create(DownVideoBean.class)
                .whereEquals("address", file.getPath()))) {
            LiteOrmHelper.getInstance().delete(bean);
        }
        load();
    }
}
