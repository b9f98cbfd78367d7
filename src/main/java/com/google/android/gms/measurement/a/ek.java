package com.google.android.gms.measurement.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.b;

public final class ek implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Defaults when an id is missing: times 0, active false, and every string and object null.
        long creationTime = 0L, triggerTimeout = 0L, timeToLive = 0L;
        boolean active = false;
        String appId = null, origin = null, triggerEventName = null;
        dy condition = null;
        e triggerEvent = null, timedOutEvent = null, expiredEvent = null;
        int start = b.a(parcel);
        while (parcel.dataPosition() < start) {
            int position = parcel.readInt();
            // The low 16 bits of the header select the field.
            switch (0xFFFF & position) {
                case 2:
                    appId = b.j(parcel, position);
                    break;
                case 3:
                    origin = b.j(parcel, position);
                    break;
                case 4:
                    // Object fields are built with the matching CREATOR, dy for id 4 and e for ids
                    // 8, 10 and 12.
                    condition = b.a(parcel, position, dy.CREATOR);
                    break;
                case 5:
                    creationTime = b.e(parcel, position);
                    break;
                case 6:
                    active = b.c(parcel, position);
                    break;
                case 7:
                    triggerEventName = b.j(parcel, position);
                    break;
                case 8:
                    triggerEvent = b.a(parcel, position, e.CREATOR);
                    break;
                case 9:
                    triggerTimeout = b.e(parcel, position);
                    break;
                case 10:
                    timedOutEvent = b.a(parcel, position, e.CREATOR);
                    break;
                case 11:
                    timeToLive = b.e(parcel, position);
                    break;
                case 12:
                    expiredEvent = b.a(parcel, position, e.CREATOR);
                    break;
                default:
                    b.b(parcel, position);
            }
        }
        b.r(parcel, start);
        // triggerTimeout, read from id 9, fills the constructor's delay slot, which ej stores in h
        // and writes back under id 9.
        return new ej(appId, origin, condition, creationTime, active, triggerEventName, triggerEvent, triggerTimeout, timedOutEvent, timeToLive, expiredEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ej[size];
    }

}
