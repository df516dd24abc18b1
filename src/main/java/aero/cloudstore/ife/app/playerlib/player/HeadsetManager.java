/*
 * Tracks whether any wired, Bluetooth A2DP or USB audio headset is connected, and tells one
 * Listener when that answer changes or when the music volume changes. While active, it listens for
 * system audio and USB broadcasts and for Settings.System changes. Each event either sets the
 * state directly or reruns a full HeadsetStatus detection, and updateHeadsetStatus notifies only
 * on a real change. onActivate and onDeactivate act only while the manager is enabled and return
 * early otherwise. Disabling pins the state to connected and silences notifications.
 */
package aero.cloudstore.ife.app.playerlib.player;

import android.bluetooth.BluetoothA2dp;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Tracks headset connectivity status and changes
 */
public class HeadsetManager {
    private static final String TAG = "HeadsetManager";
    private final Context context;
    private final Listener listener;
    private final VolumeObserver volumeObserver;
    /**
     * Starts false and is then set by the detection the constructor runs, so it already holds a
     * real value before onActivate.
     */
    private boolean headsetConnected;
    private boolean enabled;

    public HeadsetManager(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        // VolumeObserver's Handler binds to the constructing thread's Looper, so the manager must
        // be built on a thread that has one, such as the main thread.
        volumeObserver = new VolumeObserver(context) {
            @Override
            public void onVolumeChange(int volume) {
                HeadsetManager.this.onVolumeChange(volume);
            }
        };

        detectHeadsetStatus();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Re-enabling does not re-detect, so the pinned true value stays until onActivate or a
     * broadcast triggers a detection.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if(!enabled) {
            // while disabled, a headset is always reported as connected
            headsetConnected = true;
        }
    }

    public void onDeactivate() {
        if (!isEnabled()) return;
        unregisterReceivers();
    }

    public void onActivate() {
        if (!isEnabled()) return;
        registerReceivers();
        detectHeadsetStatus();
    }

    private void registerReceivers() {
        // The flag makes repeated activate and deactivate calls idempotent; unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        if (receiversRegistered) return;

        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(Intent.ACTION_HEADSET_PLUG);
        ifilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        ifilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        ifilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        ifilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        context.registerReceiver(AUDIO_EVENTS_RECEIVER, ifilter);

        // With notifyForDescendants set to true, any system setting change reaches the observer,
        // not only a volume change; VolumeObserver filters by comparing the music stream volume.
        context.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);

