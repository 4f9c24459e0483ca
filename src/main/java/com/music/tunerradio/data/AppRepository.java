package com.music.tunerradio.data;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.tunerradio.data.bean.MessageBean;
import com.music.tunerradio.data.bean.PushAllBean;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.data.db.LiteOrmHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The local database seen as RxJava observables: stored notices, the red point, the sync data.
 */
public class AppRepository {
    private static final AppRepository INSTANCE = new AppRepository();

    public static AppRepository getInstance() {
        return INSTANCE;
    }

    /** Stores the notices not stored yet (by id); emits how many were new. */
    public Observable<Integer> insertNotices(List<MessageBean.DataBean> notices) {
        return Observable.fromCallable(() -> {
            int count = 0;
            for (MessageBean.DataBean notice : notices) {
                if (LiteOrmHelper.getInstance().query(QueryBuilder.create(MessageBean.DataBean.class)
                        .whereEquals("id", notice.id)).isEmpty()) {
                    LiteOrmHelper.getInstance().save(notice);
                    count++;
                }
            }
            return count;
        });
    }

    /** Whether a stored notice is still unread. */
    public Observable<Boolean> selectAllRedPoint(boolean isLogin) {
        return Observable.fromCallable(() -> !LiteOrmHelper.getInstance().query(
                QueryBuilder.create(MessageBean.DataBean.class).whereEquals("unread", 0)).isEmpty());
    }

    /** The data synced with the push registration id: the current play list. */
    public Observable<PushAllBean> getSyncDatasPush() {
        return Observable.fromCallable(() -> {
            PushAllBean bean = new PushAllBean();
            bean.playlist = DataSource.playList == null ? new ArrayList<SongList>()
                    : new ArrayList<>(DataSource.playList.songs);
            return bean;
        });
    }
}
