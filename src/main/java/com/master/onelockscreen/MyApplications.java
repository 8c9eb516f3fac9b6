/*
 * Application subclass that pins the font scale to 1.0 on every resource lookup and, in onCreate,
 * starts a series of third-party SDK managers in a fixed order before any activity runs. Data
 * sharing is not touched at startup; onPolicyGranted handles it once the privacy policy is
 * accepted. That method asks KGSManager for remote switch state and, only when the annie switch is
 * on, applies the share setting from PrefsHelper. That setting reads as true when it was never
 * stored.
 */
package com.master.onelockscreen;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.appannie.tbird.sdk.TweetyBird;
import com.dalnolin.pseudo.helper.DataShareManager;
import com.dalnolin.pseudo.manager.PseudoManager;
import com.dalnolin.pseudo.utils.ChannelUtils;
import com.dtbus.ggs.KGSManager;
import com.zenvivel.umlibrary.UMPostUtils;
import com.ido.geshulibrary.GeshuManager;
import com.idotools.gexianglibrary.GexiangManager;
import com.igexin.sdk.PushManager;
import com.my.kslibrary.KsManager;
import com.qq.e.comm.managers.GDTADManager;

public final class MyApplications extends Application {

    // Keep text size independent of the system font scale.
    @Override
    public Resources getResources() {
        // The Configuration is changed in place and pushed back with updateConfiguration, so later
        // calls see 1.0 and skip the update; a system scale of 1.3, for example, is rewritten to
        // 1.0 on the first call.
        Resources resources = super.getResources();
        // A null from the framework is passed through instead of being dereferenced.
        if (resources == null) {
            return null;
        }
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // UMPostUtils is initialised and its debug log switched off before the other managers
        // start.
        UMPostUtils.INSTANCE.init(this);
        UMPostUtils.INSTANCE.setDebugLog(false);
        TweetyBird.init(this);
        PseudoManager.getInstance().init(this);
        GeshuManager.getInstance().init(this);
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
        GexiangManager.getInstance().init(this, "YOUR_GEXIANG_APP_KEY");
        PushManager.getInstance().initialize(this);
        // The channel passed here comes from ChannelUtils, the same source onPolicyGranted uses
        // for KGSManager.
        KsManager.init(this, "YOUR_KS_APP_ID", ChannelUtils.getChannel(this), true);
    }

    /**
     * Once the privacy policy is accepted: loads the KGS switch and, when its annie switch is on,
     * starts or stops data sharing by the share setting.
     */
    public void onPolicyGranted() {
        // A new KGSManager is built on each call from the package name, channel and channel code.
        new KGSManager(this, getPackageName(), ChannelUtils.getChannel(this), ChannelUtils.getChannelCode(this))
                .initSwitchState(new KGSManager.Listener() {
                    // The success and failure callbacks are empty; only onResult acts.
                    @Override
                    public void onSucess() {
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onResult() {
                        // MyApplications.this is needed because plain this inside the listener
                        // refers to the anonymous Listener, not a Context.
                        if (KGSManager.getKGStatus(KGSManager.annie, MyApplications.this)) {
                            // The stored share choice is applied as is, so a user who never chose
                            // gets sharing turned on.
                            DataShareManager.updateShareState(MyApplications.this, PrefsHelper.getShareOpen(MyApplications.this));
                        }
                    }
                });
    }
}
