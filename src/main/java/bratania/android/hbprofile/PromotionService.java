package bratania.android.hbprofile;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import bratania.android.hbprofile.utils.HbpSettings;
import bratania.android.jrae.JrAE;
import bratania.android.simpleprovider.SimpleContract;
import bratania.android.simpleprovider.services.CPOExecutor;
import bratania.android.simpleprovider.simplesettings.SimpleSettingsProvider;
import bratania.android.simpleprovider.utils.CPOBuilder;
import bratania.android.simpleprovider.utils.Strings;
import bratania.android.underdogs.DrawableRes;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.Param;
import bratania.android.wls.CommandHandler;
import bratania.android.wls.IntentExecutorService;
import bratania.android.wls.NotifService;
import bratania.android.wls.WakeLockService;

import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Use this service to promote an application.
 */
public final class PromotionService extends WakeLockService {

  private static final String CLASSNAME = PromotionService.class.getName();

  /**
   * Action to promote an application.
   * <p/>
   * Input:
   * <ul>
   * <li>{@link #EXTRA_APP_ID}</li>
   * <li>{@link #EXTRA_NOTIFICATION_ICON}</li>
   * <li>{@link #EXTRA_FORCE}</li>
   * <li>{@link #EXTRA_EXPIRATION_DATE}</li>
   * </ul>
   */
  public static final String ACTION_PROMOTE_APP = CLASSNAME + ".PROMOTE_APP";

  /**
   * Data type: {@link String}.
   *
   * @see #ACTION_PROMOTE_APP
   */
  @Param(dataTypes = String.class,
         required = true,
         type = Param.Type.INPUT)
  public static final String EXTRA_APP_ID = CLASSNAME + ".APP_ID";

  /**
   * Data type: integer.
   *
   * @see #ACTION_PROMOTE_APP
   */
  @DrawableRes
  @Param(dataTypes = int.class,
         required = true,
         type = Param.Type.INPUT)
  public static final String EXTRA_NOTIFICATION_ICON = CLASSNAME + ".NOTIFICATION_ICON";

  /**
   * Data type: {@code boolean}.
   *
   * @see #ACTION_PROMOTE_APP
   */
  @Param(dataTypes = boolean.class,
         type = Param.Type.INPUT)
  public static final String EXTRA_FORCE = CLASSNAME + ".FORCE";

  /**
   * Data type: {@code long}.
   *
   * @see #ACTION_PROMOTE_APP
   */
  @Param(dataTypes = long.class,
         type = Param.Type.INPUT)
  public static final String EXTRA_EXPIRATION_DATE = CLASSNAME + ".EXPIRATION_DATE";

  /**
   * Setters return the caller's chosen builder type unchecked, so chained calls keep the subclass
   * type.
   */
  public static final class IntentBuilder extends WakeLockService.IntentBuilder {

    /**
     * @param appId     A unique ID of the application you want to promote.
     * @param notifIcon The icon for the notification that will be shown on the status bar, when the promotion is
     *                  triggered.
     */
    @NonNull
    public static IntentBuilder newAppPromotion(@NonNull final Context context, @NonNull final String appId,
                                                @DrawableRes final int notifIcon) {
      return new IntentBuilder(context, ACTION_PROMOTE_APP, null)
          .setAppId(appId)
          .setNotifIcon(notifIcon);
    }

    private IntentBuilder(@NonNull final Context context, @Nullable final String action, @Nullable final Uri data) {
      super(context, PromotionService.class, action, data);
    }

    @NonNull
    public <T extends IntentBuilder> T setAppId(@NonNull final String appId) {
      getIntent().putExtra(EXTRA_APP_ID, appId);
      return (T) this;
    }

    @NonNull
    public <T extends IntentBuilder> T setNotifIcon(@DrawableRes final int notifIcon) {
      getIntent().putExtra(EXTRA_NOTIFICATION_ICON, notifIcon);
      return (T) this;
    }

    /**
     * Use this method to ignore checking if the specified application was promoted.
     *
     * @param force {@code true} to ignore checking.
     */
    @NonNull
    public <T extends IntentBuilder> T setForce(final boolean force) {
      getIntent().putExtra(EXTRA_FORCE, force);
      return (T) this;
    }

