/*
 * Shows whether TurnItOnService keeps the screen on, and sends it turn-on and turn-off commands.
 * The activity binds to the service while started; the connection keeps the binder in service and
 * registers messenger, so each message from the service refreshes the views. The button only
 * starts a command intent. The text and label change later, through updateViews, when a message
 * arrives or the connection changes.
 */
package app;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.services.TurnItOnService;
import app.utils.Constants;
import app.utils.GooglePlayStore;

import bratania.android.fad7.ActivityWithFragments;
import bratania.android.fad7.utils.Views;
import bratania.android.hbprofile.HbpActivity;
import bratania.android.uyenkha.PirateActivity;
import bratania.android.uyenkha.PirateService;
import bratania.android.wls.WakeLockService;

/**
 * The launcher: shows what {@link TurnItOnService} reports, and turns it on and off.
 */
public class MainActivity extends ActivityWithFragments {

    private TextView textStatus;
    private Button buttonTurnOnOff;

    /**
     * The bound service, or {@code null} while not bound.
     */
    private WakeLockService.LocalBinder service;

    /**
     * The message content is ignored: any message just re-reads both values from the binder. The
     * handler is built while the activity is constructed, so it runs on that thread's looper.
     */
    private final Messenger messenger = new Messenger(new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            updateViews();
            return true;
        }
    }));

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast assumes the bound binder is the service's LocalBinder.
            service = (WakeLockService.LocalBinder) binder;
            // Registering before the first refresh means no later change of state is missed.
            service.registerClient(messenger);
            updateViews();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The service went away, so the views fall back to the not-working state.
            service = null;
            updateViews();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate(), which reads these extras to set the layout.
        // Without the layout ID, the findById lookups below would find nothing.
        assignIntentBuilder()
                .setUseToolbarAsActionBar(false)
                .setLayoutId(R.layout.activity_main);

        super.onCreate(savedInstanceState);

        // Managed components are disabled and PirateActivity is shown when the signatures are
        // not the legal ones.
        new PirateService.IntentBuilder(this)
                .setFingerprints(Constants.FINGERPRINTS)
                .setFingerprintsIterationCount(Constants.FINGERPRINTS_ITERATION_COUNT)
                .setManagedComponents(new Class<?>[]{MainActivity.class, TurnItOnService.class})
                .setExecutor(PendingIntent.getActivity(this, 0, new PirateActivity.IntentBuilder(this).build(), 0))
                .start();

        textStatus = Views.findById(this, R.id.text__status);
        buttonTurnOnOff = Views.findById(this, R.id.button__turn_on_off);
        buttonTurnOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes by the last known state. Before the binding completes,
                // isServiceWorking() is false, so a click sends turning-on.
                if (isServiceWorking()) TurnItOnService.IntentBuilder.newTurningOff(getContext()).start();
                else TurnItOnService.IntentBuilder.newTurningOn(getContext()).start();
            }
        });
        // At this point service is still null, so this shows the off state until the binding
        // connects.
        updateViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindService(new Intent(this, TurnItOnService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // Unregister while the binder is still held. Clearing it by hand is needed because
        // unbinding does not call onServiceDisconnected().
        if (service != null) service.unregisterClient(messenger);
        service = null;
        unbindService(serviceConnection);
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action__open_app_page) {
            // A false result from the store helper shows a short toast instead.
            if (!GooglePlayStore.startToOpenAppPage(this)) toastNoStore();
        } else if (itemId == R.id.action__open_store_page) {
            if (!GooglePlayStore.startToOpenStorePage(this)) toastNoStore();
        } else if (itemId == R.id.action__developer) {
            startActivity(new Intent(this, HbpActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks the item as handled, so the superclass never sees it.
        return true;
    }

    private void toastNoStore() {
        Toast.makeText(this, R.string.msg__no_store, Toast.LENGTH_SHORT).show();
    }

    private boolean isServiceWorking() {
        // Unbound counts as not working.
        return service != null && service.getBooleanValue(TurnItOnService.ID_VALUE_SERVICE_IS_WORKING);
    }

    /**
     * Shows the service's status message, or whether it is working when it has none.
     */
    private void updateViews() {
        final boolean working = isServiceWorking();
        final String statusMessage = service != null
                ? service.getStringValue(TurnItOnService.ID_VALUE_STATUS_MESSAGE) : null;
        // A non-empty status message wins. For example, with an empty message and working true,
        // the text reads screen_is_kept_on.
        textStatus.setText(!TextUtils.isEmpty(statusMessage) ? statusMessage
                : getString(working ? R.string.text__screen_is_kept_on : R.string.text__screen_may_turn_off));
        buttonTurnOnOff.setText(working ? R.string.text__turn_off : R.string.text__turn_on);
    }
}
