/*
 * Keeps one receiver for the system's classic Bluetooth broadcasts and passes each one to every
 * registered BluetoothEventCallback. The receiver is registered when the single instance is
 * created, so nothing is delivered before the first getInstance call. Adapter on/off, bonding, ACL
 * link, adapter connection and A2DP broadcasts each map to one callback method. The device and
 * state come from the intent extras.
 */
package com.evmero.hband.j_l.classic;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evmero.hband.HBandApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 经典蓝牙管理：接收系统的蓝牙开关、绑定、连接和A2DP广播，转给注册的回调
 */
public class ClassicBTManager {
    private static ClassicBTManager instance;
    /**
     * Callbacks are kept in registration order. registerBluetoothCallback skips one that is
     * already present by equals, so each callback runs at most once per broadcast.
     */
    private final List<BluetoothEventCallback> callbacks = new ArrayList<>();

    private ClassicBTManager() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        // mReceiver is already assigned here because Java runs field initialisers before the
        // constructor body, even though the field is declared below.
        HBandApplication.instance.registerReceiver(mReceiver, filter);
    }

    public static synchronized ClassicBTManager getInstance() {
        if (instance == null) {
            instance = new ClassicBTManager();
        }
        return instance;
    }

    public void registerBluetoothCallback(BluetoothEventCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterBluetoothCallback(BluetoothEventCallback callback) {
        callbacks.remove(callback);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Iterating a copy lets a callback register or unregister during dispatch without a
            // ConcurrentModificationException.
            for (BluetoothEventCallback callback : new ArrayList<>(callbacks)) {
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // Missing extras fall back to off or disconnected. Discovery is read from the
                    // adapter at delivery time, and the device is null for adapter state changes.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    callback.onAdapterStatus(state == BluetoothAdapter.STATE_ON, adapter != null && adapter.isDiscovering());
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    callback.onBondStatus(device, intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
                } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    // ACL broadcasts carry no state extra, so the action itself supplies connected
                    // or disconnected.
                    callback.onBtDeviceConnectStatus(device, BluetoothProfile.STATE_CONNECTED);
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    callback.onBtDeviceConnectStatus(device, BluetoothProfile.STATE_DISCONNECTED);
                } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    callback.onConnection(device, intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED));
                } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    callback.onA2dpStatus(device, intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
                }
            }
        }
    };
}
