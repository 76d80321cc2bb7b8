package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import com.zipoapps.premiumhelper.configuration.ConfigKeys;
import com.zipoapps.premiumhelper.configuration.b_2;
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.zipoapps.premiumhelper.ui.rate.c_2;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;
import com.zipoapps.premiumhelper.util.w_2;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Stand-in for the PremiumHelper SDK's main class (com.zipoapps, private vendor artifact, not served).
 * Java, so that {@code instance} is a platform type: App.kt compares it with null, EditDesignActivity
 * calls it directly. Buys nothing and shows no ads: launchPurchase opens the plain
 * {@link StartLikeProActivity} offer, startRewardedVideo rewards only when a test sets
 * {@link #rewardGranted}, showConsentDialog asks about personalised ads in a plain dialog.
 */
public class PremiumHelper {
    /** The app's single instance; App.kt sets it before {@link #start}. */
    public static PremiumHelper instance;
    /** The lock App.kt synchronises on while creating {@link #instance}. */
    public static final Object Companion = new Object();

    /** Rate helper: configuration {@code o.a} and preferences {@code o.b} (MainActivity's back press). */
    public final c_2 o;
    /** Exit flow: {@code z.j(activity)} says whether the app should finish. */
    public final ExitFlow z;
    /** Test hook (nothing in the app sets it): when true, startRewardedVideo calls its callback. */
    public boolean rewardGranted;

    private final PremiumHelperConfiguration configuration;
    private final MutableStateFlow<w_2<Unit>> initResult = StateFlowKt.MutableStateFlow(null);

    public PremiumHelper(Application application, PremiumHelperConfiguration configuration) {
        this.configuration = configuration;
        this.o = new c_2(new b_2(configuration), new Preferences(application));
        this.z = new ExitFlow();
    }

    public static PremiumHelper getInstance() {
        if (instance == null) throw new IllegalStateException("PremiumHelper is not started");
        return instance;
    }

    /** Stores {@code ph} as the instance and checks its configuration; the outcome goes to {@link #getInitResult}. */
    public static void start(PremiumHelper ph) {
        instance = ph;
        String mainSku = ph.configuration.getConfigMap().get(ConfigKeys.MAIN_SKU.getKey());
        if (mainSku == null || mainSku.trim().isEmpty()) {
            ph.initResult.setValue(new w_2.b_2(new IllegalStateException("PremiumHelper: main offer SKU is not configured")));
        } else {
            ph.initResult.setValue(new w_2.c_2<>(Unit.INSTANCE));
        }
    }

    /** Initialisation result: null until {@link #start}, then success, or failure with the configuration error. */
    public StateFlow<w_2<Unit>> getInitResult() {
        return initResult;
    }

    /** Opens the plain premium offer screen; nothing is bought. */
    public void launchPurchase(Activity activity) {
        activity.startActivity(new Intent(activity, StartLikeProActivity.class));
    }

    /** No rewarded ad is shown; {@code onRewarded} runs only if a test set {@link #rewardGranted}. */
    public void startRewardedVideo(Activity activity, Runnable onRewarded) {
        if (rewardGranted) onRewarded.run();
    }

    /** Asks whether ads may be personalised; the answer is kept in the preferences as "personalized_ads_consent". */
    public void showConsentDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Personalized ads")
                .setMessage("Allow ads based on your interests?")
                .setPositiveButton("Allow", (dialog, which) -> o.getB().put("personalized_ads_consent", "granted"))
                .setNegativeButton("Don't allow", (dialog, which) -> o.getB().put("personalized_ads_consent", "declined"))
                .show();
    }
}
