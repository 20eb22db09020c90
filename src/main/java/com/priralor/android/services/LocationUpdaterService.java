/*
 * Each start makes a fresh fused-location client and asks it for the last known position; only
 * when that is null does it request a single balanced-power fix on the main looper. Both paths end
 * in saveLocation and stopSelf, and a missing permission is logged and stops the service.
 * onDestroy then removes the update callback so no later fix arrives.
 */
package com.priralor.android.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import unnamed.AppLog;
import unnamed.LocationUtils;

/**
 * Finds the device's position once through the fused location provider and keeps it in
 * LocationUtils as "lat,long", which every API request then carries. Started by the home screen
 * once coarse location is granted; it stops itself when it has a position or cannot get one.
 */
public class LocationUpdaterService extends Service {

    /**
     * Set in onStartCommand and read by requestSingleUpdate and onDestroy; onDestroy checks for
     * null in case no start ever ran.
     */
    public FusedLocationProviderClient locationClient;

    /**
     * One shared instance, so the object passed to requestLocationUpdates is the same one
     * onDestroy removes.
     */
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            saveLocation(result.getLastLocation());
            stopSelf();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        try {
            // The last known position is enough when there is one; otherwise one fresh fix is
            // asked for.
            locationClient.getLastLocation().addOnSuccessListener(location -> {
                // The last known location is null when the device holds no cached fix.
                if (location != null) {
                    saveLocation(location);
                    stopSelf();
                } else {
                    requestSingleUpdate();
                }
            });
        } catch (SecurityException e) {
            AppLog.error("LocationUpdaterService", "Location permission missing: " + e);
            stopSelf();
        }
        // If the process is killed, the service is not restarted, and nothing runs until it is
        // started again.
        return START_NOT_STICKY;
    }

    public final void requestSingleUpdate() {
        // setNumUpdates(1) makes the provider stop after one result, and the callback also stops
        // the service.
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setNumUpdates(1);
        try {
            locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            AppLog.error("LocationUpdaterService", "Location permission missing: " + e);
            stopSelf();
        }
    }

    /**
     * Example: latitude 6.5 and longitude 3.4 become "6.5,3.4". A null location leaves the stored
     * value unchanged.
     */
    public static void saveLocation(Location location) {
        if (location != null) {
            LocationUtils.location = location.getLatitude() + "," + location.getLongitude();
        }
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
