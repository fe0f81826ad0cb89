/*
 * Opens a URL inside the shopping client whose package is jdPackageName, through the Kepler SDK
 * web view service, and reports outcomes to the user as toasts. One shared instance holds the
 * context from setContext, a default attach parameter and a single status listener. setContext
 * must be called before openUrl, because the install check, the SDK call and the toasts all use
 * that context. Status callbacks are posted to a Handler created with the instance, so the toasts
 * run on the thread that first called getInstance.
 */
package com.solnofen.android.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 使用京东客户端打开京东页面
 */
public class JdAppOpener {

    /**
     * Null until setContext is called, and replaced on each later call; openUrl needs it to be
     * set.
     */
    private Context context;
    private String jdPackageName = "com.jingdong.app.mall";
    private static JdAppOpener instance;
    /**
     * The no-argument Handler constructor binds to the current thread's Looper and throws if that
     * thread has none. The first getInstance call must therefore come from a Looper thread, such
     * as the main thread.
     */
    private Handler handler =new Handler();
    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static JdAppOpener getInstance() {
        if (instance == null) {
            instance = new JdAppOpener();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * One default attach parameter, created with the instance and reused unchanged for every
     * openUrl call.
     */
    KeplerAttachParameter attachParameter =new KeplerAttachParameter();


    /**
     * Copies the name of each installed package into a list, then checks whether that list
     * contains the given name. A null package list leaves the list empty, so the result is false.
     * For example, with installed packages a.b and com.jingdong.app.mall, asking for
     * com.jingdong.app.mall returns true.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);

        List<String> pName = new ArrayList<String>();
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packagename);
    }
    /**
     * An SDK exception is printed and shown as the SDK's status 4 (the page cannot be opened).
     */
    public void openUrl( String url) {
        Log.i("a","open:进入判断 ");
        // When the package is missing, only the install toast is shown and the listener is never
        // called.
        if(isPackageInstalled(context,jdPackageName)){
            Log.i("a","open:已安装 ");
            try {
                Log.i("aa", "open: "+url);
                KeplerApiManager.getWebViewService().openAppWebViewPage(context, url, attachParameter, openListener);
            } catch (Exception e) {
                e.printStackTrace();
                // Sending the failure through openListener means it is posted to the handler and
                // shown the same way as a status from the SDK.
                openListener.onStatus(4, url);
            }

        }else{
            Log.i("a","open:未安装 ");
            Toast.makeText(context, "请安装京东客户端！", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * A single listener shared by all openUrl calls. onStatus only posts work to the handler, so
     * the toast runs on the handler's thread no matter which thread makes the call.
     */
    OpenAppAction openListener = new OpenAppAction() {

        @Override
        public void onStatus(int status, String url) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only statuses 3, 4 and 0 produce a toast: 3 asks the user to install the
                    // client, 4 says the page cannot be opened and to contact support, and 0 says
                    // the client is being entered. Any other status shows nothing.
                    if (status == 3) {
                        Toast.makeText(context, "请先安装京东客户端！", Toast.LENGTH_LONG).show();
                    } else if (status == 4) {
                        Toast.makeText(context, "无法打开，请联系客服！", Toast.LENGTH_LONG).show();
                    } else if (status == 0) {
                        Toast.makeText(context, "正在进入京东呦", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    };
}