    @NonNull
    public <T extends IntentBuilder> T setExpirationDate(final long expirationDate) {
      getIntent().putExtra(EXTRA_EXPIRATION_DATE, expirationDate);
      return (T) this;
    }
  }//public static final class IntentBuilder

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent is passed on to the base service instead of being treated as a promotion
    // request.
    if (intent == null) return super.onStartCommand(intent, flags, startId);

    final String action = intent.getAction();

    if (ACTION_PROMOTE_APP.equals(action)) {
      executeCommand(new AppPromotion(intent, flags, startId));
      // Not sticky, so a promotion that is killed part-way is dropped rather than redelivered.
      return START_NOT_STICKY;
    }

    return super.onStartCommand(intent, flags, startId);
  }

  private class AppPromotion extends CommandHandler {

    @Nullable
    private final String appId;

    /**
     * @param intent  The intent that was called.
     * @param flags   Additional data about this start request.
     * @param startId A unique integer representing this specific request to start. Use with {@link
     *                #stopSelfResult(int)}.
     */
    public AppPromotion(@NonNull Intent intent, int flags, int startId) {
      super(intent, flags, startId);
      appId = intent.getStringExtra(EXTRA_APP_ID);
    }//public AppPromotion

    @Override
    public void run() {
      boolean promoted = false;
      try {
        if (!wasPromoted()) {
          final ProfileItem profileItem = findProfileItem();
          if (profileItem != null) promoted = promoteApp(profileItem);
        }
      } finally {
        // Post pending intents fire only when a notification was actually posted and the handler
        // was not interrupted. An exception anywhere above leaves promoted false, so none are
        // sent.
        if (promoted && !isInterrupted()) sendPostPendingIntents();
      }
    }//run()

    /**
     * @return {@code true} if the specified app was already promoted.
     */
    private boolean wasPromoted() {
      // Forcing skips the stored-time check entirely.
      if (getIntent().getBooleanExtra(EXTRA_FORCE, false)) return false;

      final PackageInfo pInfo;
      try {
        // This reads this package's own install and update times, not those of appId.
        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      } catch (PackageManager.NameNotFoundException e) {
        Log.e(Hbp.TAG, e.getMessage(), e);
        return false;
      }

      final long lastPromotion = HbpSettings.getAppLastPromotion(getContext(), appId);
      // A promotion counts only if it happened after the latest update, so updating this app
      // allows one more promotion. With lastUpdateTime 1000 and lastPromotion 1500 it counts as
      // promoted; after an update at 2000 it no longer does. Install time is used only when no
      // update time is known.
      if (pInfo.lastUpdateTime > 0) {
        return pInfo.lastUpdateTime < lastPromotion;
      } else if (pInfo.firstInstallTime > 0) {
        return pInfo.firstInstallTime < lastPromotion;
      }

      // With neither time known, promotion is always allowed.
      return false;
    }//wasPromoted()

    /**
     * @return {@code null} if the target application not found.
     */
    @Nullable
    private ProfileItem findProfileItem() {
      if (TextUtils.isEmpty(appId)) return null;

      final TypedArray myApps = getResources().obtainTypedArray(R.array.hbp_487c6ec2__hbp_activity__tab__my_apps);
      try {
        for (int i = 0; i < myApps.length(); i++) {
          final ProfileItem profileItem = new ProfileItem(getContext(), myApps.getResourceId(i, 0));
          // The first entry with a matching id wins. Each ProfileItem recycles its own styled
          // array.
          if (profileItem.id.equals(appId)) return profileItem;
        }
      } finally {
        // Recycled only after the loop, since myApps is read on every iteration.
        myApps.recycle();
      }

      return null;
    }//findProfileItem()

    /**
     * Give a notification to promote the app.
     *
     * @param profileItem The info of the application.
     * @return {@code true} if the app was promoted.
     */
    private boolean promoteApp(@NonNull final ProfileItem profileItem) {
      // First we check the expiration date
      if (System.currentTimeMillis() > getIntent().getLongExtra(EXTRA_EXPIRATION_DATE, Long.MAX_VALUE)) return false;

      // Then we check if the target application was installed
      try {
        // An installed target suppresses the promotion. NameNotFoundException is the path that
        // goes on to notify.
        getPackageManager().getPackageInfo(appId, 0);

        // If the package was installed, we'll not show the promotion
        return false;
      } catch (PackageManager.NameNotFoundException e) {
        Log.e(Hbp.TAG, e.getMessage(), e);
      }

      final String appIdSha1;
      try {
        // The hex SHA-1 of appId keys both the notification tag and the settings entry that
        // "Later" deletes. getBytes() uses the platform default charset.
        appIdSha1 = JrAE.hexDigest("SHA-1", appId.getBytes());
      } catch (NoSuchAlgorithmException e) {
        Log.e(Hbp.TAG, e.getMessage(), e);
        return false;
      }

      // One tag per app, used with id 0, so a repeat promotion replaces the earlier notification,
      // and the canceller below can target it.
      final String notifTag = Strings.joinWith('.', Hbp.UUID, CLASSNAME, appIdSha1);
      final String notifTitle = getString(R.string.hbp_487c6ec2__ptext__new_app_x, profileItem.title);

      Bitmap notifLargeIcon = null;
      // The application icon is used only when it is a BitmapDrawable. Any other drawable type
      // leaves the large icon unset.
      if (profileItem.drawableId != 0) {
        notifLargeIcon = BitmapFactory.decodeResource(getResources(), profileItem.drawableId);
      } else {
        final Drawable applicationIcon = getApplicationInfo().loadIcon(getPackageManager());
        if (applicationIcon instanceof BitmapDrawable) notifLargeIcon = ((BitmapDrawable) applicationIcon).getBitmap();
      }

      // Added as a post intent to both "See" and "Later", so either action removes the
      // notification.
      final PendingIntent piNotifCanceller =
          NotifService.IntentBuilder.newCanceller(getContext(), notifTag, 0)
              .buildPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
      final PendingIntent piNotifView = new IntentExecutorService
          .IntentBuilder(getContext(), UUID.randomUUID())
          .setTargetIntent(new Intent(Intent.ACTION_VIEW).setData(profileItem.uri),
              IntentExecutorService.IntentType.ACTIVITY)
          .addPostPendingIntents(piNotifCanceller)
          .buildPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

      // "Later" removes the last promotion time, so the app can be promoted again
      final Uri hbpSettingsContentUri =
          SimpleContract.getContentUri(getContext(), HbpSettings.class, SimpleSettingsProvider.SimpleSettings.class);
      // sqlEscapeString quotes the key, so the selection compares against a literal value.
      final CPOExecutor.IntentBuilder piNotifLaterBuilder =
          CPOExecutor.IntentBuilder.newBatchOperations(getContext(), UUID.randomUUID().toString(),
              hbpSettingsContentUri.getAuthority())
              .addOperations(
                  CPOBuilder.newDelete(hbpSettingsContentUri,
                      Strings.join("key", '=', DatabaseUtils
                          .sqlEscapeString(HbpSettings.KEY_APP_LAST_PROMOTION + "." + appIdSha1)))
                      .build())
              .addPostPendingIntents(piNotifCanceller);

      // Vibration starts with no delay and lasts 500 ms.
      final NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(getContext())
          .setTicker(notifTitle)
          .setContentTitle(notifTitle)
          .setSmallIcon(getIntent().getIntExtra(EXTRA_NOTIFICATION_ICON, 0))
          .setLargeIcon(notifLargeIcon)
          .setWhen(System.currentTimeMillis())
          .setPriority(NotificationCompat.PRIORITY_HIGH)
          .setVibrate(new long[]{0, 500})
          .setContentIntent(piNotifView)
          .setAutoCancel(true)
          .addAction(R.drawable.hbp_487c6ec2__ic__action__open_in_browser__light, getString(R.string.hbp_487c6ec2__see),
              piNotifView)
          .addAction(R.drawable.hbp_487c6ec2__ic__action__notification_paused__light,
              getString(R.string.hbp_487c6ec2__later), piNotifLaterBuilder.buildPendingIntent(0,
                  PendingIntent.FLAG_UPDATE_CURRENT));

      // No sound is set when the device has no default notification sound.
      final Uri notifSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      if (notifSound != null) notifBuilder.setSound(notifSound);

      ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notifTag, 0, notifBuilder.build());

      // Stored after notify() so that wasPromoted() compares update times against this moment.
      HbpSettings.setAppLastPromotion(getContext(), appId, System.currentTimeMillis());

      return true;
    }//promoteApp()
  }//private class AppPromotion
}