        receiversRegistered = true;
    }

    private void unregisterReceivers() {
        if (!receiversRegistered) return;

        context.unregisterReceiver(AUDIO_EVENTS_RECEIVER);
        context.getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);

        receiversRegistered = false;
    }

    private final BroadcastReceiver AUDIO_EVENTS_RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // ACTION_HEADSET_PLUG is sticky, so registering replays its last broadcast at
                // once; that replay is skipped because onActivate runs a fresh detection right
                // after registering.
                if(isInitialStickyBroadcast()) {
                    Log.d(TAG, "Initial sticky broadcast");
                } else {
                    Log.d(TAG, "ACTION_HEADSET_PLUG: " + intent.getIntExtra("state", -1));
                    detectHeadsetStatus();
                }
            }

            else if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                Log.d(TAG, "ACTION_AUDIO_BECOMING_NOISY");
                // Audio is about to fall back to the speaker, so the state is set to disconnected
                // without querying any device.
                updateHeadsetStatus(false);
            }

            else if (intent.getAction().equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                String title;

                switch (state) {
                    case BluetoothA2dp.STATE_CONNECTING:
                        title = "connecting";
                        break;
                    case BluetoothA2dp.STATE_DISCONNECTING:
                        title = "disconnecting";
                        break;
                    case BluetoothA2dp.STATE_CONNECTED:
                        title = "connected";
                        // A connected A2DP device is enough to report true without checking wired
                        // or USB.
                        updateHeadsetStatus(true);
                        break;
                    case BluetoothA2dp.STATE_DISCONNECTED:
                        title = "disconnected";
                        // Bluetooth is preset to false so that detectBluetooth skips the
                        // AudioManager query and only wired and USB detection decide; for example,
                        // a wired headset that is still plugged in keeps the state connected.
                        updateHeadsetStatus(new HeadsetStatus().withBluetooth(false).detect().isConnected());
                        break;
                    default:
                        title = "unknown (" + state + ")";
                }

                Log.d(TAG, "ACTION_CONNECTION_STATE_CHANGED: " + title);
            }

            else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                Log.d(TAG, "ACTION_USB_DEVICE_ATTACHED");
                detectHeadsetStatus();
            }

            else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                Log.d(TAG, "ACTION_USB_DEVICE_DETACHED");
                detectHeadsetStatus();
            }
        }
    };
    private boolean receiversRegistered = false;

    private void onVolumeChange(int newVolume) {
        Log.d(TAG, "Changed audio volume = " + newVolume);
        // Volume changes notify with the current connection state even when that state has not
        // changed.
        notifyListener();
    }


    private void detectHeadsetStatus() {
        updateHeadsetStatus(new HeadsetStatus().detect().isConnected());
    }

    private void updateHeadsetStatus(boolean connected) {
        // Notifies only on a transition; for example, two USB attach broadcasts that both detect a
        // headset produce a single callback.
        if (connected != headsetConnected) {
            Log.i(TAG, "updateHeadsetStatus connected = " + connected);
            this.headsetConnected = connected;
            notifyListener();
        }
    }

    private void notifyListener() {
        // While disabled, the stored state still updates, but the listener is not told.
        if (enabled && listener != null) {
            listener.onHeadsetStatusChange(headsetConnected);
        }
    }

    public boolean isHeadsetConnected() {
        return headsetConnected;
    }

    public interface Listener {
        void onHeadsetStatusChange(boolean connected);
    }

    /**
     * Turns Settings.System change callbacks into music stream volume changes, and calls
     * onVolumeChange only when that volume differs from the last one seen.
     */
    private abstract class VolumeObserver extends ContentObserver {
        private final AudioManager audioManager;
        /**
         * Seeded with the current volume in the constructor, so the first onChange reports only a
         * real change.
         */
        private int previousVolume = -1;

        public VolumeObserver(Context context) {
            super(new Handler());
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            previousVolume = getVolume();
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        private final int getVolume() {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int volume = getVolume();
            // Many unrelated settings trigger onChange; for example, with previousVolume at 7, a
            // change that leaves the music volume at 7 is ignored, while a move to 8 fires once
            // and stores 8.
            if (volume != previousVolume) {
                previousVolume = volume;
                onVolumeChange(previousVolume);
            }
        }

        public abstract void onVolumeChange(int volume);
    }


    /**
     * One detection snapshot in which each medium is a Boolean and null means not yet checked. A
     * with* call presets a medium so that detect leaves it alone. isConnected is true when any
     * medium is TRUE, and null counts as not connected.
     */
    private class HeadsetStatus {
        private Boolean bluetooth, wired, usb;

        public boolean isConnected() {
            return Boolean.TRUE.equals(wired) || Boolean.TRUE.equals(bluetooth) || Boolean.TRUE.equals(usb);
        }

        public HeadsetStatus withWired(Boolean wired) {
            this.wired = wired;
            return this;
        }

        public HeadsetStatus withBluetooth(Boolean bluetooth) {
            this.bluetooth = bluetooth;
            return this;
        }

        public HeadsetStatus withUsb(Boolean usb) {
            this.usb = usb;
            return this;
        }

        public HeadsetStatus detect() {
            return detectWired().detectBluetooth().detectUsb();
        }

        public HeadsetStatus detectBluetooth() {
            if (bluetooth == null) {
                AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                bluetooth = manager.isBluetoothA2dpOn();

                Log.d(TAG, "detect.bluetooth="+(bluetooth?"on":"off"));
            }
            return this;
        }

        public HeadsetStatus detectWired() {
            if (wired == null) {
                AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                wired = manager.isWiredHeadsetOn();

                Log.d(TAG, "detect.wired="+(wired?"on":"off"));
            }
            return this;
        }

        /**
         * Detects through UsbManager whether at least one connected USB device has the audio class
         */
        public HeadsetStatus detectUsb() {
            if (usb == null) {
                usb = isUsbHeadsetConnected();

                Log.d(TAG, "detect.usb="+(usb?"on":"off"));
            }
            return this;
        }

        /**
         * Walks the devices UsbManager lists; an empty list gives false.
         */
        private boolean isUsbHeadsetConnected() {
            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
            Iterator<Map.Entry<String,UsbDevice>> entries = deviceList.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, UsbDevice> entry = entries.next();
                String deviceName = entry.getKey();
                UsbDevice device = entry.getValue();
                // A device counts if its own class is audio, or if its class is per-interface and
                // any of its interfaces is audio; for example, a composite device with a HID
                // interface and an audio interface matches on the second interface.
                if (device.getDeviceClass() == UsbConstants.USB_CLASS_AUDIO) {
                    return true;
                }
                if (device.getDeviceClass() == UsbConstants.USB_CLASS_PER_INTERFACE) {
                    for(int i = 0; i<device.getInterfaceCount(); i++) {
                        if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO) {
                            return true;
                        }
                    }
                }

                Log.d(TAG, "detect.usb: found connected device without audio class: " + deviceName);
            }
            return false;
        }
    }
}
