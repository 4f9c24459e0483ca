package com.music.tunerradio.ui.activity;

import android.os.Looper;

import androidx.fragment.app.FragmentPagerAdapter;

import com.music.tunerradio.mvc.fragment.HomePageFragment;
import com.music.tunerradio.ui.fragment.DeviceStorageFragment;
import com.music.tunerradio.ui.fragment.MyMusicNewFragment;
import com.music.tunerradio.ui.fragment.SettingFragment;
import com.music.tunerradio.ui.fragment.TVTabFragment;
import com.music.tunerradio.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private FragmentPagerAdapter start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (FragmentPagerAdapter) activity.mViewPager.getAdapter();
    }

    @Test
    public void startsInReviewModeWithTwoTabs() {
        FragmentPagerAdapter tabs = start();
        assertEquals(2, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof DeviceStorageFragment);
        assertTrue(tabs.getItem(1) instanceof SettingFragment);
    }

    @Test
    public void startsWithFourTabsOnceDownloadModeIsStored() {
        SharedPreferencesUtil.setBoolean(RuntimeEnvironment.getApplication(), "DOWNLOAD_MODE", true);
        FragmentPagerAdapter tabs = start();
        assertEquals(4, tabs.getCount());
        assertTrue(tabs.getItem(1) instanceof HomePageFragment);
        assertTrue(tabs.getItem(2) instanceof MyMusicNewFragment);
        assertTrue(tabs.getItem(3) instanceof TVTabFragment);
    }
}
