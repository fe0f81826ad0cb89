/*
 * Hosts the app's bottom-tab screen. On creation it fetches the app config, then the home
 * navigation data. That data is saved and read back, and it builds one fragment tab per item that
 * has a resolvable action; a launch pcode can then select a tab. sudoHeadData and tabHost stay
 * null until that load succeeds, and the tab-change, reset and pcode code depend on them. Every
 * tab change reports the selected item's id and recolors the indicators. Half a second after
 * creation, either a first-run gender dialog or an update dialog may appear.
 */
package com.solnofen.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.api.ApiCallback;
import app.api.AppApi;
import app.event.EventBus;
import app.event.EventCallback;
import app.flags.FeatureFlags;
import app.util.ImageLoader;
import app.storage.NavConfigStore;
import app.storage.NavTabStore;
import app.storage.SettingsStore;
import app.storage.UserStore;
import analytics.Tracker;
import common.ColorUtil;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.VersionUtil;

import com.quandaren.android.R;
import com.solnofen.android.entity.ConfigItem;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.SudoHeadData;
import com.solnofen.android.entity.TabItem;
import com.solnofen.android.entity.UserData;
import com.solnofen.android.entity.VerItem;
import com.solnofen.android.fragment.BaseFragment;
import com.solnofen.android.fragment.CenterFragment;
import com.solnofen.android.fragment.ClassifyFragment;
import com.solnofen.android.fragment.HomeFragment;
import com.solnofen.android.fragment.HotTabFragment;
import com.solnofen.android.fragment.WebViewFragment;
import com.solnofen.android.view.GenderDialog;
import com.solnofen.android.view.RecycleFragmentTabHost;
import com.solnofen.android.view.UpdateDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener {
    private static Logger log = Logger.getLogger(MainActivity.class.getSimpleName());
    public ArrayList<SudoHeadData.DataBean.CenterBannerBean> centerBanners = new ArrayList<>();
    private LayoutInflater inflater;
    private int normalTextColor;
    private int redColor;
    private int bgColor;
    private RecycleFragmentTabHost tabHost;
    private Toast toast;
    /**
     * Time in ms of the last back press that showed the toast. It starts at 0, so the first press
     * always shows the toast rather than exiting.
     */
    private long lastBackTime;
    /**
     * Holds the navigation data read back from NavTabStore. It is assigned before initTabs
     * registers the tab-change listener, so onTabChanged can read it.
     */
    private SudoHeadData.DataBean sudoHeadData;
    /**
     * Overwritten by each createTabView call, so afterwards it refers to the icon of the last tab
     * built.
     */
    private ImageView tabIcon;
    /**
     * The id of the item whose list index equals the selected tag. It keeps its previous value, or
     * null, when no item matches, and onTabChanged reports it to the server.
     */
    private Integer currentTabId;

    /**
     * Relays every bus event to each tab fragment that extends BaseFragment. Null tab entries are
     * skipped, and so is every event before the tabs exist.
     */
    private EventCallback fragmentEventListener = new EventCallback() {
        @Override
        public void onEvent(int event) {
            if (tabHost == null) {
                return;
            }
            List<RecycleFragmentTabHost.TabInfo> tabs = tabHost.getTabs();
            for (RecycleFragmentTabHost.TabInfo tab : tabs) {
                if (tab == null) {
                    continue;
                }

                Fragment fragment = tab.fragment;
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onEvent(event);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        inflater = LayoutInflater.from(this);
        // the tabs wait for the app config, whose nav config a launch pcode is looked up in
        AppApi.fetchAppConfig(1, new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(EmptyData data, String msg) {
                loadNavigation();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loadNavigation();
            }
        });

        // The delay lets the layout settle first. showStartupDialogs checks isFinishing because
        // the activity may be leaving by the time this runs.
        getWindow().getDecorView().postDelayed(new Runnable() {

            @Override
            public void run() {
                showStartupDialogs();
            }

        }, 500);

        // From here, bus events reach the tab fragments, including event 3 posted after a gender
        // update.
        EventBus.getDefault().register(fragmentEventListener);

        if (Logger.DEBUG) {
            log.debug("getDisplayMetrics = " + getResources().getDisplayMetrics());
            log.debug("title bar height = " + DensityUtils.dpToPx(this, 48));
        }

        // Stores the installed version code only when it differs: stored 10 and installed 11
        // writes 11, while equal values write nothing.
        int formerVer = SettingsStore.getCurrentVer(context);
        int currentVer = VersionUtil.getVersionCode(context);
        if (currentVer != formerVer) {
            SettingsStore.setCurrentVer(context, currentVer);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        resetToHomeTab();
    }

    /**
     * Does nothing until the tabs exist. The flag is cleared after the switch, so only the next
     * resume after it is set returns to tag "0", the first item.
     */
    public void resetToHomeTab() {
        if (tabHost != null && FeatureFlags.resetHome) {
            tabHost.setCurrentTabByTag("0");
            FeatureFlags.resetHome = false;
        }
    }

    /**
     * Each item becomes a tab tagged with its list index. An item whose action maps to no fragment
     * class is skipped, so widget child i can carry a tag greater than i, and later code maps
     * children back to items through their tags.
     */
    private void initTabs(List<TabItem> tabItems) {
        tabHost = findViewById(R.id.tabhost);
        // setup must run before any addTab call, which needs the fragment manager and container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.fragmentcontainer);
        tabHost.setOnTabChangedListener(this);
        normalTextColor = getResources().getColor(R.color.textNormalColor);
        redColor = getResources().getColor(R.color.red);
        bgColor = getResources().getColor(R.color.bg_gray);
        for (int index = 0; index < tabItems.size(); index++) {
            TabItem td = tabItems.get(index);
            View tabIndicator = createTabView(td.getImg(), td.getFocusImg(), td.getTitle(), index, td.isEnlargeImg(), tabItems.size());
            TabHost.TabSpec tabSpec = tabHost.newTabSpec("" + index).setIndicator(tabIndicator);
            Bundle bundle = new Bundle();
            // Reset for each item, so an action with no "https" passes a null url rather than the
            // previous item's.
            decodedUrl = null;
            // The text from the first "https" up to the first "&" is URL-decoded, so %3A and %2F
            // escapes in that cut become ':' and '/'.
            if (td.getAct().indexOf("https") != -1) {
                tabActUrl = td.getAct().substring(td.getAct().indexOf("https"));
                if (tabActUrl.indexOf("&") != -1) {
                    tabActUrl = tabActUrl.substring(0, tabActUrl.indexOf("&"));

                }
                try {
                    decodedUrl= URLDecoder.decode(tabActUrl,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            bundle.putString("url", decodedUrl);
            Class fragmentClass = resolveFragmentClass(td.getAct(), null);
            if (fragmentClass != null) {
                tabHost.addTab(tabSpec, fragmentClass, bundle);
            }
        }
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.getTabWidget().setPadding(0, DensityUtils.dpToPx(MainActivity.this, 6), 0, DensityUtils.dpToPx(this, 3));
        tabHost.getTabWidget().setBackgroundColor(bgColor);
        // Each indicator gets its tab's tag as a view tag and the shared click listener, so a tap on
        // the already-selected tab can be handled separately.
        int childCount = tabHost.getTabWidget().getTabCount();
        for (int index = 0; index < childCount; index++) {
            View tabView = tabHost.getTabWidget().getChildAt(index);
            tabView.setTag(tabHost.getTabs().get(index).tag);
            tabView.setOnClickListener(tabClickListener);
        }
    }

    /**
     * Only on success is the data saved, read back from the store and turned into tabs, and
     * readIntent runs after initTabs because tab selection needs tabHost. On failure only a
     * message is shown and no tabs are built.
     */
    private void loadNavigation() {
        AppApi.fetchHomeConfig(new ApiCallback<SudoHeadData.DataBean>() {
            @Override
            public void onSuccess(SudoHeadData.DataBean datanew, String msg) {
                NavTabStore.saveTabData(MainActivity.this, datanew);
                sudoHeadData = NavTabStore.getTabData(context);
                initTabs(sudoHeadData.getTabs());
                readIntent();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showMessage("数据错误，检查一下网络连接呗");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Logger.DEBUG) {
            log.debug("onNewIntent called : " + intent);
        }
        // Applies the pcode of the new intent to the tabs that already exist.
        readIntent(intent);
    }

    private void readIntent() {
        readIntent(getIntent());
    }

    /**
     * Only the "pcode" extra is read; without it the current tab stays as it is.
     */
    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String pcode = intent.getStringExtra("pcode");
        if (pcode != null) {
            selectTabByPcode(pcode);
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the whole process whenever this activity is destroyed.
        System.exit(0);
        super.onDestroy();
    }

    /**
     * Two back presses within 2000 ms finish the activity. One Toast is reused, so repeated presses
     * do not stack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Presses at 10000 ms and 11500 ms differ by 1500, which is within 2000, so the
                // activity finishes. Presses at 10000 ms and 12500 ms differ by 2500, so the toast
                // shows again and lastBackTime moves to 12500.
                if ((currentTime - lastBackTime) > 2000) {
                    if (toast != null) {
                        toast.setText("再按一次退出" + getString(R.string.app_name));
                    } else {
                        toast = Toast.makeText(this, "再按一次退出" + getString(R.string.app_name),
                                Toast.LENGTH_SHORT);
                    }
                    lastBackTime = currentTime;
                    toast.show();
                } else {
                    this.finish();
                }
                // Back is consumed in both branches; every other key goes to the default handling.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first-run flag is cleared as soon as the dialog is shown, not when an option is picked,
     * so dismissing it still counts. The update check runs only on later launches.
     */
    private void showStartupDialogs() {
        if (isFinishing()) {
            return;
        }

        if (SettingsStore.isFirstRun(this)) {
            showGenderDialog();
            SettingsStore.setFirstRun(this, false);
        } else {
            checkAppUpdate();
        }
    }

    private void showGenderDialog() {
        GenderDialog dlg = new GenderDialog(this);
        dlg.setOnSelectListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Logger.DEBUG) {
                    log.info("Gender option result:" + which);
                }

                UserData user = UserStore.getUser(context);

                if (which == 0 || which == user.getSex()) {
                    // option 0 or the current gender: nothing to change
                    return;
                }

                // update and save new gender
                user.setSex(which);
                // The gender is saved locally before the request, and the empty onFailure leaves
                // that local value in place.
                UserStore.writeUser(context, user);

                // post to server
                submitGender(which);
            }

        });
        dlg.show();
    }

    private void submitGender(int gender) {

        // Only the gender argument is set; the other two are null.
        AppApi.updateProfile(null, gender, null, new ApiCallback<UserData>() {

            @Override
            public void onSuccess(UserData data, String message) {
                // Event 3 goes through fragmentEventListener to every BaseFragment tab.
                EventBus.getDefault().post(3);
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
            }

        });
    }

    /**
     * With installed code 20 and stored upgrade 22, an ignored code of 22 shows nothing, while an
     * ignored code of 21 shows the dialog. A null VerItem also shows nothing.
     */
    private void checkAppUpdate() {
        int currVerCode = VersionUtil.getVersionCode(context);
        VerItem verItem = SettingsStore.getUpgradeVer(context);
        if (verItem != null && verItem.getVerCode() > currVerCode
                && verItem.getVerCode() != SettingsStore.getUpdateIgnore(context)) {
            new UpdateDialog(this, verItem).show();
        }
    }

    /**
     * Matches against NavConfigStore's tab list, not sudoHeadData, and uses the matched list index
     * as the tab tag. The first item whose tag contains pcode as a substring wins, so pcode "a"
     * matches a tag "ab".
     */
    private void selectTabByPcode(String pcode) {
        ConfigItem ci = NavConfigStore.getConfig(context);
        if (ci == null || !ci.isValid()) {
            return;
        }

        List<TabItem> tabs = ci.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            TabItem td = tabs.get(i);
            if (td.getTag().contains(pcode)) {
                tabHost.setCurrentTabByTag("" + i);
                break;
            }
        }
    }

    /**
     * Scratch values that initTabs rewrites for each item while building the tab bundles.
     */
    String tabActUrl;
    String decodedUrl=null;
    @Override
    public void onTabChanged(String pTabId) {
        List<TabItem> tabs = sudoHeadData.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            if (pTabId.equals("" + i)) {
                currentTabId = tabs.get(i).getId();
                break;
            }
        }
        Log.e("111", "onTabChanged: " + pTabId+"id"+currentTabId);
        // Runs on every tab change, including programmatic ones from a pcode, resetToHomeTab and a
        // centerImg tap.
        AppApi.reportAction(currentTabId, new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(EmptyData data, String message) {
                Log.e("111", "onSuccess: "+message+"------>data:"+data );
            }

            @Override
            public void onFailure(int errcode, String errmsg) {

            }
        });
        // Resets every indicator to the normal color and icon, then highlights only the selected
        // one. Widget child i is read against the item that its tab's tag names.
        int index;
        int childCount = tabHost.getTabWidget().getTabCount();
        for (index = 0; index < childCount; index++) {
            View v = tabHost.getTabWidget().getChildAt(index);
            TextView tv = v.findViewById(R.id.sr_text);
            tv.setTextColor(normalTextColor);
            ImageView iconView = v.findViewById(R.id.sr_icon);
            if (!isActivityInvalid(this) && com.bumptech.glide.util.Util.isOnMainThread()) {
                // The normal icon comes from the item named by child index's tag, not from
                // sudoHeadData at the child index, because skipped items shift the widget
                // positions.
                ImageLoader.load(this, Uri.parse(sudoHeadData.getTabs().get(Integer.valueOf(tabHost.getTabs().get(index).tag)).getImg()), iconView);
            }
        }

        // The view comes from the widget position and the icon from the item index. For example,
        // if item 1 was skipped, tag "2" is widget child 1, getCurrentTab returns 1 and the focus
        // icon is item 2's.
        index = Integer.valueOf(pTabId);
        View v = tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab());
        TextView tv = v.findViewById(R.id.sr_text);
        tv.setTextColor(redColor);
        ImageView iconView = v.findViewById(R.id.sr_icon);
        if (!isActivityInvalid(this) && com.bumptech.glide.util.Util.isOnMainThread()) {
            ImageLoader.load(this, Uri.parse(sudoHeadData.getTabs().get(index).getFocusImg()), iconView);
        }
    }

    /**
     * isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
     */
    public static boolean isActivityInvalid(MainActivity activity) {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }


    /**
     * Maps a tab action string to the fragment class shown for that tab.
     */
    private Class resolveFragmentClass(String act, String url) {
        // Every check is a substring match. An action containing "view" but none of the four view
        // names falls through to the "openinnr" check, and null makes initTabs skip the item.
        if (act.indexOf("view") != -1) {
            if (act.indexOf("viewname=home") != -1) {
                Log.i("showtabzui", "initTabs: homefragement");
                return HomeFragment.class;
            } else if (act.indexOf("viewname=center") != -1) {
                Log.i("showtabzui", "initTabs: cententfragement");
                return CenterFragment.class;
            } else if (act.indexOf("viewname=classify") != -1) {
                return ClassifyFragment.class;
            } else if (act.indexOf("viewname=promotion") != -1) {
                return HotTabFragment.class;
            }
        }
        if (act.indexOf("openinnr") != -1) {
            Log.i("showtabzui", "initTabs: webfragement");
            return WebViewFragment.class;
        }
        return null;
    }

    /**
     * Tapping the selected tab again sends event 4 only to a WebViewFragment and does not fire
     * onTabChanged. Any other tap switches tabs. The event logged for both cases is named "tab_"
     * plus ColorUtil.toInt(tag) + 1.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!(v.getTag() instanceof String)) {
                return;
            }

            String currentTabTag = tabHost.getCurrentTabTag();
            String toTag = (String) v.getTag();
            if (toTag.equals(currentTabTag)) {
                RecycleFragmentTabHost.TabInfo tabInfo = tabHost.getTabInfo(toTag);
                if (tabInfo != null) {
                    Fragment fragment = tabInfo.fragment;
                    if (fragment != null) {
                        if (fragment instanceof WebViewFragment) {
                            ((WebViewFragment) fragment).onEvent(4);
                        }
                    }
                }
            } else
                tabHost.setCurrentTabByTag((String) v.getTag());

            // log tab click track event
            String tag = String.format("tab_%d", ColorUtil.toInt(toTag) + 1);
            Tracker.onEvent(context, tag);

        }
    };

    /**
     * With an enlarged focus icon and more than two items, the item at (size - 1) / 2 also drives
     * centerImg. Tapping centerImg selects that tab and swaps in the focus icon.
     */
    private View createTabView(String srcIcon, String focusIcon, String title, int index, boolean enlargFocus, int size) {
        // The view is inflated without a parent. centerImg is looked up in the activity layout,
        // not in this view.
        View tabview = inflater.inflate(R.layout.tab_item_view, null);
        TextView txt = tabview.findViewById(R.id.sr_text);
        tabIcon = tabview.findViewById(R.id.sr_icon);
        if (enlargFocus&& size>2&&index>0) {
            boolean isPlusButton=false;
            // The middle position is (size - 1) / 2 in integer division: size 5 gives index 2, and
            // size 4 gives index 1. centerImg starts with the normal icon.
            if (index == (size - 1)/ 2) {
                isPlusButton = true;
            }
        if(isPlusButton){
            ImageView imageView=findViewById(R.id.centerImg);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.load(MainActivity.this, Uri.parse(srcIcon), imageView);
            imageView.setOnClickListener(v -> {
                tabHost.setCurrentTabByTag("" + index);
                ImageLoader.load(MainActivity.this,Uri.parse(focusIcon),imageView);
            });
        }}
      // The tab icon is loaded only on the main thread; otherwise it is left unset.
      if (com.bumptech.glide.util.Util.isOnMainThread()) {
            ImageLoader.load(MainActivity.this, Uri.parse(srcIcon), tabIcon);
        }
        txt.setText(title);
        return tabview;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Logger.DEBUG) {
            log.debug("Main page: onStart");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // drop the saved fragment state so fragments are not restored
        super.onSaveInstanceState(outState);
        outState.putParcelable("android:support:fragments", null);
    }
}
