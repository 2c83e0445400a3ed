/*
 * Lists running processes whose names equal the package of an app with a launcher activity. It
 * then asks the system to kill the background processes of each such package, except this app's
 * own package. killOtherApps does the listing and the killing on the calling thread, while
 * killAppsInBackground hands the same work to a KillAppsTask. The activity given to the
 * constructor supplies the package manager and the activity manager, and the matched list is kept
 * in runningApps.
 */
package com.zenvetro.V100;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 关闭app进程工具
 */
public class RunningAppKiller {

    Activity activity;
    private List<AppInfo> runningApps;// 当前正在运行的app

    public RunningAppKiller(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies a resolved activity's package, class name, label and icon into a new AppInfo that is
     * not selected. The label and icon are loaded through the given package manager.
     */
    public static AppInfo toAppInfo(ResolveInfo appInfo, PackageManager pm) {
        AppInfo app = new AppInfo();
        app.setPackageName(appInfo.activityInfo.packageName);
        app.setActivityName(appInfo.activityInfo.name);
        app.setLabel(appInfo.activityInfo.loadLabel(pm).toString());
        app.setIcon(appInfo.activityInfo.loadIcon(pm));
        app.setSelected(false);
        return app;
    }

    // 通过包名查找可启动的应用信息，找不到时返回空的 AppInfo
    private AppInfo findLauncherApp(String packageName) {
        // Each call queries all launcher activities again and scans them in order, and the first
        // one whose package equals the given name wins. If nothing matches, the returned AppInfo
        // has a null label.
        PackageManager localPackageManager = activity.getPackageManager();
        AppInfo appInfo = new AppInfo();
        // 查询出所有的launch activity apps
        Intent localIntent = new Intent("android.intent.action.MAIN", null);
        localIntent.addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> apps = localPackageManager.queryIntentActivities(localIntent, 0);
        if (apps != null) {
            for (ResolveInfo info : apps) {
                if (packageName.equals(info.activityInfo.packageName)) {
                    appInfo = toAppInfo(info, localPackageManager);
                    break;
                }
            }
        } else {
            Log.i("TAG", "apps is null ");
        }
        return appInfo;
    }

    // 枚举进程
    @SuppressLint("ServiceCast")
    private List<AppInfo> listRunningApps() {
        ActivityManager localActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // 正在运行的进程列表
        List<ActivityManager.RunningAppProcessInfo> apps_processes = localActivityManager.getRunningAppProcesses();
        List<AppInfo> run_apps = new ArrayList<AppInfo>();
        AppInfo application;
        // Each process name is looked up as a package name, so one full launcher query runs for
        // every running process.
        Iterator<ActivityManager.RunningAppProcessInfo> runProc = apps_processes.iterator();
        while (runProc.hasNext()) {

            application = new AppInfo();

            ActivityManager.RunningAppProcessInfo runinfo = runProc.next();
            application = findLauncherApp(runinfo.processName);

            // A null label means the process matched no launcher app, so it is dropped. A package
            // that runs several processes with the same name is added once for each.
            if (application.getLabel() != null) {
                run_apps.add(application);
            }
        }
        return run_apps;
    }

    // 需要 android.permission.KILL_BACKGROUND_PROCESSES 权限
    public void killOtherApps() {
        runningApps = listRunningApps();
        for (AppInfo killApp : runningApps) {

            // 结束后台
            ActivityManager localActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

            // This app's own package is skipped, so the kill call is never made for itself. A
            // package that appears twice is simply asked to be killed twice.
            if(!AppUtil.getPackageName(activity).equals(killApp.getPackageName())){
            	
            	AppUtil.log("TAG","i","已经杀死killApp.getPackageName() =="+killApp.getPackageName());

                localActivityManager.killBackgroundProcesses(killApp.getPackageName());
            }
        }
    }



    /**
     * Returns at once. The listing and killing run on a worker thread, and nothing here reports
     * when they finish.
     */
    public void killAppsInBackground() {
        new KillAppsTask(this).execute();
    }

}
